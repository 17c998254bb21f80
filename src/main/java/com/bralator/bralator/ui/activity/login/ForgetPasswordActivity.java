/*
 * Resets a forgotten password by SMS. The code button checks the phone number and asks
 * LoginService to text a captcha; only when that request succeeds is the button handed to
 * CodeUtil.getCode. The second button checks phone and new password, RSA-encrypts the password
 * with a fixed public key, and sends phone, captcha and ciphertext. A status of 1 opens
 * LoginActivity and closes this screen. Requests go through ObserverUtil.transform with this
 * activity and a SubscriberFactory-wrapped SimpleObserver whose errors are toasted.
 */
package com.bralator.bralator.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.CodeUtil;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.RSAUtils;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.service.LoginService;
import com.bralator.bralator.util.search.MyEdittext;

public class ForgetPasswordActivity extends BaseDefaultActivity {
    @BindView(R.id.et_phone)
    MyEdittext etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_newpwd)
    MyEdittext etNewpwd;
    @BindView(R.id.tv_goregister)
    TextView tvGoregister;

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Here CodeUtil.getCode is called inside onSuccess, unlike the change-phone screen. A failed
     * send therefore never passes the button to it.
     */
    private void getSend_sms_captcha() {
        String phone = EditTextUtil.getEditText(etPhone);
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getSend_sms_captcha(phone), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                ToastUtil.showShort(successBean.getMsg());
                CodeUtil.getCode(tvCode);
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(ForgetPasswordActivity.this, cause.showMsg());
            }
        }));
    }

    private void getReset_password() {
        String phone = EditTextUtil.getEditText(etPhone);
        String captcha = EditTextUtil.getEditText(etCode);
        // Starts as null so it is definitely assigned after the try block, as Java requires for
        // the call below.
        String password = null;
        try {
             password = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etNewpwd), "MIIBIjANBgkqhkiG9w0KHKRQUSUJGU5NODAUHpHDVOLWlmnDKbYVuQCdR1XSH4XwZ1RU3Sy/BCrRJyf4y53uoBbu90EC4hbGMxouEI0FtejhzRg9ZBcwMT05LqS69sFuFntKTk8KSoHcB+2jzN6r5whZmgocV1nAn8/jeHxF2vlelmAx2PSgAtLid/CkU3Ejw6E39pDSLfTchtvBPuzwaLeqEknw3zeZtnOmdUpdRnqAtucr3s2io6EyPxXbc5aVMbTIc5574nBf6Dl6OhHsKB6qEt64ccdFZc4QXSk8GswMgSp0u3kpEtDr4W6rxVtlc2bNpAVuRSZh0Rk/LMVGR+J9eArlIvOPFwqnTU1HuUnctNQxr8DLoWKQR4R1aI9nDuSMLLGV");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Phone and captcha are sent as typed; only the password is encrypted.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getReset_password(phone, captcha, password),this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                // Only status 1 moves on; other statuses leave the user on this screen without a
                // toast.
                if (successBean.getStatus() == 1) {
                    ToastUtil.showShort(successBean.getMsg());
                    // LoginActivity is started before finish, so it opens as this screen leaves
                    // the stack.
                    startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(ForgetPasswordActivity.this, cause.showMsg());
            }
        }));
    }

    @OnClick({R.id.tv_code, R.id.tv_goregister})
    public void onViewClicked(View view) {
        // Both ids arrive here through the binding; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_code:
                if (!EditTextUtil.isPhoneInvalid(EditTextUtil.getEditText(etPhone))) {
                    getSend_sms_captcha();
                }
                break;
            // tv_goregister submits the reset. getReset_password runs only once
            // isPhoneOrPasswordInvalid passes for the phone and new password.
            case R.id.tv_goregister:
                if (!EditTextUtil.isPhoneOrPasswordInvalid(EditTextUtil.getEditText(etPhone), EditTextUtil.getEditText(etNewpwd))) {
                    getReset_password();
                }
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public String initHeadTitle() {
        // Screen title, meaning "retrieve password".
        return "找回密码";

    }
}

/*
 * Changes the account's phone number in two halves. Each code button checks its phone field, asks
 * LoginService to text a code to the old or new number, and passes its button to CodeUtil.getCode.
 * Submit sends both numbers and both codes in one request, and a status of 1 closes the screen.
 * All three requests follow one path: a Retrofit-created LoginService call, transformed with this
 * activity by ObserverUtil and subscribed through a SubscriberFactory-wrapped SimpleObserver whose
 * errors are toasted.
 */
package com.bralator.bralator.ui.activity.login;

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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.service.LoginService;
import com.bralator.bralator.util.search.MyEdittext;

public class ChangePhoneActivity extends BaseDefaultActivity {
    @BindView(R.id.et_oldphone)
    MyEdittext etOldphone;
    @BindView(R.id.et_oldcode)
    EditText etOldcode;
    @BindView(R.id.tv_oldcode)
    TextView tvOldcode;
    @BindView(R.id.et_newphone)
    MyEdittext etNewphone;
    @BindView(R.id.et_newcode)
    EditText etNewcode;
    @BindView(R.id.tv_newcode)
    TextView tvNewcode;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * The old phone field is read when this runs, so the number sent is whatever is typed at the
     * moment of the tap.
     */
    private void getSend_old_phone_sms_captcha() {
        String phone = EditTextUtil.getEditText(etOldphone);
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getSend_old_phone_sms_captcha(phone), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                // Any successful response toasts its message, with no status check.
                ToastUtil.showShort(successBean.getMsg());
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(ChangePhoneActivity.this, cause.showMsg());
            }
        }));
    }

    private void getSend_new_phone_sms_captcha() {
        String phone = EditTextUtil.getEditText(etNewphone);
        // Mirrors the old-number request but reads etNewphone and calls
        // getSend_new_phone_sms_captcha.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getSend_new_phone_sms_captcha(phone), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                ToastUtil.showShort(successBean.getMsg());
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(ChangePhoneActivity.this, cause.showMsg());
            }
        }));
    }

    private void getPhoneedit() {
        // Argument order is old phone, old code, new phone, new code, matching getPhoneedit's
        // parameters.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getPhoneedit(EditTextUtil.getEditText(etOldphone), EditTextUtil.getEditText(etOldcode),
                EditTextUtil.getEditText(etNewphone), EditTextUtil.getEditText(etNewcode)), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                // Only status 1 toasts and finishes; any other status leaves the screen open
                // silently.
                if (successBean.getStatus() == 1) {
                    ToastUtil.showShort(successBean.getMsg());
                    finish();
                }

            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                ToolUtil.getToast(ChangePhoneActivity.this, cause.showMsg());
            }
        }));
    }

    /**
     * One handler serves three ids; the view passed by the binding tells which one was tapped.
     */
    @OnClick({R.id.tv_oldcode, R.id.tv_newcode, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_oldcode:
                if (!EditTextUtil.isPhoneInvalid(EditTextUtil.getEditText(etOldphone))) {
                    getSend_old_phone_sms_captcha();
                    // Runs right after the request is started, not after it succeeds, so the
                    // button reaches CodeUtil.getCode whatever the request's outcome.
                    CodeUtil.getCode(tvOldcode);
                }
                break;
            case R.id.tv_newcode:
                if (!EditTextUtil.isPhoneInvalid(EditTextUtil.getEditText(etNewphone))) {
                    getSend_new_phone_sms_captcha();
                    CodeUtil.getCode(tvNewcode);
                }
                break;
            // Submit calls getPhoneedit directly, without the isPhoneInvalid check the code
            // buttons use.
            case R.id.tv_sub:
                getPhoneedit();
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_changephone;
    }

    @Override
    public String initHeadTitle() {
        // Screen title, meaning "change phone number".
        return "修改手机号";
    }
}

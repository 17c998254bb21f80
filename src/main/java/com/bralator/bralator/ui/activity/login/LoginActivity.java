/*
 * Signs a user in and stores the session. A tap on the login button checks the phone number and
 * password on the device and then calls getLogin, which encrypts the password with an RSA public
 * key and posts both to the login service. On success the returned fields are saved in SpUtil for
 * other screens, the IM client signs in with the account id and token, getClientId reports the
 * stored push id, and the main screen opens while this one closes. The register and
 * forgot-password links only open their screens.
 */
package com.bralator.bralator.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.RSAUtils;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.LoginBean;
import com.bralator.bralator.service.BusinessService;
import com.bralator.bralator.service.LoginService;
import com.bralator.bralator.util.search.MyEdittext;
import com.netease.nim.uikit.nim.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Signs in with the phone number and the password, sent RSA-encrypted with the same public key
 * as the other login-password screens. On success it stores what the other screens read, signs
 * the IM client in, sends the push registration id and opens the main screen.
 */
public class LoginActivity extends BaseDefaultActivity {
    @BindView(R.id.et_phone)
    MyEdittext etPhone;
    @BindView(R.id.et_password)
    MyEdittext etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * If encryption throws, the request is still sent with a null password, as on the other
     * password screens.
     */
    private void getLogin() {
        // Only the password is encrypted; the phone number is sent as EditTextUtil returns it.
        String phone = EditTextUtil.getEditText(etPhone);
        String password = null;
        try {
            password = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etPassword), "MIIBIjANBgkqhkiG9w0KHKRQUSUJGU5NODAUHpHDVOLWlmnDKbYVuQCdR1XSH4XwZ1RU3Sy/BCrRJyf4y53uoBbu90EC4hbGMxouEI0FtejhzRg9ZBcwMT05LqS69sFuFntKTk8KSoHcB+2jzN6r5whZmgocV1nAn8/jeHxF2vlelmAx2PSgAtLid/CkU3Ejw6E39pDSLfTchtvBPuzwaLeqEknw3zeZtnOmdUpdRnqAtucr3s2io6EyPxXbc5aVMbTIc5574nBf6Dl6OhHsKB6qEt64ccdFZc4QXSk8GswMgSp0u3kpEtDr4W6rxVtlc2bNpAVuRSZh0Rk/LMVGR+J9eArlIvOPFwqnTU1HuUnctNQxr8DLoWKQR4R1aI9nDuSMLLGV");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new Retrofit instance is built for this call; the request goes through
        // ObserverUtil.transform with this activity, and its result comes back to onSuccess or
        // handleError below.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getLogin(phone, password), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<LoginBean>>() {
            @Override
            protected void onSuccess(BaseSingleBean<LoginBean> bean) {
                LoginBean loginBean = bean.getData();
                // SplashActivity reads im_accid and im_token on the next start and opens the main
                // screen without login when both are non-empty, so these two keys must be written
                // for a session to persist.
                SpUtil.putString("im_accid", loginBean.getAccid());
                SpUtil.putString("im_token", loginBean.getIm_token());
                SpUtil.putString("phone", loginBean.getPhone());
                SpUtil.putString("login_name", loginBean.getName());
                SpUtil.putString("login_photo", loginBean.getPhoto());
                SpUtil.putString("login_complex_star", loginBean.getLocation_switch());
                SpUtil.putString("has_pay_password", loginBean.getHas_pay_password());
                SpUtil.putString("authentication", loginBean.getCertification_status());
                // The same IM sign-in the application makes at start from the stored values.
                DemoCache.setAccount(loginBean.getAccid().toLowerCase());
                // DemoCache gets the account id lowercased, while LoginInfo gets it as the server
                // returned it.
                NIMClient.getService(AuthService.class).login(new LoginInfo(loginBean.getAccid(), loginBean.getIm_token()));
                // getClientId is asynchronous, so its result does not hold up the toast and the
                // main screen below.
                getClientId();
                ToastUtil.showShort(bean.getMsg());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // MainActivity receives "name" = "LoginActivity", the same extra SplashActivity
                // sets to its own name.
                intent.putExtra("name", "LoginActivity");
                startActivity(intent);
                // finish removes the login screen, so back from the main screen does not return
                // here.
                finish();
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                // The base handler runs first, then the error message is shown as a toast.
                super.handleError(cause);
                ToolUtil.getToast(LoginActivity.this, cause.showMsg());
            }
        }));
    }

    /**
     * Sends the push registration id JpushReceiver stored, so the server can push to this device.
     */
    private void getClientId() {
        // Uses a different base address from the login call, and the push id is read from the
        // SpUtil key "regid".
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.carsource.example/info/").create(BusinessService.class).getClientId(SpUtil.getString("regid")), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {

            }

            @Override
            protected void handleError(ExceptionCause cause) {
                super.handleError(cause);
                // A failure here only shows a toast; the stored login and the opened main screen
                // stay as they are.
                ToolUtil.getToast(LoginActivity.this, cause.showMsg());
            }
        }));
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // getPassword checks the phone number and then the password; false means both
                // are accepted.
                if (!EditTextUtil.isPhoneOrPasswordInvalid(EditTextUtil.getEditText(etPhone), EditTextUtil.getEditText(etPassword))) {
                    getLogin();
                }
                break;
            case R.id.tv_register:
                // Opened on top of this screen, which stays open; on success RegisterActivity
                // itself starts a new LoginActivity and closes.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                // Also opened on top, with this screen left in place for the back button.
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String initHeadTitle() {
        return "登录";
    }
}

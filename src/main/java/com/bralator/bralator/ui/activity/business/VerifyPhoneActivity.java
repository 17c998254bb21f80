/*
 * Lets the user set a new payment password after confirming an SMS code sent to the phone stored
 * in an InformationBean passed in by the caller. initView reads that bean and shows the phone
 * number. Tapping the code button asks the server, through getCheckFind, to send a code. Tapping
 * the submit button RSA-encrypts the new password and sends it with the code through getPayFind.
 * The activity closes only when the server answers with status 1.
 */
package com.bralator.bralator.ui.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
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
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.InformationBean;

public class VerifyPhoneActivity extends BaseDefaultActivity {


    /**
     * Intent extra key under which callers must put a Serializable InformationBean before starting
     * this activity.
     */
    public static final String INFORMATION_DATA = "information_data";
    @BindView(R.id.tv_codePhone)
    TextView tvCodePhone;
    @BindView(R.id.et_paycode)
    EditText etPaycode;
    @BindView(R.id.tv_paycode)
    TextView tvPaycode;
    @BindView(R.id.et_newpaypws)
    EditText etNewpaypws;
    @BindView(R.id.tv_goPaypwd)
    TextView tvGoPaypwd;
    private InformationBean informationBean;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_verifyphone;
    }

    @Override
    public String initHeadTitle() {
        return "设置密码";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Without that extra the bean is null and the next line fails with a NullPointerException.
        informationBean = (InformationBean) getIntent().getSerializableExtra(INFORMATION_DATA);
        tvCodePhone.setText("接收短信验证码:" + informationBean.getPhone());
        // tvPaycode is passed to CodeUtil.getCode here on entry and again after each code request
        // in onViewClicked.
        CodeUtil.getCode(tvPaycode);
    }

    @OnClick({R.id.tv_paycode, R.id.tv_goPaypwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paycode:
                // The code request is sent, then tvPaycode is handed to CodeUtil.getCode without
                // waiting for the response.
                getCheckFind();
                CodeUtil.getCode(tvPaycode);
                break;
            case R.id.tv_goPaypwd:
                getPayFind();
                break;
        }
    }

    private void getCheckFind() {
        // The name, ID card number and phone from the bean are the request's arguments; the
        // server's message is shown as a toast.
        ObserverUtil.transform(MainActivity.service.getCheckFind(informationBean.getName(), informationBean.getId_card(), informationBean.getPhone()),this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>(){

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        ToastUtil.showShort(baseBean.getMsg());
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        ToolUtil.getToast(VerifyPhoneActivity.this,cause.showMsg());
                    }
                }));
    }

    private void getPayFind() {
        // Stays null if encryption throws. In that case the stack trace is printed and the request
        // below is still sent with a null password.
        String enpw = null;
        try {
            // Encrypted with the RSA public key given inline as a Base64 string, so only the
            // holder of the matching private key can read the password.
            enpw = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etNewpaypws), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtheSNdQUkRLoU1IBX9IiJ9VP9Dy/ENeAJho9k26lfBfl94TN6vrQFqkqLS7ZplkpmZs1GCyvGW41HaU14vVmVknUNa8OByEsC+7nbZ8r1irXvgtqZ7qBr1/tqGkB3yvlngSq4VUpMcXax/DeJ2Eyv7R88kRBWrKviraXHplycCfiVbla6zcSmyElaAzzOjtSfzux6w1sf6EwVpYlb3mODfVQr8889cRx4Ws3OqQpAC3kSf11mfyLGb7XJCg2HiuNiJg9e0qrBsQg7N0ffWonv9lOxRVgVYSn3Yp/EBRAX+O0vHucWxFOSelnNK1QkZyszUKag4BAnIIAA9H6sU6oLwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObserverUtil.transform(MainActivity.service.getPayFind(EditTextUtil.getEditText(etPaycode), enpw), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>(){

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        ToastUtil.showShort(baseBean.getMsg());
                        // The message is shown for every reply, but only status 1 closes the
                        // screen; otherwise the user stays to correct the input.
                        if (baseBean.getStatus()==1){
                            finish();
                        }
                    }


                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        ToolUtil.getToast(VerifyPhoneActivity.this,cause.showMsg());
                    }
                }));
    }
}

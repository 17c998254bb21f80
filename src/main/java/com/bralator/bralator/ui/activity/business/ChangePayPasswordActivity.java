/*
 * Lets the user change the pay password with three fields: the old password, the new one and a
 * repeat of the new one. Tapping submit runs onViewClicked, which checks the inputs through
 * EditTextUtil and makes sure both new entries match. getPayEdit then encrypts the old and new
 * values with an RSA public key and sends them to the getPayEdit service. A reply that reaches
 * onSuccess shows the server message and closes the screen, and errors show a toast.
 */
package com.bralator.bralator.ui.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.engine.SubscriberFactory;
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

public class ChangePayPasswordActivity extends BaseDefaultActivity {
    @BindView(R.id.et_oldpaypwd)
    EditText etOldpaypwd;
    @BindView(R.id.et_newpaypwd)
    EditText etNewpaypwd;
    @BindView(R.id.et_aginenewpaypwd)
    EditText etAginenewpaypwd;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_changepaypassword;
    }

    @Override
    public String initHeadTitle() {
        return "修改密码";
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);


    }

    /**
     * Only the old and new passwords are sent, each encrypted on its own with the same public key
     * string; the repeat field serves only the local comparison.
     */
    private void getPayEdit() {

        String orig_pwd = null;
        String new_pwd = null;
        // If either encryption throws, the stack trace is printed and the request still goes out,
        // with any value not yet encrypted left null.
        try {

            orig_pwd = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etOldpaypwd), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtheSNdQUkRLoU1IBX9IiJ9VP9Dy/ENeAJho9k26lfBfl94TN6vrQFqkqLS7ZplkpmZs1GCyvGW41HaU14vVmVknUNa8OByEsC+7nbZ8r1irXvgtqZ7qBr1/tqGkB3yvlngSq4VUpMcXax/DeJ2Eyv7R88kRBWrKviraXHplycCfiVbla6zcSmyElaAzzOjtSfzux6w1sf6EwVpYlb3mODfVQr8889cRx4Ws3OqQpAC3kSf11mfyLGb7XJCg2HiuNiJg9e0qrBsQg7N0ffWonv9lOxRVgVYSn3Yp/EBRAX+O0vHucWxFOSelnNK1QkZyszUKag4BAnIIAA9H6sU6oLwIDAQAB");
            new_pwd = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etNewpaypwd), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtheSNdQUkRLoU1IBX9IiJ9VP9Dy/ENeAJho9k26lfBfl94TN6vrQFqkqLS7ZplkpmZs1GCyvGW41HaU14vVmVknUNa8OByEsC+7nbZ8r1irXvgtqZ7qBr1/tqGkB3yvlngSq4VUpMcXax/DeJ2Eyv7R88kRBWrKviraXHplycCfiVbla6zcSmyElaAzzOjtSfzux6w1sf6EwVpYlb3mODfVQr8889cRx4Ws3OqQpAC3kSf11mfyLGb7XJCg2HiuNiJg9e0qrBsQg7N0ffWonv9lOxRVgVYSn3Yp/EBRAX+O0vHucWxFOSelnNK1QkZyszUKag4BAnIIAA9H6sU6oLwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }


        ObserverUtil.transform(MainActivity.service.getPayEdit(orig_pwd, new_pwd), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The status code is not checked here, so every reply that reaches
                        // onSuccess shows its message and closes the screen.
                        ToastUtil.showShort(bean.getMsg());
                        finish();
                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(ChangePayPasswordActivity.this, exceptionCause.showMsg());
                    }
                }));


    }


    @OnClick(R.id.tv_sub)
    public void onViewClicked() {

        // When isPasswordChangeInvalid reports the three inputs invalid, the tap does nothing more
        // here. Otherwise the new and repeat texts must match exactly: new 123456 with repeat
        // 123465 shows the mismatch toast and sends nothing.
        if (!EditTextUtil.isPasswordChangeInvalid(EditTextUtil.getEditText(etOldpaypwd), EditTextUtil.getEditText(etNewpaypwd), EditTextUtil.getEditText(etAginenewpaypwd))) {
            if (EditTextUtil.getEditText(etNewpaypwd).equals(EditTextUtil.getEditText(etAginenewpaypwd))) {
                getPayEdit();

            } else {
                ToastUtil.showShort("您输入新支付密码不一致");
            }

        }

    }
}

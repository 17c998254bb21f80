/*
 * Checks the user's identity for a forgotten pay password. On submit, the typed name, ID card
 * number and phone are packed into an InformationBean and sent to getCheckFind. A status 1 reply
 * opens VerifyPhoneActivity with that bean as the information_data extra and closes this screen.
 * Every reply that reaches onSuccess shows the server message, and errors show a toast.
 */
package com.bralator.bralator.ui.activity.business;

import android.content.Intent;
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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.InformationBean;

public class ForgetPayPasswordActivity extends BaseDefaultActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_forgetpaypassword;
    }

    @Override
    public String initHeadTitle() {
        return "忘记密码";
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
    }

    private void getCheckFind() {


        // The bean is built once per tap, before the request, and its getters supply the three
        // request arguments in the order name, ID card, phone.
        InformationBean information = new InformationBean(EditTextUtil.getEditText(etName), EditTextUtil.getEditText(etId), EditTextUtil.getEditText(etPhone));
        ObserverUtil.transform(MainActivity.service.getCheckFind(information.getName(), information.getId_card(), information.getPhone()), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The message is shown for any status; only status 1 moves on to phone
                        // verification, and other statuses leave the form open for another try.
                        ToastUtil.showShort(bean.getMsg());
                        if (bean.getStatus() == 1) {
                            Intent intent = new Intent(ForgetPayPasswordActivity.this, VerifyPhoneActivity.class);
                            // VerifyPhoneActivity receives the values the server checked, not
                            // edits made while the request was in flight.
                            intent.putExtra("information_data", information);
                            startActivity(intent);
                            // Closing this screen keeps it off the back stack once verification
                            // has started.
                            finish();
                        }

                    }


                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(ForgetPayPasswordActivity.this, exceptionCause.showMsg());
                    }
                }));


    }


    /**
     * No local check is made, so each tap sends a request with whatever the fields hold, empty
     * ones included.
     */
    @OnClick(R.id.tv_sub)
    public void onViewClicked() {


        getCheckFind();


    }
}

/*
 * Lets a signed-in user change their password. Tapping submit checks the three fields and requires
 * the two new entries to match. It then RSA-encrypts the old and new passwords with a fixed public
 * key and posts both through LoginService. On success the screen closes; on error the cause is
 * shown as a toast. The fields are filled by the companion ViewBinding before any click can
 * arrive.
 */
package com.bralator.bralator.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.engine.SubscriberFactory;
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

public class ChangePasswordActivity extends BaseDefaultActivity {
    @BindView(R.id.et_oldpwd)
    MyEdittext etOldpwd;
    @BindView(R.id.et_newpwd)
    MyEdittext etNewpwd;
    @BindView(R.id.et_aginenewpwd)
    MyEdittext etAginenewpwd;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    private void getChangePassword() {
        // Both start as null so they are definitely assigned after the try block, as Java requires
        // for the read below.
        String oldpwd = null, newpwd = null;
        try {
             oldpwd = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etOldpwd), "MIIBIjANBgkqhkiG9w0CVAVAIQVQZJ1HRKVOUqQUKQQOmieFZyDCyBBlM2VVO1KbW2ZX7Ep/VQzGNiw0q68ehQzq26KG9mlAJfcxMA2VlryrlSr7VEtdQR84VpT07tCeZnvZSh8BVyDnU+0icD8b1uaSldsbN0dSc9/mqHaF3zxrjuKl3BElMkIha/KfK0Jcz2Y44nBXNcOuslpEYljysIdyGtux0pgWdsPhrKfrTsfTmvjt7f2vs8QuHnInl4uELmDDh7930kLm2Eq1EpGrPH0mAh02tubXCp7XCTu7VyxBzGw9w7jdRfFl4L5lbKiae5uIhKPaWXVr0Fc/LKNVW+Q4zPwfQqWYZchiSX1ZcMfzrQYyh7SVgGDGL2Z5iP2pTlDPIATJ");
             newpwd = RSAUtils.encryptByPublic(EditTextUtil.getEditText(etNewpwd), "MIIBIjANBgkqhkiG9w0CVAVAIQVQZJ1HRKVOUqQUKQQOmieFZyDCyBBlM2VVO1KbW2ZX7Ep/VQzGNiw0q68ehQzq26KG9mlAJfcxMA2VlryrlSr7VEtdQR84VpT07tCeZnvZSh8BVyDnU+0icD8b1uaSldsbN0dSc9/mqHaF3zxrjuKl3BElMkIha/KfK0Jcz2Y44nBXNcOuslpEYljysIdyGtux0pgWdsPhrKfrTsfTmvjt7f2vs8QuHnInl4uELmDDh7930kLm2Eq1EpGrPH0mAh02tubXCp7XCTu7VyxBzGw9w7jdRfFl4L5lbKiae5uIhKPaWXVr0Fc/LKNVW+Q4zPwfQqWYZchiSX1ZcMfzrQYyh7SVgGDGL2Z5iP2pTlDPIATJ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request observable is transformed with this activity by ObserverUtil, and the
        // observer is wrapped by SubscriberFactory before subscribing.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.service.example/info/").create(LoginService.class).getChangePassword(oldpwd, newpwd), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean successBean) {
                // Only a status of 1 shows the server message and closes the activity. Any other
                // status leaves the screen open without a toast.
                if (successBean.getStatus() == 1) {
                    ToastUtil.showShort(successBean.getMsg());
                    finish();
                }
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                // The base handling runs first; then the cause's showMsg text is toasted.
                super.handleError(cause);
                ToolUtil.getToast(ChangePasswordActivity.this, cause.showMsg());
            }
        }));
    }

    @OnClick(R.id.tv_sub)
    public void onViewClicked() {
        // If isPasswordChangeInvalid returns true, this method does nothing further. The equality
        // check runs only when it passes.
        if (!EditTextUtil.isPasswordChangeInvalid(EditTextUtil.getEditText(etOldpwd), EditTextUtil.getEditText(etNewpwd), EditTextUtil.getEditText(etAginenewpwd))){
            // For example, "abc123" twice goes on to the request, while "abc123" and "abc124" show
            // the toast saying the new passwords differ.
            if (EditTextUtil.getEditText(etNewpwd).equals(EditTextUtil.getEditText(etAginenewpwd))){
                getChangePassword();
            }else ToastUtil.showShort("您输入新密码不一致");
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    public String initHeadTitle() {
        // Screen title, meaning "change password".
        return "修改密码";
    }
}

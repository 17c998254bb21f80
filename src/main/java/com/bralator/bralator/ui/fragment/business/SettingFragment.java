/*
 * Settings screen that shows the masked phone number and cache size. It lets the user toggle a
 * server-side location setting, open the phone and password change screens, log out, or clear the
 * local cache. The switch sends its new state through getLocation and is reverted on failure, with
 * the restoring flag keeping the revert from sending anything. Logout and cache clearing each go
 * through a confirmation dialog held in dialogUtils. Cache clearing runs on a worker thread and
 * reports back through handler, which updates the size label on the thread that created the
 * fragment.
 */
package com.bralator.bralator.ui.fragment.business;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.CacheDataManager;
import com.example.lf.applibrary.utils.DialogUtils;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.SwitchButton;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.service.BusinessService;
import com.bralator.bralator.service.LoginService;
import com.bralator.bralator.ui.activity.login.ChangePasswordActivity;
import com.bralator.bralator.ui.activity.login.ChangePhoneActivity;
import com.bralator.bralator.ui.activity.login.LoginActivity;

public class SettingFragment extends BaseDefaultFragment {
    @BindView(R.id.s_switch)
    SwitchButton sSwitch;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_loca)
    TextView tvLoca;
    @BindView(R.id.ll_loca)
    LinearLayout llLoca;
    /**
     * Reassigned each time a dialog is built. The button lambdas read this field when clicked and
     * dismiss whatever dialog it holds at that moment.
     */
    private DialogUtils dialogUtils;
    /**
     * Set while a refused change is undone, so that undoing it sends nothing.
     */
    private boolean restoring;

    @Override
    public void initView(View view) {
        super.initView(view);
        // Shows characters 0–2 of the stored phone, four asterisks, then characters 7–10, so
        // 13812345678 becomes 138****5678. A stored value shorter than 11 characters makes
        // substring throw StringIndexOutOfBoundsException.
        tvPhone.setText(SpUtil.getString("phone").substring(0, 3) + "****" + SpUtil.getString("phone").substring(7, 11));
        // If reading the cache size fails, the stack trace is printed and the label keeps its
        // layout text.
        try {
            tvLoca.setText(CacheDataManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch is set before its listener is attached, so this initial state sends no
        // request. A stored value other than 1 or 0 leaves the switch as the layout set it.
        if (SpUtil.getString("login_complex_star").equals("1")) {
            sSwitch.setChecked(true);
        } else if (SpUtil.getString("login_complex_star").equals("0")) {
            sSwitch.setChecked(false);
        }
        // The switch flips locally at once. The stored flag changes only after the server
        // confirms; a failure puts the switch back to the stored value.
        sSwitch.setOnCheckedChangeListener((view1, isChecked) -> {
            // Without this early return, the restore in handleError would send the opposite state
            // back to the server.
            if (restoring) {
                return;
            }
            if (isChecked) {
                getLocation("1");
            } else {
                getLocation("0");
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public String initHeadTitle() {
        return "系统设置";
    }

    /**
     * Wired by the view binding to the four clickable views. Each case either opens a screen or
     * builds a confirmation dialog that cannot be cancelled.
     */
    @OnClick({R.id.ll_phone, R.id.ll_password, R.id.tv_logout, R.id.ll_loca})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                startActivity(new Intent(getActivity(), ChangePhoneActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.tv_logout:
                // Confirming starts the logout request and then dismisses the dialog; cancelling
                // only dismisses it.
                dialogUtils = new DialogUtils(getActivity()).builder().setTitle("温馨提示", getResources().getColor(R.color.sd_color_black)).setSubTitle("是否退出当前账号?")
                        .setCancelable(false)
                        .setNegativeButton("取消", view1 -> dialogUtils.dismiss())
                        .setPositiveButton("确认", getResources().getColor(R.color.color_0D4FC7), view12 -> {
                            getLogout();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
            case R.id.ll_loca:
                dialogUtils = new DialogUtils(getActivity()).builder().setTitle("温馨提示", getResources().getColor(R.color.sd_color_black)).setSubTitle("是否确认清除本地缓存？")
                        .setCancelable(false)
                        .setNegativeButton("取消", view1 -> dialogUtils.dismiss())
                        .setPositiveButton("确认", getResources().getColor(R.color.color_0D4FC7), view12 -> {
                            // A new thread is used because clearCache sleeps three seconds before
                            // checking the result, which would otherwise block this thread.
                            new Thread(new clearCache()).start();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
        }
    }

    /**
     * Sends 1 to turn the setting on or 0 to turn it off. The stored flag changes only on status 1
     * with a message matching one of the two success texts, and onSuccess always toasts the server
     * message.
     */
    private void getLocation(String status) {
        ObserverUtil.transform(MainActivity.service.getLocation(status), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 1) {
                            if (baseBean.getMsg().equals("开启定位成功")) {
                                SpUtil.putString("login_complex_star", "1");
                            } else if (baseBean.getMsg().equals("关闭定位成功")) {
                                SpUtil.putString("login_complex_star", "0");
                            }

                        }
                        ToastUtil.showShort(baseBean.getMsg());

                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
                        // The flag is raised only around this setChecked call so the listener
                        // ignores the change. The switch is reset from the stored flag, which the
                        // failed request left unchanged.
                        restoring = true;
                        sSwitch.setChecked("1".equals(SpUtil.getString("login_complex_star")));
                        restoring = false;
                    }
                }));
    }

    /**
     * On status 1 this removes the push alias, sends an empty client id, opens the login screen
     * and finishes the host activity. The server message is toasted whatever the status.
     */
    private void getLogout() {
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.carsource.example/info/").create(LoginService.class).getLogout(), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 1) {
                            JPushInterface.deleteAlias(getActivity(), 8);
                            getClientId();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                        ToastUtil.showShort(baseBean.getMsg());

                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToastUtil.showShort(exceptionCause.showMsg());
                    }
                }));
    }

    private void getClientId() {
        // Sends an empty client id. Success does nothing; only a failure produces a toast.
        ObserverUtil.transform(RetrofitFactory.newRetrofitInstance("https://app.carsource.example/info/").create(BusinessService.class).getClientId(""), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
                    }
                }));
    }

/**
 * Runs on the worker thread started from the cache dialog. It clears the cache, waits three
 * seconds, and posts message 0 only if the new size text starts with "0". Any exception is caught
 * and nothing is posted, so the label keeps the old size.
 */
class clearCache implements Runnable {

    @Override
    public void run() {
        try {
            CacheDataManager.clearAllCache(getActivity());
            Thread.sleep(3000);
            if (CacheDataManager.getTotalCacheSize(getActivity()).startsWith("0")) {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        }
    }
}

/**
 * The no-argument Handler constructor binds to the looper of the thread that constructs the
 * fragment. clearCache posts here so the label update runs on that thread rather than on the
 * worker.
 */
private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled: it shows a completion toast and reads the size into the label
        // again.
        if (msg.what == 0) {
            ToastUtil.showShort("清理完成");
            try {
                tvLoca.setText(CacheDataManager.getTotalCacheSize(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
};
}

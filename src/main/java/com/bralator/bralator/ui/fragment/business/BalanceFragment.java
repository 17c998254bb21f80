/*
 * Shows the user's wallet balance, but only after checking the stored "authentication" value. "2"
 * either loads the balance or, when "has_pay_password" is "0", first opens a password dialog. "0",
 * "1" and "3" each open a non-cancelable notice whose buttons close the host activity, and "查看"
 * also opens a status-specific screen by name. A password typed into the dialog is RSA-encrypted
 * with a public-key string and sent to the server. On status 1 the flag is stored as "1" and the
 * balance is fetched. The balance is also refetched whenever a successful YueBean arrives over
 * EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.bralator.bralator.ui.fragment.business;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.NumAnim;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.DialogUtils;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.utils.PayPwdEditText;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.brarotro.micoe.applibrary.utils.RSAUtils;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.BalanceBean;
import com.bralator.bralator.bean.YueBean;
import com.bralator.bralator.ui.activity.business.ChangePayPasswordActivity;
import com.bralator.bralator.ui.activity.business.ForgetPayPasswordActivity;
import com.bralator.bralator.util.IntentUtil;
import com.bralator.bralator.util.pop.PopMenuMore;
import com.bralator.bralator.util.pop.PopMenuMoreItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户 余额Fragment
 */

public class BalanceFragment extends BaseDefaultFragment {
    /**
     * Filled by showBalance, either through a count-up animation or as the raw server string.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Ids the menu listener switches on, so the three constants must stay distinct.
     */
    private static final int  ACCOUNT_DETAILS  = 0;//账户明细
    private static final int  CHANGE_PASSWORD  = 1;//修改密码
    private static final int  FORGET_PASSWORD  = 2;//忘记密码
    private PopMenuMore mMenu;
    /**
     * Kept in a field because the button lambdas dismiss the same dialog they are built into. The
     * field is assigned before show, and the lambdas only run later on a click.
     */
    private DialogUtils dialogUtils;
    /**
     * Password-setting dialog. Only the delete icon or a successful save dismisses it, since it is
     * made non-cancelable.
     */
    AlertDialog mPay;
    /**
     * Overwritten each time the password input reports completion, before the request is sent.
     */
    String encryptedPayPassword=null;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Clicks on this right-hand icon come back through clickHeadView as head_rig, which drops
        // down mMenu.
        setRightShow( DrawableUtil.getDrawable( R.mipmap.icon_more ) );
        initMenu();
        initAuthentication();
        // EventBus throws if the same subscriber registers twice, so this check guards against
        // initView running more than once on one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAuthentication(){
        // A stored value matching none of the four cases shows no dialog and loads no balance.
        switch (SpUtil.getString( "authentication") ){
            case "2"://认证成功
                // "0" sends the user through password setup first. getChange only reaches
                // getBalance after the server accepts the new password.
                if(SpUtil.getString( "has_pay_password").equals("0")){
                    getChange();
                }else{
                    getBalance();
                }
                break;
            // The "0", "1" and "3" branches build the same notice and differ only in the activity
            // name opened by "查看".
            case "0"://未认证
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消",        view -> {
                            // Finishing the activity means an unverified user can never stay on
                            // this screen.
                            getActivity().finish();
                            dialogUtils.dismiss();

                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7),      view -> {
                            // Opened by name through IntentUtil rather than by class.
                            IntentUtil.getIntentActivity(getActivity(),"PapersActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
            case "1"://审核中
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消",        view -> {
                            getActivity().finish();
                            dialogUtils.dismiss();

                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7),      view -> {
                            IntentUtil.getIntentActivity(getActivity(),"AuditActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
            case "3"://认证失败
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消",        view -> {
                            getActivity().finish();
                            dialogUtils.dismiss();

                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7),      view -> {
                            IntentUtil.getIntentActivity(getActivity(),"AuthenticationfailureActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
        }
    }

    @Override
    public void clickHeadView(View v) {
        super.clickHeadView(v);
        switch (v.getId()) {
            // Only head_rig is handled here, and every header click is first passed to the base
            // class.
            case R.id.head_rig:
                mMenu.showAsDropDown(v);
                break;
        }
    }

    private void initMenu() {
        mMenu = new PopMenuMore(getActivity());
        mMenu.setBackground();
        ArrayList<PopMenuMoreItem> menuItems = new ArrayList<>();
        menuItems.add(new PopMenuMoreItem(ACCOUNT_DETAILS, R.mipmap.icon_account_details, "帐户明细"));
        menuItems.add(new PopMenuMoreItem(CHANGE_PASSWORD, R.mipmap.icon_change_password, "修改密码"));
        menuItems.add(new PopMenuMoreItem(FORGET_PASSWORD, R.mipmap.icon_forget_password, "忘记密码"));
        mMenu.addItems(menuItems);
        // The position argument is ignored. Choices go by PopMenuMoreItem.id, so the list order
        // can change freely.
        mMenu.setOnItemSelectedListener((view, menuItem, position) -> {
            switch (menuItem.id) {
                case ACCOUNT_DETAILS:
                    IntentUtil.getIntentActivity(getActivity(),"DetailActivity");
                    break;
                case CHANGE_PASSWORD:
                    startActivity(new Intent(getActivity(),ChangePayPasswordActivity.class));
                    break;
                case FORGET_PASSWORD:
                    startActivity(new Intent(getActivity(),ForgetPayPasswordActivity.class));
                    break;
            }
        });
    }



    @Override
    public int getResLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public String initHeadTitle() {
        return "钱包余额";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView. Doing it in onDestroy rather than
        // onDestroyView keeps one registration per fragment instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Null events and events whose isSuccess is false are ignored;
     * the rest refetch the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLocation(YueBean bean) {
        if (bean==null||!bean.isSuccess()){
            return;
        }
        getBalance();
    }

    /**
     * Also called after a successful password setup and on YueBean events. Failures are shown as a
     * toast with ExceptionCause.showMsg.
     */
    final void getBalance() {
        ObserverUtil.transform(MainActivity.service.getBalance(), this).subscribe(new SimpleObserver() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(BaseBean value) {
                // Unchecked cast: it assumes getBalance responds with a BaseSingleBean of
                // BalanceBean.
                showBalance((BaseSingleBean<BalanceBean>) value);
            }

            @SuppressLint("SetTextI18n")
            protected void showBalance(BaseSingleBean<BalanceBean> bean) {
                // A status other than 1, or missing data, leaves the previous text in place.
                if (bean.getStatus()!=1||bean.getData()==null){
                    return;
                }
               // For example, "1250.50" parses to 1250.5, which is at least 1, so it is animated.
               // "0.80" parses to 0.8, so the string "0.80" is set as is, keeping the server's
               // formatting.
               float balance=Float.parseFloat(bean.getData().getBalance());
                if (balance>=1){
                    NumAnim.startAnim(tvMoney,balance,500);
                }else {
                    tvMoney.setText(bean.getData().getBalance());
                }
            }
            @Override
            protected void handleError(ExceptionCause e) {
                super.handleError(e);
                ToolUtil.getToast(getActivity(),e.showMsg());
            }
        });
    }

    private void getChange(){
        // The dialog is shown first and its window content replaced afterwards. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the password field inside it.
        mPay=     new AlertDialog.Builder(activity(), R.style.Dialog).show();
        mPay.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View contentView = LayoutInflater.from(activity()).inflate(
                R.layout.input_dialog_lyaout, null);
        mPay.getWindow().setContentView(contentView);
        mPay.setCancelable(false);
        final PayPwdEditText ppet = (PayPwdEditText) contentView.findViewById(R.id.ppet);
        ImageView iv_delete = (ImageView) contentView.findViewById(R.id.iv_delete);
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("请设置密码");
        // Closing the dialog also closes the host activity, so the balance cannot be viewed
        // without setting a password.
        iv_delete.setOnClickListener(view -> {
            mPay.dismiss();
            getActivity().finish();
        });
        //设置样式
        ppet.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.color_222, R.color.color_222, 20);
        //设置监听
        ppet.setOnTextFinishListener(text -> {
            encryptedPayPassword = RSAUtils.encryptByPublic(text, "MIIBIjANBgkqhkiG9w0KHKRQUSUJGU5NODAUHpHDVOLWlmnDKbYVuQCdR1XSH4XwZ1RU3Sy/BCrRJyf4y53uoBbu90EC4hbGMxouEI0FtejhzRg9ZBcwMT05LqS69sFuFntKTk8KSoHcB+2jzN6r5whZmgocV1nAn8/jeHxF2vlelmAx2PSgAtLid/CkU3Ejw6E39pDSLfTchtvBPuzwaLeqEknw3zeZtnOmdUpdRnqAtucr3s2io6EyPxXbc5aVMbTIc5574nBf6Dl6OhHsKB6qEt64ccdFZc4QXSk8GswMgSp0u3kpEtDr4W6rxVtlc2bNpAVuRSZh0Rk/LMVGR+J9eArlIvOPFwqnTU1HuUnctNQxr8DLoWKQR4R1aI9nDuSMLLGV");
            // Inside the lambda, this still refers to the fragment, which is what
            // ObserverUtil.transform receives.
            ObserverUtil.transform(MainActivity.service.getPaypassword(encryptedPayPassword), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                @Override
                protected void onSuccess(BaseBean bean) {
                    // On status 1 the flag is persisted so later openings go straight to
                    // getBalance. On any other status the dialog stays open for another try, and
                    // the server message is toasted either way.
                    if(bean.getStatus()==1){
                        SpUtil.putString("has_pay_password","1");
                        getBalance();
                        mPay.dismiss();
                   }
                    ToastUtil.showShort(bean.getMsg());
                }
                @Override
                protected void handleError(ExceptionCause e) {
                    super.handleError(e);
                    ToolUtil.getToast(getActivity(),e.showMsg());
                }
            }));
        });
        //延迟获取焦点，弹出键盘
        new Handler().postDelayed(() -> ppet.setFocus(), 100);
}



    /**
     * Both buttons open their screens by activity name.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                IntentUtil.getIntentActivity(getActivity(),"RechargeActivity");
                break;
            case R.id.tv_withdraw:
                IntentUtil.getIntentActivity(getActivity(),"DepositActivity");
                break;
        }
    }
}

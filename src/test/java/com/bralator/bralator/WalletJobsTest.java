/*
 * Tests the wallet screen and the screens its buttons and menu open: balance, setting, changing
 * and recovering the pay password, bills, Alipay and WeChat recharges, and withdrawals.
 * certifiedUser prepares a shipper through the API before any UI opens. openWallet signs that user
 * in and walks from the personal tab to the wallet, and menu, openRecharge and openDeposit
 * continue from there. Payment tests tap pay once without a paid answer and check that nothing is
 * credited. They then call PayTask.setNextAnswerPaid or WXAPIFactory.setNextPayAnswerPaid and tap
 * again.
 */
package com.bralator.bralator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bralator.bralator.ui.activity.business.ChangePayPasswordActivity;
import com.bralator.bralator.ui.activity.business.ForgetPayPasswordActivity;
import com.bralator.bralator.ui.activity.business.VerifyPhoneActivity;
import com.bralator.bralator.wxapi.WXEntryActivity;
import com.bralator.bralator.wxapi.WXPayEntryActivity;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends AppTestCase {
    /**
     * An identity number the recovery form accepts, unlike the one the test types first.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Test
    public void theWalletShowsTheBalanceAndFirstAsksForAPayPassword() {
        // No pay password is set yet, and one recharge of 12.50 is credited.
        Activity wallet = openWallet(certifiedUser(false, "12.50"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请设置密码", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) ((ViewGroup) ask.findViewById(R.id.ppet)).getChildAt(0)).setText("123456");
        waitUntil(() -> !ask.isShowing());
        assertEquals("1", SpUtil.getString("has_pay_password"));
        waitForText(wallet, R.id.tv_money, "12.50");
    }

    @Test
    public void theWalletTurnsAwayUsersNotCertified() {
        Activity wallet = openWallet(registerUser());
        // Declining the dialog an uncertified user sees must finish the wallet.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void billsAndTheirStatisticsPageByPage() {
        // Eleven recharges of 1 plus one withdrawal of 2 make 12 bills: a first page of 10, a
        // second of 2, and a third pull-up adds nothing.
        String phone = certifiedUser(true, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
        new Api().signIn(phone).post("v1/withdraw/wechat", "openid", "o1", "money", "2", "password", "x");
        Activity detail = launch(menu(openWallet(phone), 0));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Totals over all bills: recharges 11 × 1 = 11.00 and withdrawals 2.00, and the newest row
        // is the withdrawal.
        waitForText(detail, R.id.tv_withdraw, "提现:¥2.00");
        assertEquals("充值:¥11.00", text(detail, R.id.tv_recharge));
        waitUntil(() -> rowOf(list, 0) != null);
        assertEquals("微信提现", text(rowOf(list, 0), R.id.tv_moneytype));
        assertEquals("-2.00", text(rowOf(list, 0), R.id.tv_money));
        pullUp(detail);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        pullUp(detail);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void changeThePayPassword() {
        Activity change = launch(menu(openWallet(certifiedUser(true)), 1));
        assertEquals(ChangePayPasswordActivity.class.getName(), change.getComponentName().getClassName());
        type(change, R.id.et_oldpaypwd, "123456");
        type(change, R.id.et_newpaypwd, "654321");
        type(change, R.id.et_aginenewpaypwd, "654312");
        change.findViewById(R.id.tv_sub).performClick();
        // A mismatched confirmation is refused at once by toast, before any request.
        assertEquals("您输入新支付密码不一致", ShadowToast.getTextOfLatestToast());
        settle();
        type(change, R.id.et_aginenewpaypwd, "654321");
        change.findViewById(R.id.tv_sub).performClick();
        waitUntil(change::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverAForgottenPayPasswordWithTheSmsCode() {
        String phone = certifiedUser(true);
        Activity forget = launch(menu(openWallet(phone), 2));
        assertEquals(ForgetPayPasswordActivity.class.getName(), forget.getComponentName().getClassName());
        type(forget, R.id.et_name, "张三");
        type(forget, R.id.et_id, "110105194912310021");
        type(forget, R.id.et_phone, phone);
        forget.findViewById(R.id.tv_sub).performClick();
        // The first identity number is rejected after a wait, and the form stays open.
        waitUntil(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_id, ID_CARD);
        forget.findViewById(R.id.tv_sub).performClick();
        Activity verify = launch(nextStarted(forget));
        // Submitting valid details opens the SMS step and closes the form.
        assertTrue(forget.isFinishing());
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponentName().getClassName());
        assertEquals("接收短信验证码:" + phone, text(verify, R.id.tv_codePhone));
        type(verify, R.id.et_paycode, server.captcha("pay_find", phone));
        type(verify, R.id.et_newpaypws, "246810");
        verify.findViewById(R.id.tv_goPaypwd).performClick();
        waitUntil(verify::isFinishing);
        assertEquals("支付密码重置成功", ShadowToast.getTextOfLatestToast());
        // After the reset the server holds no pay_find captcha for the phone.
        assertNull(server.captcha("pay_find", phone));
    }

    @Test
    public void rechargeWithAlipayCreditsOnlyAPaidOrder() {
        String phone = certifiedUser(true);
        Activity wallet = openWallet(phone);
        Activity recharge = openRecharge(wallet, "20");
        recharge.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled payment credits nothing but leaves one pending recharge order.
        assertEquals("0.00", server.balance(phone));
        assertEquals(1, server.pendingRecharges(phone).size());
        PayTask.setNextAnswerPaid();
        recharge.findViewById(R.id.tv_pay).performClick();
        waitUntil(recharge::isFinishing);
        assertEquals("20.00", server.balance(phone));
        waitForText(wallet, R.id.tv_money, "20.00");
        assertNewestBill(wallet, "支付宝充值", "+20.00");
    }

    @Test
    public void rechargeWithWeChatCreditsOnlyAPaidOrder() {
        String phone = certifiedUser(true);
        Activity wallet = openWallet(phone);
        Activity recharge = openRecharge(wallet, "30");
        recharge.findViewById(R.id.rb_weiXin).performClick();
        recharge.findViewById(R.id.tv_pay).performClick();
        // The WeChat callback screen is built from the intent the recharge started, so the payment
        // answer reaches the app. After an unpaid answer the recharge stays open and the balance
        // stays 0.00.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(recharge)).create();
        settle();
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", server.balance(phone));
        WXAPIFactory.setNextPayAnswerPaid();
        recharge.findViewById(R.id.tv_pay).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(recharge)).create();
        waitUntil(recharge::isFinishing);
        assertEquals("30.00", server.balance(phone));
        waitForText(wallet, R.id.tv_money, "30.00");
        assertNewestBill(wallet, "微信充值", "+30.00");
    }

    @Test
    public void withdrawToWeChatAndToAlipay() {
        String phone = certifiedUser(true, "50");
        Activity wallet = openWallet(phone);
        // WeChat is used here without picking a method: 50 − 20 leaves 30.00, and the Alipay
        // withdrawal of 10 then leaves 20.00.
        Activity deposit = openDeposit(wallet, "20");
        deposit.findViewById(R.id.tv_sub).performClick();
        // The withdrawal completes only after the screen built from the started intent runs.
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(deposit)).create();
        waitUntil(deposit::isFinishing);
        assertEquals("30.00", server.balance(phone));
        waitForText(wallet, R.id.tv_money, "30.00");
        Activity alipay = openDeposit(wallet, "10");
        alipay.findViewById(R.id.rb_aliPay).performClick();
        alipay.findViewById(R.id.tv_sub).performClick();
        waitUntil(alipay::isFinishing);
        assertEquals("20.00", server.balance(phone));
        waitForText(wallet, R.id.tv_money, "20.00");
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() {
        String phone = certifiedUser(true, "5");
        // 5.01 exceeds the 5.00 balance by one cent; the refusal leaves the screen open and the
        // balance unchanged.
        Activity deposit = openDeposit(openWallet(phone), "5.01");
        deposit.findViewById(R.id.rb_aliPay).performClick();
        deposit.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deposit.isFinishing());
        assertEquals("5.00", server.balance(phone));
    }

    /** A new shipper whose papers the operator approved, with these amounts recharged and credited. */
    private static String certifiedUser(boolean payPassword, String... recharges) {
        String phone = registerUser();
        Api api = new Api().signIn(phone);
        // The result of submitting papers is not checked; the approval that follows certifies the
        // user.
        api.submitPapers(new byte[]{1});
        server.approveCertification(phone);
        if (payPassword) {
            api.post("v1/pay_password", "password", "x");
        }
        for (String money : recharges) {
            // Each amount is ordered through the WeChat recharge endpoint and then notified with
            // its out_trade_no, which credits it.
            String order = api.post("v1/recharge/wechat", "money", money).getAsJsonObject("data").get("out_trade_no").getAsString();
            api.post("v1/recharge/notify", "out_trade_no", order);
        }
        return phone;
    }

    /** Signs phone in and opens the wallet from the personal tab. */
    private static Activity openWallet(String phone) {
        MainActivity main = signIn(phone);
        // Leaves the permission request the main screen makes on start unanswered.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(4).performClick();
        settle();
        main.findViewById(R.id.ll_yue).performClick();
        Activity wallet = launch(nextStarted(main));
        // Lets the wallet finish its start-up work, such as the pay-password dialog, before the
        // caller looks.
        settle();
        return wallet;
    }

    /** Picks the wallet menu's item at position and returns the screen it starts. */
    private static Intent menu(Activity wallet, int position) {
        // head_rig in the wallet's frameLayout opens a popup; the tests use position 0 for bills,
        // 1 for changing the password and 2 for recovering it.
        wallet.findViewById(R.id.frameLayout).findViewById(R.id.head_rig).performClick();
        View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) items.findViewById(R.id.ll_items)).getChildAt(position).performClick();
        return nextStarted(wallet);
    }

    private static Activity openRecharge(Activity wallet, String money) {
        // Only types the amount; Alipay is used unless the caller taps rb_weiXin before tv_pay.
        wallet.findViewById(R.id.tv_recharge).performClick();
        Activity recharge = launch(nextStarted(wallet));
        type(recharge, R.id.cet_ClearEditText, money);
        return recharge;
    }

    private static Activity openDeposit(Activity wallet, String money) {
        // Types the amount and a pay password; WeChat is used unless the caller taps rb_aliPay.
        wallet.findViewById(R.id.tv_withdraw).performClick();
        Activity deposit = launch(nextStarted(wallet));
        type(deposit, R.id.cet_money, money);
        type(deposit, R.id.et_paypwd, "123456");
        return deposit;
    }

    private static void assertNewestBill(Activity wallet, String type, String money) {
        // Opens the bills through menu position 0 and checks the top row, which is the newest.
        Activity detail = launch(menu(wallet, 0));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> rowOf(list, 0) != null);
        assertEquals(type, text(rowOf(list, 0), R.id.tv_moneytype));
        assertEquals(money, text(rowOf(list, 0), R.id.tv_money));
    }

    private static View rowOf(RecyclerView list, int position) {
        // Null until the row is bound, which lets waitUntil poll for it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A user's pull up past the end of the list. */
    private static void pullUp(Activity activity) {
        // Fixed events go straight to the layout's onTouchEvent: down at y 1000, then a move and
        // an up at y 0, a 1000 px drag upward.
        SmartRefreshLayout layout = activity.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Waits for the text, letting animations run their course. */
    private static void waitForText(Activity activity, int id, String expected) {
        waitUntil(() -> {
            // Each check advances the main looper's clock by 100 ms, so timed animations can reach
            // their final text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return expected.equals(text(activity, id));
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        // contentEquals compares with the CharSequence directly; every matching TextView in the
        // tree is clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}

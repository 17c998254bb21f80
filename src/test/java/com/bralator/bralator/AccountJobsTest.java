/*
 * Drives the account screens end to end under Robolectric against a running test server: start-up
 * routing, registration, login, password reset and change, phone change, logout, session expiry
 * and back-to-exit. Each test types into fields, taps views and waits for the server's replies. It
 * then checks the next intent an activity started, the latest toast, the values kept in SpUtil or
 * what the server now holds. The helpers at the bottom open the settings screen, tap with the
 * looper idled, and find a dialog button by its text.
 */
package com.bralator.bralator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralator.bralator.service.LoginService;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.business.IntentActivity;
import com.bralator.bralator.ui.activity.business.PayActivity;
import com.bralator.bralator.ui.activity.login.ChangePasswordActivity;
import com.bralator.bralator.ui.activity.login.ChangePhoneActivity;
import com.bralator.bralator.ui.activity.login.ForgetPasswordActivity;
import com.bralator.bralator.ui.activity.login.LoginActivity;
import com.bralator.bralator.ui.activity.login.RegisterActivity;
import com.bralator.bralator.ui.activity.login.SplashActivity;
import com.bralator.bralator.util.FactoryManager;
import com.bralator.stubserver.StandInServer;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server is shared across tests, so each test uses fresh phones from newPhone or registerUser
 * rather than another test's users.
 */
public class AccountJobsTest extends AppTestCase {

    @Test
    public void startOpensLoginWhenSignedOutAndTheMainScreenWithThePushedFreightWhenSignedIn() {
        // With no one signed in, the splash routes straight to login and finishes itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // logIn signs in on the login screen but does not open the main screen it started, so the
        // next splash sees a signed-in user.
        logIn(registerUser());
        Bundle push = new Bundle();
        push.putString("id", "560013");
        push.putString("jump_page", "freight_detail");
        // The pushed freight travels in extra_bundle; the splash must carry it through to the main
        // screen, which opens the details for that id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("extra_bundle", push);
        MainActivity main = launch(nextStarted(launch(start)));
        RadioGroup tabs = main.findViewById(R.id.radioGroup);
        assertEquals(5, tabs.getChildCount());
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        // Under Robolectric, requestPermissions shows up as a started intent with this action, so
        // it has to be taken off the queue before the details intent can be read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        Intent details = nextStarted(main);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("560013", details.getStringExtra("id"));
    }

    @Test
    public void registerANewPhoneWithItsSmsCodeAfterAWrongOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        RegisterActivity register = launch(nextStarted(login));
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_password, PASSWORD);
        tap(register, R.id.tv_code);
        // The SMS code is requested asynchronously; wait until the server has recorded one for
        // this phone.
        waitUntil(() -> server.captcha(StandInServer.CAPTCHA_REGISTER, phone) != null);
        String code = server.captcha(StandInServer.CAPTCHA_REGISTER, phone);

        // A code that is surely wrong but still six digits: one more than the real one, wrapping
        // at a million, so 004711 becomes 004712 and 999999 becomes 000000.
        type(register, R.id.et_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        tap(register, R.id.tv_goregister);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must not have created an account.
        assertNull(server.userId(phone));

        type(register, R.id.et_code, code);
        tap(register, R.id.tv_goregister);
        assertEquals(LoginActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertNotNull(server.userId(phone));
    }

    @Test
    public void logInLandsOnTheMainScreenWithTheStoredValues() {
        String phone = registerUser();
        MainActivity main = signIn(phone);
        assertEquals(phone, SpUtil.getString("phone"));
        // The display name is 货主 plus the phone's last four digits: substring(7) of 13900012345 is
        // 2345.
        assertEquals("货主" + phone.substring(7), SpUtil.getString("login_name"));
        // A new user has not set a payment password yet.
        assertEquals("0", SpUtil.getString("has_pay_password"));
        assertFalse(SpUtil.getString("im_token").isEmpty());
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildCount());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void logInRefusesABadAndAnUnregisteredPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the local phone check, so the toast is already there without waiting
        // for any reply.
        type(login, R.id.et_phone, "1390000");
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, newPhone());
        tap(login, R.id.tv_login);
        // An unregistered phone is refused by the server, so this must wait for its reply.
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the user on the login screen with no IM token kept.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpUtil.getString("im_token"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = registerUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget);
        ForgetPasswordActivity forget = launch(nextStarted(login));
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.tv_code);
        // The reset uses the login kind of SMS code, not the register kind.
        waitUntil(() -> server.captcha(StandInServer.CAPTCHA_LOGIN, phone) != null);
        type(forget, R.id.et_code, server.captcha(StandInServer.CAPTCHA_LOGIN, phone));
        type(forget, R.id.et_newpwd, "new12345");
        tap(forget, R.id.tv_goregister);
        assertEquals(LoginActivity.class.getName(), nextStarted(forget).getComponent().getClassName());
        assertTrue(forget.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeThePasswordInTheSettingsAfterAMismatch() {
        IntentActivity settings = openSettings(registerUser());
        tap(settings, R.id.ll_password);
        ChangePasswordActivity change = launch(nextStarted(settings));
        type(change, R.id.et_oldpwd, PASSWORD);
        type(change, R.id.et_newpwd, "new12345");
        // The screen catches the mismatch before any request, so the toast can be checked at once.
        type(change, R.id.et_aginenewpwd, "new12346");
        tap(change, R.id.tv_sub);
        assertEquals("您输入新密码不一致", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_aginenewpwd, "new12345");
        tap(change, R.id.tv_sub);
        // The change goes to the server, so wait for the screen to close itself.
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeThePhoneWithBothCodesAfterAWrongOne() {
        String phone = registerUser();
        String userId = server.userId(phone);
        String newPhone = newPhone();
        IntentActivity settings = openSettings(phone);
        tap(settings, R.id.ll_phone);
        ChangePhoneActivity change = launch(nextStarted(settings));
        type(change, R.id.et_oldphone, phone);
        tap(change, R.id.tv_oldcode);
        type(change, R.id.et_newphone, newPhone);
        tap(change, R.id.tv_newcode);
        // Waits for both codes: the old-phone kind for the old number and the new-phone kind for
        // the new one.
        waitUntil(() -> server.captcha(StandInServer.CAPTCHA_OLD_PHONE, phone) != null
                && server.captcha(StandInServer.CAPTCHA_NEW_PHONE, newPhone) != null);
        type(change, R.id.et_oldcode, server.captcha(StandInServer.CAPTCHA_OLD_PHONE, phone));
        // An empty new-phone code must be refused with a toast while the screen stays open.
        type(change, R.id.et_newcode, "");
        tap(change, R.id.tv_sub);
        waitUntil(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_newcode, server.captcha(StandInServer.CAPTCHA_NEW_PHONE, newPhone));
        tap(change, R.id.tv_sub);
        waitUntil(change::isFinishing);
        // The same user id now belongs to the new phone, and the old phone maps to no user.
        assertEquals(userId, server.userId(newPhone));
        assertNull(server.userId(phone));
    }

    @Test
    public void logOutInTheSettingsEndsTheServerSession() {
        IntentActivity settings = openSettings(registerUser());
        tap(settings, R.id.tv_logout);
        // Logout asks first; pressing the dialog's 确认 button goes ahead.
        click(ShadowDialog.getLatestDialog(), "确认");
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // After logout the app's own service reports certification status 3; toBlocking().first()
        // makes that call wait on the test thread.
        assertEquals(3, MainActivity.service.getCertification().toBlocking().first().getStatus());
    }

    @Test
    public void anExpiredSessionShowsItsMessageAndOpensTheLoginScreen() {
        logIn(registerUser());
        // The server ends the session the app holds, as when it times out.
        RetrofitFactory.newRetrofitInstance(server.baseUrl()).create(LoginService.class).getLogout().toBlocking().first();
        // The app still holds its sign-in, so the splash opens the main screen, whose first reply
        // reports the expired session.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = launch(nextStarted(splash));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // So do the hall pulled down to refresh and the chat's pay list, pages of a list too.
        settle();
        // Empties the started-intent queue, so what follows sees only the intents started by the
        // refresh and the pay screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the other tabs' answers
        }
        ((ViewGroup) main.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        ((SmartRefreshLayout) FactoryManager.getFragment(1).getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The pay screen is opened directly, without the chat, and its list request gets the same
        // answer.
        Activity pay = launch(new Intent(main, PayActivity.class));
        assertEquals(LoginActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = signIn(registerUser());
        // The first back press only warns and opens the two-second window.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出星河信息", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // An immediate second press falls inside that window; finishing is waited for rather than
        // asserted at once.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(main::isFinishing);
    }

    /** Signs phone in and opens the settings from the personal tab. */
    private static IntentActivity openSettings(String phone) {
        MainActivity main = signIn(phone);
        ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(4).performClick();
        tap(main, R.id.ll_setting);
        return launch(nextStarted(main));
    }

    /** Taps the view id, then lets the screen settle (a click listener takes one tap at a time). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted runnable that re-enables ButterKnife's clicks, so a second tap in
        // the same test is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the dialog that shows this text. */
    private static void click(Dialog dialog, String text) {
        // Searches from the decor view, so buttons the dialog built itself, with no id the test
        // knows, are found too.
        View button = find(dialog.getWindow().getDecorView(), text);
        // Passing the text as the message makes a failure name the missing button.
        assertNotNull(text, button);
        button.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches as well as plain
        // strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order: the first match wins when several views show the text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing in this subtree shows the text.
        return null;
    }
}

/*
 * Checks how the app handles push broadcasts by sending them, limited to the app's package, and
 * idling the main looper so delivery finishes before asserting. appRunning sets the task list the
 * ActivityManager reports. The tests show that a tapped notification goes straight to a screen
 * when a task is running, and through SplashActivity when none is. Screens are then followed from
 * the intents they start. nextScreen skips the permission request, and showsTheMessageTab delivers
 * the repeated MainActivity intent with newIntent.
 */
package com.bralator.bralator;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.login.SplashActivity;
import com.brarotro.micoe.applibrary.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test plays the push service: it sends util/JpushReceiver the broadcasts it listens for. */
public class PushJobsTest extends AppTestCase {

    @Test
    public void theRegistrationIdIsStoredAndHandedToTheServerAtLogin() {
        String phone = registerUser();
        broadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a9b"));
        // The registration id is stored as soon as the broadcast is handled, before any login.
        assertEquals("1a0018970a9b", SpUtil.getString("regid"));
        logIn(phone);
        // The server learns the id only at login, so the test waits for it there.
        waitUntil(() -> "1a0018970a9b".equals(server.clientId(phone)));
    }

    @Test
    public void aTappedNotificationOpensTheFreightOrTheMessageTabWhileTheAppRuns() throws Exception {
        String phone = registerUser();
        String freightId = publishFreight(phone);
        // Starts from the intent logIn returns, so the main screen opens signed in.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(phone)).setup();
        appRunning(true);

        // freight_detail opens DetailsActivity directly while a task is running.
        broadcast(opened(freightId, "freight_detail"));
        showsTheFreight(launch(nextScreen(main.get())), freightId);

        broadcast(opened(freightId, "message_list"));
        showsTheMessageTab(main);
    }

    @Test
    public void whenTheAppIsNotRunningBothGoThroughTheSplashScreen() throws Exception {
        String phone = registerUser();
        String freightId = publishFreight(phone);
        logIn(phone);
        appRunning(false);

        broadcast(opened(freightId, "freight_detail"));
        // Splash forwards to MainActivity, which then starts DetailsActivity for the pushed
        // freight.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                nextStarted(launch(splashStarted()))).setup();
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class,
                nextScreen(main.get())).setup();
        showsTheFreight(details.get(), freightId);
        // The user leaves; the system closes the app's screens.
        details.pause().stop().destroy();
        // Once both screens are destroyed, the second push must also go through Splash and build a
        // fresh main screen.
        main.pause().stop().destroy();

        broadcast(opened(freightId, "message_list"));
        showsTheMessageTab(Robolectric.buildActivity(MainActivity.class, nextStarted(launch(splashStarted()))).setup());
    }

    @Test
    public void aNotificationWithoutAPageToOpenOpensNothing() {
        appRunning(true);
        // No extra, an unknown jump_page and an empty extra all start nothing.
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        broadcast(opened("560013", "order_list"));
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the app closed, one naming no page opens the main screen on its first tab.
        logIn(registerUser());
        // An extra with a freight_id but no jump_page still goes through Splash and leaves the
        // pager on index 0.
        appRunning(false);
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"freight_id\":\"560013\"}"));
        MainActivity main = launch(nextStarted(launch(splashStarted())));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static Intent opened(String freightId, String jumpPage) {
        // The id and page are inserted without escaping, so both must be free of quotes.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"freight_id\":\"" + freightId + "\",\"jump_page\":\"" + jumpPage + "\"}");
    }

    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to the app's package so only its own receivers get the intent. The idle call
        // lets delivery finish before the test goes on.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the system tells the app about its running tasks: none, or one the main screen began. */
    private static void appRunning(boolean running) {
        Application app = RuntimeEnvironment.getApplication();
        // The running case reports one task whose base activity is MainActivity; the other case
        // reports an empty list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(running ? Collections.singletonList(task) : Collections.emptyList());
    }

    /** The screen from opened last, past the system's permission dialog the main screen asks for. */
    private static Intent nextScreen(Activity from) {
        Intent next = nextStarted(from);
        // A started intent with no component is taken as the permission request and skipped, once,
        // to reach the following one.
        return next.getComponent() == null ? nextStarted(from) : next;
    }

    private static Intent splashStarted() {
        // Read from the application because no activity is running to start Splash.
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        return splash;
    }

    private static void showsTheFreight(DetailsActivity details, String freightId) {
        assertEquals(freightId, details.getIntent().getStringExtra("id"));
        // Start district 330106 in publishFreight shows its city as 杭州市 once the details load.
        waitUntil(() -> "杭州市".contentEquals(((TextView) details.findViewById(R.id.tv_depart)).getText()));
    }

    /** The main screen of controller, started again by the push, goes to the message tab. */
    private static void showsTheMessageTab(ActivityController<MainActivity> controller) throws Exception {
        Intent again = nextScreen(controller.get());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The manifest makes MainActivity singleTask, so the running one gets the intent.
        Application app = RuntimeEnvironment.getApplication();
        // singleTask is asserted so that newIntent on the existing controller matches what the
        // system would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        controller.newIntent(again);
        MainActivity main = controller.get();
        // The message tab is pager index 3; its radio button must be checked and the first tab's
        // must not.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        RadioGroup tabs = main.findViewById(R.id.radioGroup);
        assertTrue(((RadioButton) tabs.getChildAt(3)).isChecked());
        assertFalse(((RadioButton) tabs.getChildAt(0)).isChecked());
    }

    /** A freight from 杭州 to 宁波 of a new certified shipper with this phone. */
    private static String publishFreight(String phone) {
        Api api = new Api().signIn(phone);
        // Papers are submitted and then approved so the posted freight is accepted from a
        // certified user.
        api.submitPapers(new byte[]{1});
        server.approveCertification(phone);
        // One start and one end address, each keyed "0", given only by district code.
        api.postJson("v1/freight", "{\"freight_type\":\"钢材\",\"weight\":\"10\",\"owner_name\":\"王先生\","
                + "\"owner_phone\":\"13900000000\",\"start_address_list\":{\"0\":{\"district_adcode\":\"330106\"}},"
                + "\"end_address_list\":{\"0\":{\"district_adcode\":\"330203\"}}}");
        return server.latestFreightId(phone);
    }
}

package com.bralator.bralator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralator.bralator.ui.activity.login.LoginActivity;
import com.bralator.bralator.util.FactoryManager;
import com.bralator.stubserver.StandInServer;
import com.brarotro.micoe.applibrary.App;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: starts the stand-in server once, points the app's base-URL setting at it,
 * registers users and signs them in through the login screen, and waits for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "abc12345";
    /**
     * Seeded from the clock so each run starts at a different number. The increments then keep the
     * numbers within a run apart.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected static StandInServer server;

    @Before
    public void startApp() {
        // The server is static and only the first test starts it. Every later test shares it and
        // all the users and freights registered on it, which is why tests mark their own data.
        if (server == null) {
            server = StandInServer.start();
        }
        System.setProperty("bralator.baseUrl", server.baseUrl());
        // Each test runs in a new Application; these statics of the app would still hold the last one's.
        App.INSTANCE = RuntimeEnvironment.getApplication();
        // Cleared so that fragments and the event bus are built anew inside this test's
        // Application, not kept from the last one.
        ReflectionHelpers.setStaticField(FactoryManager.class, "sparseArray", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ButterKnife drops clicks until a posted runnable turns them back on; one left unrun by
        // the last test would drop every click of this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** An 11-digit phone number no test has used. */
    protected static String newPhone() {
        // The counter supplies the last 7 digits, e.g. 1234567 gives 13901234567. The modulo keeps
        // the number at 11 digits even once the counter passes 9999999.
        return String.format("1390%07d", PHONES.incrementAndGet() % 10000000);
    }

    /** Idles the main looper until done holds, waiting for the server's replies in between. */
    protected static void waitUntil(BooleanSupplier done) {
        // 15 seconds for the whole wait. A condition that already holds returns after a single
        // idle, without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idle before checking, so callbacks posted by replies that have already arrived run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives other threads time to deliver replies before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive for a while when there is nothing to wait for. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        // The condition only turns true after 600 ms, so the looper keeps being idled for that
        // long. This can't time out, since 600 ms is well under the 15 s limit.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The activity that from starts next, as soon as it has started one. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept as it is read; reading again
        // would give the one after.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component explicitly; an implicit one has no component to
            // load.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Drags a finger up over a pull-to-refresh layout whose list is at its end: it loads more. */
    protected static void pullUp(View refreshLayout) {
        long time = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        // One pixel above the bottom edge, so the down lands inside the view.
        float y = refreshLayout.getHeight() - 1;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // How far the finger has moved up at each event: 0, then 100, then 400 px. The UP repeats
        // the last move, so the release happens at the full 400 px drag.
        float[] moved = {0, 100, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            // Events 20 ms apart, all sharing the down time as the start of the gesture.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], x, y - moved[i], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Gives the device a location fix there, which the location stand-in reports to the app. */
    protected static void locateAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Installs an app of this package on the device, as far as the package manager tells. */
    protected static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Takes the device off the network. */
    protected static void goOffline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** What each row of a list shows in the text view id, row by row (also those scrolled away). */
    @SuppressWarnings("unchecked")
    protected static List<String> shown(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Binds every position into a fresh holder rather than reading the list's children, so
        // rows scrolled out of view count too. Every row type must have a TextView with this id.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of a list whose text view id shows text, also one scrolled away. */
    @SuppressWarnings("unchecked")
    protected static void tapRow(RecyclerView list, int id, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        int position = shown(list, id).indexOf(text);
        // The click goes to a holder bound off screen. It works only where binding sets the row's
        // listener on itemView or its children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** Registers a new phone with its SMS code, straight through the server's API. */
    protected static String registerUser() {
        String phone = newPhone();
        Api api = new Api();
        // This get must come first, so the server has issued a code for this phone before it is
        // read back.
        api.get("v1/register/send_sms_captcha?phone=" + phone);
        api.post("v1/register/sms", "phone", phone, "captcha", server.captcha("register", phone), "password", PASSWORD);
        return phone;
    }

    /** A new user whose papers the operator has approved (status 2), so the server lets him publish. */
    protected static String certifiedUser() {
        String phone = registerUser();
        // submitPapers depends on the session cookie that signIn stored. One byte is enough for
        // each image. Approval comes only after the papers are in.
        new Api().signIn(phone).submitPapers(new byte[]{1});
        server.approveCertification(phone);
        return phone;
    }

    /** Signs phone in on the login screen and returns the main screen it opens. */
    protected static MainActivity signIn(String phone) {
        MainActivity main = launch(logIn(phone));
        // Lets the main screen's first requests come back before the test starts working on it.
        settle();
        return main;
    }

    /** Signs phone in on the login screen; returns the intent of the main screen it starts, not opened. */
    protected static Intent logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        Intent[] main = new Intent[1];
        // Skips screens that replies still on their way from the last test may start meanwhile.
        waitUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** A user's own session with the server, for setting up state a test does not exercise. */
    protected static class Api {
        private final OkHttpClient http = new OkHttpClient();
        /**
         * Empty until a reply sets a cookie; it is sent as is.
         */
        private String cookie = "";

        Api signIn(String phone) {
            post("v1/login/password", "phone", phone, "password", PASSWORD);
            return this;
        }

        JsonObject get(String path) {
            return call(new Request.Builder().url(server.baseUrl() + path));
        }

        JsonObject post(String path, String... pairs) {
            FormBody.Builder form = new FormBody.Builder();
            // Arguments alternate name, value. An odd count runs past the end of the array.
            for (int i = 0; i < pairs.length; i += 2) {
                form.add(pairs[i], pairs[i + 1]);
            }
            return call(new Request.Builder().url(server.baseUrl() + path).post(form.build()));
        }

        JsonObject postJson(String path, String json) {
            return call(new Request.Builder().url(server.baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)));
        }

        /** Sends the three papers of the certification, each this image, as the upload screen does. */
        JsonObject submitPapers(byte[] image) {
            MultipartBody.Builder papers = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String part : new String[]{"id_card_front_img", "id_card_back_img", "business_license_img"}) {
                papers.addFormDataPart(part, part + ".png", RequestBody.create(MediaType.parse("image/png"), image));
            }
            return call(new Request.Builder().url(server.baseUrl() + "v1/certification").post(papers.build()));
        }

        JsonObject call(Request.Builder request) {
            try (Response response = http.newCall(request.header("Cookie", cookie).build()).execute()) {
                String set = response.header("Set-Cookie");
                // The stored cookie is replaced only when the server sends one, so later calls
                // keep the session set at sign-in.
                if (set != null) {
                    cookie = set;
                }
                // Every reply must be a JSON object; anything else fails the test.
                return new JsonParser().parse(response.body().string()).getAsJsonObject();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }
}

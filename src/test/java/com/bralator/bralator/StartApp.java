package com.bralator.bralator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralator.bralator.ui.activity.login.SplashActivity;
import com.bralator.stubserver.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command ({@code mvn -q test -Dtest=StartApp}): runs the app under Robolectric
 * against the stand-in server, launches the manifest's launcher activity, follows the activities
 * it starts, then writes the screen to target/screen.png and prints the texts on it. The name
 * matches none of surefire's test patterns, so a plain {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Enough to follow Splash to the screen it opens, and that screen's own forward. */
    private static final int MOST_STARTS_FOLLOWED = 5;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // The base URL is set before anything launches, so the app's requests go to this server.
        // It is cleared in finally so later tests in the same JVM do not inherit it.
        System.setProperty("bralator.baseUrl", server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // If the manifest gives no launch intent, the walk falls back to SplashActivity.
            if (intent == null) {
                intent = new Intent(context, SplashActivity.class);
            }
            Activity activity = launch(intent);
            // The bound stops a screen that keeps starting others. At most 1 + 5 = 6 screens are
            // launched.
            for (int i = 0; i < MOST_STARTS_FOLLOWED; i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A component-less intent, such as a permission request, ends the walk just as no
                // intent does.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = launch(next);
            }
            settle();

            View screen = activity.getWindow().getDecorView();
            File png = new File("target", "screen.png");
            writePng(screen, png);
            System.out.println("Screen: " + activity.getClass().getName() + " -> " + png.getPath());
            printTexts(screen);
        } finally {
            System.clearProperty("bralator.baseUrl");
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the replies of the stand-in server reach the main looper. */
    private static void settle() throws InterruptedException {
        // 20 rounds of about 50 ms give roughly one second for replies to be posted. The final
        // idle drains what arrived during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writePng(View view, File file) throws Exception {
        // An unlaid-out view has zero size, and createBitmap throws for a zero width or height.
        // Such a view is laid out at display size first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            int height = view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white background keeps transparent areas from appearing transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // This creates target/ if it is absent.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Prints each shown TextView's text, or its hint in brackets when it has no text. */
    private static void printTexts(View view) {
        // isShown is false under any hidden ancestor, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText())) {
                System.out.println(textView.getText());
            } else if (!TextUtils.isEmpty(textView.getHint())) {
                System.out.println("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

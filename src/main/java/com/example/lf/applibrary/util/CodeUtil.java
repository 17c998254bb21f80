package com.example.lf.applibrary.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send verification code" button: the button is disabled and shows the seconds
 * left for 60 s, then offers to send again.
 */
public final class CodeUtil {
    private static final long COUNTDOWN_MILLIS = 60 * 1000L;
    private static final long TICK_MILLIS = 1000L;

    private CodeUtil() {
    }

    public static void getCode(final TextView codeView) {
        // Disabled first, so another tap can't start a second timer.
        codeView.setEnabled(false);
        new CountDownTimer(COUNTDOWN_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59 400 ms left it shows 60, so it never reads 0 while running.
                codeView.setText((millisUntilFinished + TICK_MILLIS - 1) / TICK_MILLIS + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                codeView.setEnabled(true);
                codeView.setText("重新获取验证码");
            }
        }.start();
    }
}

package com.bralator.bralator.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.bralator.bralator.MainActivity;

/**
 * The launcher. A user is signed in when the IM account and token LoginActivity stores are both
 * there (the same test the application makes for the IM auto-login): then MainActivity opens with
 * "name" = "SplashActivity" and the push bundle JpushReceiver put under "extra_bundle", if any.
 * Otherwise the login screen opens. Either way this screen closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // TextUtils.isEmpty is true for null as well as for an empty string, so an account with no
        // token goes to the login screen.
        if (!TextUtils.isEmpty(SpUtil.getString("im_accid")) && !TextUtils.isEmpty(SpUtil.getString("im_token"))) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("name", "SplashActivity");
            // The bundle is forwarded only when present, so a normal launch gives MainActivity no
            // "extra_bundle".
            Bundle bundle = getIntent().getBundleExtra("extra_bundle");
            if (bundle != null) {
                intent.putExtra("extra_bundle", bundle);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // This screen has no layout. Closing it means back from the next screen does not return
        // here.
        finish();
    }
}

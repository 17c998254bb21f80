package com.example.lf.applibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

/**
 * Activity that finishes itself when the exit-app broadcast arrives.
 */
public abstract class BaseDefaultActivity extends BaseActivity {

    protected BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseDefaultActivity.this.finish();
        }
    };

    @Override
    protected final void initWrappedView(View basisView) {
        super.initWrappedView(basisView);
    }


    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.bralator.exitapp");
        registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

}

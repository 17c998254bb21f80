/*
 * Base activity that closes itself on an app-wide exit broadcast. It also makes initWrappedView
 * final, so subclasses keep the parent's binding, orientation and fragment stack setup.
 */
package com.example.lf.applibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

public abstract class BaseDefaultActivity extends BaseActivity {

    protected BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseDefaultActivity.this.finish();
        }
    };

    /**
     * Registered at the first resume and kept until destroy, so a screen in the background also
     * finishes on the broadcast.
     */
    private boolean exitReceiverRegistered;

    @Override
    protected final void initWrappedView(View basisView) {
        super.initWrappedView(basisView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Prevents the same receiver from being registered again on later resumes.
        if (exitReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.bralator.exitapp");
        registerReceiver(exitReceiver, filter);
        exitReceiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, since unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        if (exitReceiverRegistered) {
            unregisterReceiver(exitReceiver);
        }
    }

}

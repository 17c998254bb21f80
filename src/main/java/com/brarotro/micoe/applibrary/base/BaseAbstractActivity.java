package com.brarotro.micoe.applibrary.base;

import android.app.Activity;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Keeps the activity in the foreground in a static field, for code that has no screen of its own
 * to start another one from.
 */
public abstract class BaseAbstractActivity extends RxAppCompatActivity {

    /**
     * The activity last resumed; null once it is destroyed, until another one resumes.
     */
    public static Activity activity;

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so it follows the activity last brought to the front.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no other activity has resumed since; destroying an older activity leaves
        // the newer reference in place.
        if (activity == this) {
            activity = null;
        }
    }
}

package com.brarotro.micoe.applibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerUtil {

    /**
     * Hides the soft keyboard of the view that has focus; does nothing when no view has focus.
     */
    public static void closeInputDialog(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token picks the window. Flag 0 hides the keyboard even if
            // it was shown explicitly.
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}

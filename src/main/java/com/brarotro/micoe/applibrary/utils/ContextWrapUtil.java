/*
 * Inflates layout resources from a context into views that have no parent.
 */
package com.brarotro.micoe.applibrary.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

public class ContextWrapUtil {

    /**
     * Inflates a layout with no parent.
     */
    public static View inflate(Context context, @LayoutRes int layoutId) {
        // With a null root the layout's own root layout_* attributes are ignored, so callers set
        // layout params when adding the view.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}

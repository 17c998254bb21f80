package com.brarotro.micoe.applibrary.base;

import android.app.Activity;
import android.content.Context;

/**
 * What activities and fragments alike offer: themselves as their own type, their activity and a
 * context.
 */
public interface UniformContext<T> {
    /**
     * The implementing object itself, typed as T so callers keep its own type.
     */
    T self();

    Activity activity();

    Context context();
}

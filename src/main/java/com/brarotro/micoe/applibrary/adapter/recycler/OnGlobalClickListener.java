package com.brarotro.micoe.applibrary.adapter.recycler;

import android.view.View;

/**
 * Passes a click inside a row from its holder to the adapter.
 */
public interface OnGlobalClickListener<T> {
    /**
     * Only the clicked view is passed; the adapter supplies the item and position.
     */
    void onClick(View clickedView);
}

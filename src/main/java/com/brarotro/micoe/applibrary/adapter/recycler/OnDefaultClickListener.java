package com.brarotro.micoe.applibrary.adapter.recycler;

import android.view.View;

/**
 * Click on a row of a SimpleAdapter: the row's view, the view that was clicked (the row itself or
 * a child), the row's item and its position.
 */
public interface OnDefaultClickListener<T> {
    /**
     * itemView and clickedView are the same view for a tap on the row itself.
     */
    void onClick(View itemView, View clickedView, T item, int position);
}

package com.brarotro.micoe.applibrary.adapter.viewholder;

import android.view.View;

/**
 * ListView row holder. bind runs on every getView with the row's view, then inject hands over the
 * row's item and calls onInjected.
 */
public class BaseListViewHolder<T> {

    protected T data;

    /**
     * Takes no arguments; views are found later in bind.
     */
    public BaseListViewHolder() {
    }

    /**
     * Subclasses find their views here.
     */
    public void bind(View convertView) {
    }

    /**
     * position is accepted but not kept.
     */
    public void inject(T item, int position) {
        data = item;
        onInjected();
    }

    /**
     * Called once data holds the row's item.
     */
    protected void onInjected() {
    }
}

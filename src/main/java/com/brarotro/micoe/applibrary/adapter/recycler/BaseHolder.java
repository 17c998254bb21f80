package com.brarotro.micoe.applibrary.adapter.recycler;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder. The row's background shows pressedDrawable while pressed and normalDrawable
 * otherwise; when either is null the layout's own background stays.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        // Called from the constructor, so overrides run before the subclass's own fields are set
        // and must not rely on them.
        Drawable pressed = pressedDrawable();
        Drawable normal = normalDrawable();
        if (pressed != null && normal != null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, pressed);
            // The empty state set matches every state, so it must come after the pressed state or
            // pressed would never show.
            background.addState(new int[]{}, normal);
            itemView.setBackground(background);
        }
    }

    /**
     * Makes a click on the row itself reach the listener, then fills the row. Holders that report
     * clicks on child views keep the listener and call it with the clicked view.
     */
    public void bind(T item, int position, OnGlobalClickListener<T> listener) {
        // Set again on every bind, replacing the listener of the item the holder showed before.
        itemView.setOnClickListener(listener::onClick);
        bindItem(item, position);
    }

    /**
     * Fills the row's views from the item.
     */
    protected abstract void bindItem(T item, int position);

    protected Drawable pressedDrawable() {
        return null;
    }

    protected Drawable normalDrawable() {
        return null;
    }
}

/*
 * Base list item holder that binds its fields to the item view with ButterKnife and supplies
 * pressed and normal backgrounds from Constant's item colors.
 */
package com.example.lf.applibrary.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.micoe.applibrary.adapter.recycler.BaseHolder;

public abstract class BaseRecyclerViewHolder<T> extends BaseHolder<T> {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor makes the fields usable in every later bind.
        ButterKnife.bind(this, itemView);
    }


    @Override
    protected Drawable pressedDrawable() {
        return new ColorDrawable(Constant.ITEM_PRESS_COLOR);
    }

    @Override
    protected Drawable normalDrawable() {
        return new ColorDrawable(Constant.ITEM_COLOR);
    }
}

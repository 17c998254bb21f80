/*
 * Inflates pop_menu_more and fills its ll_items column with one row per item passed to addItems.
 * Each row's click handler captures its item and that item's index in mItems. Because the index
 * comes from mItems, positions keep counting across several addItems calls. The listener is read
 * only when a row is clicked, so it may be set before or after the items are added.
 */
package com.bralator.bralator.util.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralator.bralator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of icon and text rows, one under the other. A tap on a row closes the menu and
 * tells the listener which item it was.
 */
public class PopMenuMore extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(View view, PopMenuMoreItem menuItem, int position);
    }

    private Context mContext;
    private LinearLayout llItems;
    private List<PopMenuMoreItem> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;

    public PopMenuMore(Context context) {
        mContext = context;
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_menu_more, null);
        llItems = (LinearLayout) popupView.findViewById(R.id.ll_items);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events, which includes Back.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    /**
     * Gives the menu its background; with one set, a touch outside or Back closes the menu.
     */
    public void setBackground() {
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.pop_menu_more_background)));
    }

    public void addItems(List<PopMenuMoreItem> items) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (PopMenuMoreItem item : items) {
            // Take the index before adding the item. For example, a first call with two items
            // gives positions 0 and 1, and a later call with one item gives 2.
            final int position = mItems.size();
            mItems.add(item);
            // attachToRoot is false, so the row gets layout params from llItems but is only
            // attached by addView below.
            View row = inflater.inflate(R.layout.item_pop_menu_more, llItems, false);
            ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.resId);
            ((TextView) row.findViewById(R.id.tv_text)).setText(item.text);
            row.setOnClickListener(v -> {
                // The menu is dismissed even when no listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(v, item, position);
                }
            });
            llItems.addView(row);
        }
    }

    /**
     * Passing null stops selections from being reported.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}

/*
 * Stand-in for the NetEase IM UIKit's MsgViewHolderBase: draws one message of the chat's message
 * list (BaseMultiItemFetchLoadAdapter). The content view (getContentResId) sits on the left for a
 * received message, on the right for a sent one, with leftBackground / rightBackground behind it
 * (0: the layout's own).
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected Context context;
    protected IMMessage message;
    private View contentView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    protected abstract int getContentResId();

    /**
     * Finds the content's views, once, after it is inflated.
     */
    protected abstract void inflateContentView();

    /**
     * Shows message in the content's views.
     */
    protected abstract void bindContentView();

    /**
     * Returning 0 keeps the content's own background here, whereas the UIKit's default is a bubble
     * drawable.
     */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getContentResId(), parent, false);
    }

    /**
     * Makes the message row (called by the message list).
     */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        contentView = createContentView(LayoutInflater.from(context), row);
        row.addView(contentView);
        inflateContentView();
        return row;
    }

    /**
     * Shows a message in the row (called by the message list).
     */
    public void bindMessage(IMMessage message) {
        this.message = message;
        boolean received = message.getDirect() == MsgDirectionEnum.In;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = received ? Gravity.START : Gravity.END;
        contentView.setLayoutParams(params);
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentView.setBackgroundResource(background);
        }
        bindContentView();
    }
}

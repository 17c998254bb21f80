/*
 * Stand-in for the NetEase IM UIKit's message list adapter (BaseMultiItemFetchLoadAdapter, with the
 * part of its MsgAdapter subclass a chat needs): a RecyclerView adapter over a session's messages.
 * A message whose attachment class has a view holder registered (NimUIKit.registerMsgItemViewHolder)
 * is drawn by a new instance of that holder; any other message as a text bubble.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {

    private final List<IMMessage> data = new ArrayList<>();
    /**
     * The holder class of each view type; the view type is the index.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    /**
     * Replaces the whole list and redraws every row; this stub has none of the fetch-more and
     * load-more paging that the UIKit adapter is built around.
     */
    public void setNewData(List<IMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = data.get(position);
        Class<? extends MsgViewHolderBase> holderClass = null;
        if (message.getAttachment() != null) {
            holderClass = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        }
        if (holderClass == null) {
            holderClass = TextViewHolder.class;
        }
        int viewType = holderClasses.indexOf(holderClass);
        if (viewType < 0) {
            holderClasses.add(holderClass);
            viewType = holderClasses.size() - 1;
        }
        return viewType;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase msgViewHolder;
        try {
            msgViewHolder = holderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class)
                    .newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderClasses.get(viewType).getName(), e);
        }
        return new ItemHolder(msgViewHolder.createView(parent), msgViewHolder);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.msgViewHolder.bindMessage(data.get(position));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        final MsgViewHolderBase msgViewHolder;

        ItemHolder(View itemView, MsgViewHolderBase msgViewHolder) {
            super(itemView);
            this.msgViewHolder = msgViewHolder;
        }
    }

    /**
     * A text message: white bubble when received, green when sent.
     */
    public static class TextViewHolder extends MsgViewHolderBase {

        private TextView textView;

        public TextViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            // No layout resource is used here: createContentView builds the text view in code,
            // whereas the UIKit's text message holder inflates a layout of its own.
            return 0;
        }

        @Override
        protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
            textView = new TextView(parent.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(Color.BLACK);
            return textView;
        }

        @Override
        protected void inflateContentView() {
        }

        @Override
        protected void bindContentView() {
            textView.setText(message.getContent());
            textView.setBackgroundColor(message.getDirect() == MsgDirectionEnum.In ? Color.WHITE : 0xFFA0E75A);
        }
    }
}

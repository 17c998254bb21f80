/*
 * RecyclerView row for one call record. It shows the caller's photo, name and time, and passes
 * taps on the row's call area to the listener given in bind.
 */
package com.bralator.bralator.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.adapter.recycler.OnGlobalClickListener;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CallBean;

/**
 * 通话
 */
public class CallPhoneHolder extends BaseRecyclerViewHolder<CallBean.ListBean>{
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_callnmae)
    TextView tv_callnmae;
    @BindView(R.id.tv_calldate)
    TextView tv_calldate;

    /**
     * Set only in bind and read by onViewClick.
     */
    private OnGlobalClickListener<CallBean.ListBean> onGlobalClickListener;
    public CallPhoneHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CallBean.ListBean bean, int position) {
        // A null or empty photo falls back to the default icon.
        if (!TextUtils.isEmpty(bean.getPhoto())){
            // Glide ties the request to itemView. Loading into the same view replaces any earlier
            // request for it, so a recycled row shows only the newest photo.
            Glide
                    .with(itemView)
                    .load(bean.getPhoto())
                    .into(circleImageView);
        }else {
            // Cancels a load still pending from the row's previous item, which would cover the icon.
            Glide.with(itemView).clear(circleImageView);
            circleImageView.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_myphoto));
        }
        // Both texts are rewritten on each bind, so no value from an earlier item stays in a
        // recycled row.
        tv_callnmae.setText(bean.getCall_name());
        tv_calldate.setText(bean.getCreate_time_friend());
    }

    @Override
    public void bind(CallBean.ListBean item, int position, OnGlobalClickListener<CallBean.ListBean> onGlobalClickListener) {
        // The base bind runs first and fills the views through bindItem.
        super.bind(item, position, onGlobalClickListener);
        this.onGlobalClickListener = onGlobalClickListener;
    }
    @OnClick({R.id.ll_call})
    public void onViewClick(View v){
        // Taps before bind, or while the listener is null, are ignored.
        if (onGlobalClickListener!=null){
            onGlobalClickListener.onClick(v);
        }
    }
}

/*
 * Binds one car-option list row: bindItem fills the avatar, name, type text and distance from a
 * CarOptionBean.ListBean, and taps on the message icon or the name block go to the listener passed
 * to bind. CarOptionHolder_ViewBinding fills the view fields and routes both clicks into
 * onViewClicked. The listener is stored per holder, so clicks on a row that was never bound
 * through bind do nothing.
 */
package com.bralator.bralator.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.bralator.bralator.bean.CarOptionBean;

public class CarOptionHolder extends BaseRecyclerViewHolder<CarOptionBean.ListBean> {
    /**
     * Written only by bind and read by onViewClicked; it stays null until bind has run, which is
     * why the click handler checks it.
     */
    private OnGlobalClickListener<CarOptionBean.ListBean> onGlobalClickListener;

    @BindView(R.id.iv_carimageview)
    CircleImageView iv_carimageview;
    @BindView(R.id.tv_carName)
    TextView tv_carName;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_locatiion)
    TextView tv_locatiion;
    @BindView(R.id.iv_onlinemessage)
    ImageView iv_onlinemessage;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    public CarOptionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CarOptionBean.ListBean data, int position, OnGlobalClickListener<CarOptionBean.ListBean> globalClickListener) {
        super.bind(data, position, globalClickListener);
        // Stored after super.bind, so a recycled holder rebound to another item uses the listener
        // from its latest bind.
        this.onGlobalClickListener = globalClickListener;
    }

    @Override
    protected void bindItem(CarOptionBean.ListBean data, int position) {
        // A null or empty photo falls back to the local placeholder icon.
        if (!TextUtils.isEmpty(data.getPhoto())) {
            Glide.with(itemView).load(data.getPhoto()).into(iv_carimageview);
        } else {
            // Cancels a load still pending from the row's previous item, which would cover the icon.
            Glide.with(itemView).clear(iv_carimageview);
            iv_carimageview.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_photo));
        }
        tv_carName.setText(data.getName());
        tv_carType.setText(data.getCar_list_data_str());
        // The distance text is shown exactly as the bean returns it; no unit or formatting is
        // added here.
        tv_locatiion.setText(data.getDistance());
    }

    /**
     * Both ids share this handler and the tapped View itself is passed on, so the listener has to
     * tell the icon and the name block apart by the view's id.
     */
    @OnClick({R.id.iv_onlinemessage, R.id.ll_name})
    public void onViewClicked(View view) {
        if (onGlobalClickListener != null)
            onGlobalClickListener.onClick(view);
    }
}

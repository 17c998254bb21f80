/*
 * Binds one listing row from CommodityBean.ListBean: the poster's photo and name from getUser(),
 * the start and end city names, two descriptive texts, a friendly creation time and a fixed
 * details label. Taps on the photo block or the details block reach onViewClick, which forwards
 * the tapped view to the listener stored by bind. CommodityHolder_ViewBinding fills the view
 * fields and wires both click ids.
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
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CommodityBean;

public class CommodityHolder extends BaseRecyclerViewHolder<CommodityBean.ListBean> {
    /**
     * Null until bind stores a listener; until then onViewClick forwards nothing.
     */
    private OnGlobalClickListener<CommodityBean.ListBean> onGlobalClickListener;

    @BindView(R.id.iv_photo)
    CircleImageView mIv_photo;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_firstAddress)
    TextView mtv_firstAddress;
    @BindView(R.id.tv_arriveAddress)
    TextView tv_arriveAddress;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;

    public CommodityHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CommodityBean.ListBean data, int position) {
        // Requires getUser() to be non-null; a null or empty photo loads the placeholder through
        // Glide instead.
        if (!TextUtils.isEmpty(data.getUser().getPhoto())) {
            Glide.with(itemView).load(data.getUser().getPhoto()).into(mIv_photo);
        } else {
            // Loading the placeholder through Glide, rather than setting it directly, replaces any
            // request still pending on this recycled image view.
            Glide.with(itemView).load(R.mipmap.icon_photo).into(mIv_photo);
        }
        mTv_name.setText(data.getUser().getName());
        mtv_firstAddress.setText(data.getStart_city_name());
        tv_arriveAddress.setText(data.getEnd_city_name());
        tv_type.setText(data.getList_data_str());
        tv_carType.setText(data.getUse_type_text());
        tv_time.setText(data.getCreate_time_friend());
        // The same literal label is set for every row, whatever the item.
        tv_details.setText("详情>");
    }

    @Override
    public void bind(CommodityBean.ListBean data, int position, OnGlobalClickListener<CommodityBean.ListBean> globalClickListener) {
        super.bind(data, position, globalClickListener);
        // Stored after super.bind, so clicks always reach the listener from the most recent bind.
        this.onGlobalClickListener = globalClickListener;
    }

    /**
     * The tapped View is forwarded as it is, so the listener has to tell the photo block and the
     * details block apart by the view's id.
     */
    @OnClick({R.id.ll_photo,R.id.ll_details})
    public void onViewClick(View view) {
        if (onGlobalClickListener != null)
            onGlobalClickListener.onClick(view);
    }
}

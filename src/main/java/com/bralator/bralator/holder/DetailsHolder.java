/*
 * Binds one title/value line of a detail list from DetailsBean.ListBean and picks the trailing
 * icon by type. "phone" shows the phone icon, "map" a location icon, and any other type a blank
 * icon. A colon is appended to the title, so the title "Price" is shown as "Price:".
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DetailsBean;

public class DetailsHolder extends BaseRecyclerViewHolder<DetailsBean.ListBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    public DetailsHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(DetailsBean.ListBean data, int position) {
        tv_title.setText(data.getTitle() + ":");
        tv_day.setText(data.getValue());
        // getType() must not be null here; the comparison is exact and case-sensitive, so "Phone"
        // falls through to the blank icon.
        if (data.getType().equals("phone")) {
            iv_phone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_phone));
        } else if (data.getType().equals("map")) {
            iv_phone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_loacaddress));
        } else {
            // The blank icon is set explicitly so a recycled row never keeps the phone or map icon
            // of an earlier item.
            iv_phone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_blank));
        }
    }
}

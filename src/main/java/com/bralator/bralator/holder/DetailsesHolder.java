/*
 * Binds one title/value line from DetailsesBean.ListBean, appending a colon to the title. The
 * trailing icon has only two cases: "map" shows an address icon and every other type, "phone"
 * included, shows a blank icon.
 */
package com.bralator.bralator.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DetailsesBean;

public class DetailsesHolder extends BaseRecyclerViewHolder<DetailsesBean.ListBean> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    public DetailsesHolder(View itemView) {
        super(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(DetailsesBean.ListBean data, int position) {
        tv_title.setText(data.getTitle() + ":");
        tv_day.setText(data.getValue());
        // getType() must be non-null; only an exact, case-sensitive "map" selects the address
        // icon.
        if (data.getType().equals("map")) {
            iv_phone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_addresss));
        } else {
            // Set explicitly so a reused row never keeps the address icon of an earlier item.
            iv_phone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_blank));
        }
    }
}

/*
 * Binds one money-record row from DetailBean.ListBean. The type text, creation time and amount go
 * straight into three TextViews, and the icon value is loaded with Glide into the circular image.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DetailBean;

public class DetailHolder extends BaseRecyclerViewHolder<DetailBean.ListBean> {
    @BindView(R.id.iv_moneytype)
    CircleImageView iv_moneytype;
    @BindView(R.id.tv_moneytype)
    TextView tv_moneytype;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;

    public DetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(DetailBean.ListBean data, int position) {
        tv_moneytype.setText(data.getType_text());
        tv_time.setText(data.getCreate_time());
        tv_money.setText(data.getMoney());
        // Each bind starts a new request into iv_moneytype, which replaces any request left from
        // the row's previous item.
        Glide.with(itemView).load(data.getIcon()).into(iv_moneytype);
    }
}

/*
 * Shows one order as a payment row in a list: start and end address, type text, vehicle type, and
 * the information fee. Rows have no click handling.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.netease.nim.uikit.nim.custom.PayBean;

public class PayHolder extends BaseRecyclerViewHolder<PayBean.ListBean> {

    @BindView(R.id.tv_firstAddress)
    TextView tv_firstAddress;//发货地
    @BindView(R.id.tv_arriveAddress)
    TextView tv_arriveAddress;//到达地
    @BindView(R.id.tv_type)
    TextView tv_type; //类型
    @BindView(R.id.tv_carType)
    TextView tv_carType; //车型
    @BindView(R.id.tv_money)
    TextView tv_money;//钱

    public PayHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(PayBean.ListBean Bean, int position) {
        tv_firstAddress.setText(Bean.getStart_address());
        tv_arriveAddress.setText(Bean.getEnd_address());
        tv_type.setText(Bean.getList_data_str());
        tv_carType.setText(Bean.getUse_type_text());
        // If the cost is the hidden-price marker "暗价", it is shown as is. Any other value gets a
        // prefix, so a cost of 50 shows as "信息费: ¥ 50". A null cost takes the else branch and
        // shows as "信息费: ¥ null".
        if ("暗价".equals(Bean.getInfo_cost())) {
            tv_money.setText(Bean.getInfo_cost());
        } else {
            tv_money.setText("信息费: ¥ " + Bean.getInfo_cost());
        }

    }
}

/*
 * Shows one of the user's posted shipment orders as a list row. bindItem writes the waybill
 * number, a status label chosen from order_status, the start and end addresses, the type text and
 * the vehicle type. It also shows or hides the rating bar and the republish button to fit that
 * status. bind keeps the listener, and onViewClick passes taps on the transport area or the
 * republish button on to it.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.example.lf.applibrary.utils.RatingBar;
import com.brarotro.micoe.applibrary.adapter.recycler.OnGlobalClickListener;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MySupplyBean;

public class MySupplyHolder extends BaseRecyclerViewHolder<MySupplyBean.ListBean> {
    /**
     * Set in bind and read in onViewClick. While it is null, taps do nothing.
     */
    private OnGlobalClickListener<MySupplyBean.ListBean> onGlobalClickListener;
    @BindView(R.id.tv_waybill)
    TextView tv_waybill;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_firstAddress)
    TextView tv_firstAddress;//发货地
    @BindView(R.id.tv_arriveAddress)
    TextView tv_arriveAddress;//到达地
    @BindView(R.id.tv_type)
    TextView tv_type; //类型
    @BindView(R.id.tv_carType)
    TextView tv_carType;//车型
    @BindView(R.id.tv_again)
    TextView tv_again;//重新发布
    @BindView(R.id.ll_transport)
    LinearLayout ll_transport; //运输情况
    @BindView(R.id.rb_ratingBar)
    RatingBar rb_ratingBar;


    public MySupplyHolder(View itemView) {
        super(itemView);

    }

    @Override
    protected void bindItem(MySupplyBean.ListBean Bean, int position) {
        // The text is built by string concatenation, so a null order number shows as "运单编号:null"
        // unless the status 4 branch below clears it.
        tv_waybill.setText("运单编号:" + Bean.getOrder_number());

        // The stars only display the driver rating here and do not take input.
        rb_ratingBar.setClickable(false);
        // Codes 0 to 6 map to labels for in transit, completed, cancelled, waiting for completion
        // to be confirmed, not yet transported, waiting for cancel agreement and cancel refused. A
        // code outside 0 to 6 changes neither the label nor the two visibilities, so a reused row
        // keeps what it showed for its last item.
        if (Bean.getOrder_status() == 0) {
            tv_cancel.setText("运输中");
            rb_ratingBar.setVisibility(View.GONE);
            tv_again.setVisibility(View.GONE);
        } else if (Bean.getOrder_status() == 1) {
            tv_cancel.setText("已完成");
            // A star value of 0 means no rating, so the bar is hidden. A value of 4, for example,
            // shows the bar set to 4 stars.
            if (Bean.getDriver_assess_star() != 0) {
                rb_ratingBar.setVisibility(View.VISIBLE);
                rb_ratingBar.setStar(Bean.getDriver_assess_star());
            } else {
                rb_ratingBar.setVisibility(View.GONE);
            }
            tv_again.setVisibility(View.GONE);
        } else if (Bean.getOrder_status() == 2) {
            tv_cancel.setText("已取消");
            rb_ratingBar.setVisibility(View.GONE);

            // Cancelled (2) is the only status that shows the republish button.
            tv_again.setVisibility(View.VISIBLE);
        } else if (Bean.getOrder_status() == 3) {
            tv_cancel.setText("等待确认完成");
            rb_ratingBar.setVisibility(View.GONE);

            tv_again.setVisibility(View.GONE);
        } else if (Bean.getOrder_status() == 4) {
            tv_cancel.setText("未运输");
            // Only this status blanks the waybill line when there is no order number. Every other
            // status still shows the "null" text.
            if (Bean.getOrder_number() == null) {
                tv_waybill.setText("");
            }

            rb_ratingBar.setVisibility(View.GONE);

            tv_again.setVisibility(View.GONE);
        } else if (Bean.getOrder_status() == 5) {
            tv_cancel.setText("等待同意取消");
            rb_ratingBar.setVisibility(View.GONE);

            tv_again.setVisibility(View.GONE);
        } else if (Bean.getOrder_status() == 6) {
            tv_cancel.setText("已拒绝取消");
            rb_ratingBar.setVisibility(View.GONE);

            tv_again.setVisibility(View.GONE);
        }

        tv_firstAddress.setText(Bean.getStart_address());
        tv_arriveAddress.setText(Bean.getEnd_address());
        tv_type.setText(Bean.getList_data_str());
        tv_carType.setText(Bean.getUse_type_text());
    }


    @Override
    public void bind(MySupplyBean.ListBean item, int position, OnGlobalClickListener<MySupplyBean.ListBean> listener) {
        super.bind(item, position, listener);
        this.onGlobalClickListener = listener;
    }

    /**
     * The listener receives the tapped view, either ll_transport or tv_again, and must tell them
     * apart itself.
     */
    @OnClick({R.id.ll_transport, R.id.tv_again})
    public void onViewClick(View view) {
        if (onGlobalClickListener != null) {
            onGlobalClickListener.onClick(view);
        }
    }
}

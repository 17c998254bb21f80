/*
 * Shows one car-type choice from CarTypeBean.CarTypeListBean as a TextView, with its title as text
 * and its selected flag as the view's selected state.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarTypeBean;

public class CarTypeHolder extends BaseRecyclerViewHolder<CarTypeBean.CarTypeListBean> {
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;

    public CarTypeHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CarTypeBean.CarTypeListBean data, int position) {
        tv_cartype.setText(data.getTitle());
        // Set on every bind because the holder may be reused for an item with the opposite flag.
        tv_cartype.setSelected(data.isSelected());
    }
}

/*
 * RecyclerView row for one car-length option. It shows the option's title and marks the view
 * selected when the bean is selected.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarTypeBean;

public class CarLengthHolder extends BaseRecyclerViewHolder<CarTypeBean.CarLengthListBean> {
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;

    public CarLengthHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CarTypeBean.CarLengthListBean bean, int position) {
        tv_cartype.setText(bean.getTitle());
        // The view takes its selected state from the bean on every bind, so a change in selection
        // shows only after the row is bound again.
        tv_cartype.setSelected(bean.isSelected());

    }
}

/*
 * RecyclerView row for one car-length choice. It shows the choice's title and marks the view
 * selected when the bean is selected.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarBean;

/**
 * 车长选择
 */
public class CarLengthsHolder extends BaseRecyclerViewHolder<CarBean.CarLengthBean>{
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;
    public CarLengthsHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CarBean.CarLengthBean bean, int position) {
        tv_cartype.setText(bean.getTitle());
        // Selection is copied from the bean on every bind, so toggling a bean shows only when the
        // row is bound again.
        tv_cartype.setSelected(bean.isSelected());
    }
}

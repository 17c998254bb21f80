/*
 * Binds one CarBean.CarTypeBean as a TextView, with its title as text and its selected flag as the
 * view's selected state.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarBean;

public class CarTypesHolder extends BaseRecyclerViewHolder<CarBean.CarTypeBean> {
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;

    public CarTypesHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CarBean.CarTypeBean data, int position) {
        tv_cartype.setText(data.getTitle());
        // Applied on every bind so a reused row does not keep the selection of its previous item.
        tv_cartype.setSelected(data.isSelected());
    }
}

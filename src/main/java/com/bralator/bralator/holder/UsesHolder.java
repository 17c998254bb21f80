package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarBean;

/**
 * Row holder for one use-type option in the filter list.
 */
public class UsesHolder extends BaseRecyclerViewHolder<CarBean.UseTypeBean> {

    @BindView(R.id.tv_cartype)
    TextView tv_cartype;

    public UsesHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(CarBean.UseTypeBean item, int position) {
        tv_cartype.setText(item.getTitle());
        // Selected state comes from the bean, so the adapter must update isSelected and rebind
        // to change the highlight.
        tv_cartype.setSelected(item.isSelected());
    }
}

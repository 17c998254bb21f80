/*
 * RecyclerView row for one address. It shows the address text and passes taps on its delete icon
 * or its add-address area to the listener given in bind.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.brarotro.micoe.applibrary.adapter.recycler.OnGlobalClickListener;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.AddressBean;

public class AddressHolder extends BaseRecyclerViewHolder<AddressBean>{
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_addaddress)
    LinearLayout ll_addaddress;
    /**
     * Set only in bind, so OnClickView can reach the listener that the adapter passes in.
     */
    private OnGlobalClickListener<AddressBean> onGlobalClickListener;
    public AddressHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(AddressBean bean, int position) {
        tv_address.setText(bean.getAddress());
    }

    @Override
    public void bind(AddressBean item, int position, OnGlobalClickListener<AddressBean> onGlobalClickListener) {
        // Calls the base bind first, which uses the other bindItem path to fill the row's views.
        super.bind(item, position, onGlobalClickListener);
        this.onGlobalClickListener = onGlobalClickListener;
    }

    /**
     * Both views call this one method, so the listener tells delete from add-address by v's id.
     */
    @OnClick({R.id.iv_delete,R.id.ll_addaddress})
    public void OnClickView(View v) {
        // Taps before bind, or while the listener is null, are dropped.
        if (onGlobalClickListener != null) {
            onGlobalClickListener.onClick(v);
        }
    }
}

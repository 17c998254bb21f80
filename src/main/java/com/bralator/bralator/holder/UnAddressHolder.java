/*
 * RecyclerView row holder that shows an AddressBean's address text and passes taps on its delete
 * icon or its row container to a click listener. The listener is kept from the most recent bind
 * call, and both tapped views report through the same handler.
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

public class UnAddressHolder extends BaseRecyclerViewHolder<AddressBean>{

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_unaddaddress)
    LinearLayout ll_unaddaddress;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    private OnGlobalClickListener<AddressBean> onGlobalClickListener;
    public UnAddressHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(AddressBean item, int position) {
        tv_address.setText(item.getAddress());
    }

    @Override
    public void bind(AddressBean item, int position, OnGlobalClickListener<AddressBean> listener) {
        super.bind(item, position, listener);
        // Stored after super.bind so OnClickView can reach it; until the first bind the field is
        // null, which is why the handler checks for null.
        this.onGlobalClickListener=listener;
    }

    /**
     * Both views share one handler, so the listener has to read the passed view's id to tell a
     * delete tap from a row tap.
     */
    @OnClick(value = {R.id.iv_delete, R.id.ll_unaddaddress})
    public void OnClickView(View view) {
        if (onGlobalClickListener != null) {
            onGlobalClickListener.onClick(view);
        }
    }
}

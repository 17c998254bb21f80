/*
 * Shows one saved address as a row in a RecyclerView list. bindItem writes the item's
 * list_data_str into the city text and its address into the detail text. bind keeps the listener
 * it is given, so taps on the address area, the edit icon or the delete icon are passed to it
 * through onClickView. DirectoryHolder_ViewBinding fills the view fields by writing to them
 * directly, so they must stay non-private.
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
import com.bralator.bralator.bean.DirectoryBean;

public class DirectoryHolder extends BaseRecyclerViewHolder<DirectoryBean.ListBean> {

    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;//主布局
    @BindView(R.id.tv_city)
    TextView tv_city; //城市
    @BindView(R.id.tv_address)
    TextView tv_address;//详细地址
    @BindView(R.id.iv_edit)
    ImageView iv_edit;//编辑
    @BindView(R.id.iv_delete)
    ImageView iv_delete;//删除

    /**
     * Set only in bind, so it stays null until the first bind, and taps before then are ignored.
     */
    private  OnGlobalClickListener<DirectoryBean.ListBean> onGlobalClickListener;

    public DirectoryHolder(View itemView) {
        super(itemView);

    }

    @Override
    protected void bindItem(DirectoryBean.ListBean Bean, int position) {

            tv_city.setText(Bean.getList_data_str());
            tv_address.setText(Bean.getAddress());
    }

    @Override
    public void bind(DirectoryBean.ListBean item, int position, OnGlobalClickListener<DirectoryBean.ListBean> listener) {
        super.bind(item, position, listener);
        this.onGlobalClickListener=listener;
    }

    /**
     * One handler serves all three views, and the listener gets the clicked view itself, so the
     * listener has to tell address, edit and delete apart from that view.
     */
    @OnClick({R.id.ll_address,R.id.iv_edit,R.id.iv_delete})
    public void onClickView(View view){
        if (onGlobalClickListener!=null){
            onGlobalClickListener.onClick(view);
        }
    }
}

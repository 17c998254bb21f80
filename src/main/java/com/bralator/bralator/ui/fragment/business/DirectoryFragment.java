/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or pick one. Each
 * onResume reloads the list through getAddress, whose reply fills the adapter and sets the row
 * click listener; llOrder is shown instead when the list is empty or the status is not 1. Picking
 * a row, or coming back from the add screen with data, puts an EditAddressBean under the
 * "address_data" extra on the host activity's own intent, sets result code 100 and finishes the
 * activity. Deleting calls getDeleteAddress, which removes the row locally only on a status of 1.
 */
package com.bralator.bralator.ui.fragment.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DirectoryBean;
import com.bralator.bralator.bean.EditAddressBean;
import com.bralator.bralator.holder.DirectoryHolder;
import com.bralator.bralator.ui.activity.business.NewAddressActivity;

/**
 * 地址簿
 */

public class DirectoryFragment extends BaseDefaultFragment {

    /**
     * Empty-state layout: hidden when a load brings rows, made visible otherwise.
     */
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One DirectoryHolder row per address; created in initView and refilled by each successful
     * load.
     */
    private BaseRecyclerAdapter<DirectoryBean.ListBean> adapter;
    /**
     * Row that was clicked last. A delete request keeps the row it was sent for and removes that
     * one when its reply arrives.
     */
    private DirectoryBean.ListBean listBean;

    /**
     * Shows an add icon on the head's right button, which clickHeadView treats as the add action,
     * and attaches the adapter with a vertical linear layout.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        setRightShow(DrawableUtil.getDrawable(R.mipmap.icon_add));
        adapter = new BaseRecyclerAdapter<>(R.layout.item_directory, DirectoryHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(adapter);

    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_directory;
    }

    @Override
    public String initHeadTitle() {
        return "地址簿";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from NewAddressActivity; edit screens
        // are started without a result, so this reload is the only refresh they get here.
        getAddress("");
    }

    @Override
    public void clickHeadView(View view) {
        super.clickHeadView(view);
        switch (view.getId()) {
            // head_rig opens NewAddressActivity in "Add" mode with request code 0, the code
            // onActivityResult checks for.
            case R.id.head_rig:
                Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                intent.putExtra("address_data", new EditAddressBean("Add"));
                startActivityForResult(intent, 0);
                break;
        }
    }
    /**
     * Requests the list with an empty period and passes the call and this fragment to
     * ObserverUtil.transform before subscribing the observer below.
     */
    private void getAddress(String period) {
        ObserverUtil.transform(MainActivity.service.getAddress(period), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // The reply is cast to BaseSingleBean, so a reply of another class throws
                        // ClassCastException here.
                        showAddresses((BaseSingleBean) baseBean);
                    }

                    protected void showAddresses(BaseSingleBean<DirectoryBean> bean) {
                        // Only a non-empty list with status 1 reaches clearAdd; otherwise the
                        // adapter is left as it was and llOrder is shown.
                        if (bean.getData().getList().size() != 0 && bean.getStatus() == 1) {
                            adapter.clearAdd(bean.getData().getList());
                            llOrder.setVisibility(View.GONE);
                            // The listener is set again on each successful load; every click first
                            // records its row in listBean, then branches on which child view was
                            // tapped.
                            adapter.setClickListener(new OnDefaultClickListener<DirectoryBean.ListBean>() {
                                @Override
                                public void onClick(View parent, View view, DirectoryBean.ListBean data, int pos) {
                                    listBean = data;
                                    switch (view.getId()) {
                                        case R.id.iv_edit:
                                            // Edit passes the row id, its current fields and its
                                            // position; it goes through the activity's
                                            // startActivity, so no result reaches
                                            // onActivityResult.
                                            Intent editIntent = new Intent(getActivity(), NewAddressActivity.class);
                                            editIntent.putExtra("id", data.getId());
                                            editIntent.putExtra("address_data", new EditAddressBean("Edit", data.getList_data_str(), data.getAddress(), data.getDistrict_adcode(), pos));
                                            getActivity().startActivity(editIntent);
                                            break;
                                        case R.id.iv_delete:
                                            // Delete is sent at once with no confirmation; the row
                                            // leaves the list only when the reply arrives.
                                            getDeleteAddress(data.getId());
                                            break;
                                        case R.id.ll_address:
                                            // Picking a row hands it back to whoever opened this
                                            // screen: the bean, with an empty mode string, goes on
                                            // the host activity's own intent before result code
                                            // 100 is set and the activity finishes.
                                            Intent intent = getActivity().getIntent();
                                            intent.putExtra("address_data", new EditAddressBean("", data.getList_data_str(), data.getAddress(), data.getDistrict_adcode(), pos));
                                            getActivity().setResult(100, intent);
                                            getActivity().finish();
                                            break;
                                    }
                                }
                            });
                        } else {
                            llOrder.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        // Besides the base handling, a failed load shows the exception's message
                        // as a toast.
                        ToolUtil.getToast(getActivity(), e.showMsg());
                    }
                }));

    }

    private void getDeleteAddress(String id) {
        // Captured now because listBean changes on the next click, which can come before this
        // reply. Example: delete row A, then tap B's edit; the reply for A still removes A.
        DirectoryBean.ListBean deleted = listBean;
        ObserverUtil.transform(MainActivity.service.getDeleteAddress(id), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {

                        if (bean.getStatus() == 1) {
                            // Any status other than 1 leaves the row in place; the server's
                            // message is shown in both cases.
                            adapter.remove(deleted);
                        }
                        ToastUtil.showShort(bean.getMsg());
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(), e.showMsg());
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for request 0 that carries a data intent is
        // passed on; with no data intent this screen stays open.
        if (requestCode == 0) {
            if (data != null) {
                // The returned bean is forwarded with its address, etAdd and addcode set back to
                // their own values, then sent to this activity's caller with result code 100, as
                // when a row is picked.
                EditAddressBean addressBean = (EditAddressBean) data.getSerializableExtra("address_data");
                String address_add = addressBean.getAddress();
                String edt_add = addressBean.getEtAdd();
                String addcode = addressBean.getAddcode();
                Intent intent = getActivity().getIntent();
                addressBean.setAddress(address_add);
                addressBean.setEtAdd(edt_add);
                addressBean.setAddcode(addcode);
                intent.putExtra("address_data", addressBean);
                getActivity().setResult(100, intent);
                getActivity().finish();
            }
        }
    }
}

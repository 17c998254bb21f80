/*
 * Shows a paged cargo hall from getHall that can be sorted by newest or by distance and filtered
 * by a car type chosen in CarTypesActivity. A one-shot AMap location fix fills lat and lng, which
 * the distance sort needs. clickposition (the sort), carTypeBean (the filter) and loadpage are
 * shared state: refresh, load-more and onActivityResult read them to build the same seven-argument
 * request. onEnd moves loadpage forward and showCommodities replaces or appends rows. Until a fix
 * arrives, a refresh in distance mode shows a toast and sends nothing.
 */
package com.bralator.bralator.ui.fragment.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarTypesBean;
import com.bralator.bralator.bean.CargoBean;
import com.bralator.bralator.bean.CommodityBean;
import com.bralator.bralator.holder.CommodityHolder;
import com.bralator.bralator.ui.activity.business.CarTypesActivity;
import com.bralator.bralator.util.IntentUtil;
import com.bralator.bralator.util.PopUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @memo 大厅列表
 */
public class CommodityFragment extends BaseDefaultFragment implements AMapLocationListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cb_comm)
    CheckBox cbComm;
    @BindView(R.id.ll_comm)
    LinearLayout llComm;
    @BindView(R.id.cb_merchant)
    CheckBox cbMerchant;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.ll_supply)
    LinearLayout ll_supply;//无货源
    @BindView(R.id.ll_stay_visit_selsect)
    LinearLayout llStayVisitSelsect;
    private BaseRecyclerAdapter<CommodityBean.ListBean> mCommodityAdapter;
    private PopUtils mPopUtils;
    /**
     * Sort options shown in the popup. Index 0 is newest ("new") and index 1 is nearest
     * ("distance"), matching clickposition; exactly one entry is selected.
     */
    List<CargoBean> cargoList = new ArrayList<>();
    /**
     * 0 sends sort "new" and 1 sends "distance". Only these two indexes come from the two-entry
     * popup.
     */
    private int clickposition = 0;
    /**
     * Next page for load-more. Refresh and a new filter reset it to 1, and onEnd moves it to
     * current_page + 1 while more pages remain.
     */
    private int loadpage = 1;
    /**
     * Null until CarTypesActivity returns a result. While null, the three filter arguments are
     * sent as empty strings.
     */
    private CarTypesBean carTypeBean;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Both stay 0 until onLocationChanged gets a fix with error code 0, which is why the refresh
     * checks for both being zero.
     */
    private double lat, lng;

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        inflate.findViewById(R.id.head_back).setVisibility(View.GONE);
        // The fix arrives asynchronously, so the first autoRefresh below runs in sort 0 ("new"),
        // which needs no coordinates.
        location();
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more uses the same four branches as refresh (filter or none, times distance or
        // newest), with loadpage instead of page 1 and without the zero-coordinate check.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {   //上拉加载
            smartRefreshLayout.finishLoadMore();
            if (carTypeBean != null) {
                if (clickposition == 1) {
                    getFreight(String.valueOf(loadpage), "distance", String.valueOf(lat), String.valueOf(lng), carTypeBean.getUse_type(),carTypeBean.getCar_type_id(), carTypeBean.getCar_length());
                } else {
                    getFreight(String.valueOf(loadpage), "new", "", "", carTypeBean.getUse_type(),carTypeBean.getCar_type_id(),carTypeBean.getCar_length());
                }
            } else {
                if (clickposition == 1) {
                    getFreight(String.valueOf(loadpage), "distance", String.valueOf(lat), String.valueOf(lng), "", "", "");
                } else {
                    getFreight(String.valueOf(loadpage), "new", "", "", "", "", "");
                }
            }
        });
        // Always requests page 1 with the current sort and filter. The branch depends on whether a
        // car type is set and on which sort is chosen.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {   //下拉刷新
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            if (carTypeBean != null) {
                if (clickposition == 1) {
                    // no location fix yet
                    if (lat == 0 && lng == 0) {
                        ToastUtil.showShort("请打开GPS获取当前位置");
                        return;
                    }
                    getFreight(String.valueOf(loadpage), "distance", String.valueOf(lat), String.valueOf(lng), carTypeBean.getUse_type(), carTypeBean.getCar_type_id(),carTypeBean.getCar_length());
                } else {
                    getFreight(String.valueOf(loadpage), "new", "", "", carTypeBean.getUse_type(), carTypeBean.getCar_type_id(), carTypeBean.getCar_length());
                }
            } else {
                if (clickposition == 1) {
                    if (lat == 0 && lng == 0) {
                        ToastUtil.showShort("请打开GPS获取当前位置");
                        return;
                    }
                    getFreight(String.valueOf(loadpage), "distance", String.valueOf(lat), String.valueOf(lng), "", "", "");
                } else {
                    getFreight(String.valueOf(loadpage), "new", "", "", "", "", "");
                }
            }
        });
        mPopUtils = new PopUtils(getActivity());
        // The order here defines what clickposition means, so the labels must stay at index 0 and
        // 1.
        cargoList.add(new CargoBean("最新发布", true));
        cargoList.add(new CargoBean("离我最近", false));

        // Checking the box opens the sort popup under llComm and unchecking it closes the popup. A
        // pick stores the index, relabels the box, moves the selection, closes the popup 50 ms
        // later and reloads from page 1 through the refresh listener.
        cbComm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPopUtils.filterTabToggle(isChecked, llComm, cargoList,
                    (parentView, itemView, position, id) -> {
                        clickposition = position;
                        cbComm.setText(cargoList.get(position).getChooseBean().getName());
                        for (int i = 0; i < cargoList.size(); i++) {
                            cargoList.get(i).setSelected(i == position);
                        }
                        // 刷新列表，更改选择状态
                        mPopUtils.notifyDataSetChanged();

                        // 关闭筛选列表
                        new Handler().postDelayed(() -> mPopUtils.hidePopListView(), 50);
                        //  刷新列表
                        smartRefreshLayout.autoRefresh();
                    }, cbComm
            );
        });
        // Any check change, on or off, opens the car type picker with request code 0, which
        // onActivityResult handles.
        cbMerchant.setOnCheckedChangeListener((buttonView, isChecked) -> {
            startActivityForResult(new Intent(getActivity(), CarTypesActivity.class), 0);

        });

        mCommodityAdapter = new BaseRecyclerAdapter<>(R.layout.item_commodity, CommodityHolder.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context()));
        mRecyclerView.setAdapter(mCommodityAdapter);
        // Runs the refresh listener, so the first page loads with sort "new" and no filter.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the car type picker was started with.
        if (requestCode == 0) {
            // When the picker returns no data, the current filter and list stay as they are.
            if (data != null) {
                carTypeBean = new CarTypesBean();
                // The picker's serialized "cartype_data" extra replaces the instance created
                // above.
                carTypeBean = (CarTypesBean) data.getSerializableExtra("cartype_data");
                loadpage = 1;
                if (clickposition == 1) {
                    // Page 1 is requested directly here, and autoRefresh then runs the refresh
                    // listener, which requests page 1 again with the same sort and filter.
                    getFreight(String.valueOf(loadpage), "distance", String.valueOf(lat), String.valueOf(lng), carTypeBean.getUse_type(), carTypeBean.getCar_type_id(),carTypeBean.getCar_length());
                    smartRefreshLayout.autoRefresh();
                } else if (clickposition == 0) {
                    getFreight(String.valueOf(loadpage), "new", "", "", carTypeBean.getUse_type(), carTypeBean.getCar_type_id(), carTypeBean.getCar_length());
                    smartRefreshLayout.autoRefresh();
                }
            }
        }

    }

    /**
     * sort "distance" goes with the location as text; sort "new" goes with empty coordinates.
     * useType, carTypeId and carLength are empty when no filter is set.
     */
    private void getFreight(String pageStr, String sort, String lat, String lng,String useType, String carTypeId, String carLength) {
        ObserverUtil
                .transform(MainActivity.service.getHall(pageStr, sort, lat, lng,useType, carTypeId, carLength),this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<CommodityBean>>() {
                    @Override
                    public void onEnd(BaseSingleBean<CommodityBean> result) {
                        super.onEnd(result);
                        if (result != null && result.getData() != null) {
                            // Example: page 1 of last_page 3 sets loadpage to 2 and re-enables
                            // pull-up; on the last page pull-up is closed.
                            if (result.getData().getCurrent_page() < result.getData().getLast_page()) {
                                loadpage = result.getData().getCurrent_page() + 1;
                                smartRefreshLayout.setNoMoreData(false); //恢复上拉状态
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(BaseSingleBean<CommodityBean> result) {
                        showCommodities(result);
                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        // Errors show the server's message as a toast after the base handling.
                        ToolUtil.getToast(getActivity(),cause.showMsg());
                    }
                }));
    }

    /**
     * Unlike the non-empty branch, an empty later page also shows the empty view over the rows
     * already loaded.
     */
    protected void showCommodities(BaseSingleBean<CommodityBean> result) {
        // On an empty page the empty view shows; an empty first page also drops the rows of the
        // earlier sort or filter.
        if (result.getStatus() != 1 || result.getData().getList().size() == 0) {
            ll_supply.setVisibility(View.VISIBLE);
            if (result.getData().getCurrent_page() == 1) {
                mCommodityAdapter.clearAdd(result.getData().getList());
            }
        } else {
            if (result.getData().getCurrent_page() == 1) {
                mCommodityAdapter.clearAdd(result.getData().getList());
            } else {
                // Later pages are appended to the rows already shown.
                mCommodityAdapter.addAll(result.getData().getList());
            }
            ll_supply.setVisibility(View.GONE);
            mCommodityAdapter.setClickListener(new OnDefaultClickListener<CommodityBean.ListBean>() {
                @Override
                public void onClick(View parentView, View clickView, CommodityBean.ListBean data,
                                    int position) {
                    // The row's id is passed to IntentUtil under the key "id", together with the
                    // "Datailses" string.
                    IntentUtil.getIntentActivity(getActivity(), "Datailses", "id", data.getId());
                }
            });
        }
    }

    @Override
    public String initHeadTitle() {
        // Title text for the header.
        return "货源大厅";
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_commoditytab;
    }

    /**
     * Creates the location client, asks for a single fix and starts it. The result comes back to
     * onLocationChanged on this fragment.
     */
    private void location() {
        //初始化client
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();      //启动定位
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the client created by location() in initView.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Tapping a row container flips its check box, which runs that box's change listener set in
     * initView. The check boxes toggle themselves, and no other id does anything here.
     */
    @OnClick({R.id.cb_comm, R.id.ll_comm, R.id.cb_merchant, R.id.ll_merchant, R.id.ll_stay_visit_selsect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comm:
                if (cbComm.isChecked()) {
                    cbComm.setChecked(false);
                } else {
                    cbComm.setChecked(true);
                }
                break;
            case R.id.ll_merchant:
                if (cbMerchant.isChecked()) {
                    cbMerchant.setChecked(false);
                } else {
                    cbMerchant.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is AMap's success code; failed fixes leave lat and lng at their last
            // values.
            if (amapLocation.getErrorCode() == 0) {
                int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                lat = amapLocation.getLatitude();//获取纬度
                lng = amapLocation.getLongitude();//获取经度
                // One good fix is enough, so updates stop here, in addition to the one-shot
                // option.
                mLocationClient.stopLocation();
            }
        }
    }

}

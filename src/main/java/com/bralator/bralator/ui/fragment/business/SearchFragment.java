/*
 * Shows a paged list of car listings from the server, filtered by a name read from the host
 * activity's intent and by the device's position. initView starts a location request whose first
 * good fix fills lat and lng, sets up the list adapter, and connects pull-to-refresh and load-more
 * to getCarList. autoRefresh then sends the first request. Each response either replaces the list
 * (page 1) or appends to it, and onEnd either advances loadpage or marks the end of the data. The
 * location client is created in initView and released in onDestroy.
 */
package com.bralator.bralator.ui.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarOptionBean;
import com.bralator.bralator.holder.CarOptionHolder;
import com.bralator.bralator.util.IntentUtil;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment extends BaseDefaultFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initView with the row layout and holder class; its click listener is set again
     * after each successful load.
     */
    private BaseRecyclerAdapter<CarOptionBean.ListBean> adapter;
    
    /**
     * Page number that the next load-more sends. It starts at 1, refresh resets it to 1, and onEnd
     * advances it only while the server reports more pages.
     */
    private int loadpage=1;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates of the last successful fix. Both stay 0.0 until a fix arrives, and each request
     * sends whatever values they hold at that moment, converted to strings.
     */
    private double lat;
    private double lng;

    @Override
    public void initView(View view) {
        super.initView(view);
        mlocationClient=new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationOption(mLocationOption);
        //异步获取定位结果
        mlocationClient.setLocationListener(amapLocation -> {
            // A null result or a nonzero error code is ignored and updates keep running. The first
            // fix with error code 0 stores the coordinates and stops further updates.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    lat=amapLocation.getLatitude();
                    lng=amapLocation.getLongitude();
                    mlocationClient.stopLocation();
                }
            }
        });
        mlocationClient.startLocation();

        adapter = new BaseRecyclerAdapter<>(R.layout.item_onlineoption, CarOptionHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(adapter);


        // The name filter is read once here and captured by both listeners. If the extra is
        // absent, getStringExtra returns null and that null is passed to every request.
        String name = getActivity().getIntent().getStringExtra("name");
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The refresh indicator closes at once rather than when the reply arrives; the reply
            // updates the list on its own later.
            smartRefreshLayout.finishRefresh();
            // Asks for page 1 again, so a reply with current_page 1 makes showCarList replace the
            // old rows instead of appending to them.
            loadpage = 1;
            getCarList(String.valueOf(loadpage),String.valueOf(lat),String.valueOf(lng),name);
        });
        // Auto load-more is turned off, so load-more runs only when the user pulls up at the end
        // of the list.
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Sends loadpage as onEnd left it. For example, after page 1 of 3 onEnd sets loadpage to
        // 2, so this pull requests page 2.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            getCarList(String.valueOf(loadpage),String.valueOf(lat),String.valueOf(lng),name);
        });

        // Fires the refresh listener so the first page loads without user action; lat and lng hold
        // whatever the location listener has stored by then.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates if no fix ever arrived, then releases the client.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_searchonlineoption;
    }

    @Override
    public String initHeadTitle() {
        return "在线车源";
    }

    /**
     * Sends page, coordinates and name to the car-list call. The reply reaches the observer below
     * through onSuccess and onEnd, or through handleError on failure.
     */
    private void getCarList(String page, String lat, String lng, String name) {
        ObserverUtil.transform(MainActivity.service.getCarList(page, lat, lng, name), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {

                    @Override
                    public void onEnd(BaseBean baseBean) {
                        // Casts to the typed response and passes it to the overload below, which
                        // drives paging.
                        onEnd((BaseSingleBean<CarOptionBean>) baseBean);
                    }

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        showCarList((BaseSingleBean<CarOptionBean>) baseBean);
                    }

                    protected void showCarList(BaseSingleBean<CarOptionBean> carOptionBean) {
                        // The toast appears only when status is 1 and the page has no rows. The
                        // adapter is still updated, so an empty page 1 clears the list.
                        if (carOptionBean.getData().getList().size() == 0 && carOptionBean.getStatus() == 1) {
                            ToastUtil.showShort("暂无您搜索的内容");
                        }
                        // Page 1 replaces the rows and any other page appends. For example,
                        // current_page 2 adds its rows after those from page 1.
                        if (carOptionBean.getData().getCurrent_page() == 1) {
                            adapter.clearAdd(carOptionBean.getData().getList());
                        }else {
                            adapter.addAll(carOptionBean.getData().getList());
                        }
                        // Replaces the previous listener on every successful load. A tap on the
                        // message icon opens a chat using the row's accid, and a tap on the name
                        // opens the profile screen with the row's id as userid.
                        adapter.setClickListener(new OnDefaultClickListener<CarOptionBean.ListBean>() {
                            @Override
                            public void onClick(View view, View childView, CarOptionBean.ListBean data, int position) {
                                switch (childView.getId()) {
                                    case R.id.iv_onlinemessage:
                                        Bundle bundle = new Bundle();
                                        CommodityActivity.start(getActivity(), data.getAccid(),
                                                SessionHelper.getMyP2pCustomization(), bundle);
                                        break;
                                    case R.id.ll_name:
                                        IntentUtil.getIntentActivity(getActivity(), "PersonalActivity", "userid", data.getId());
                                        break;
                                }
                            }
                        });
                    }

                    // Runs after each response. A null response or missing data leaves loadpage
                    // and the no-more-data state unchanged.
                    public void onEnd(BaseSingleBean<CarOptionBean> carOptionBean) {
                        super.onEnd(carOptionBean);
                            if (carOptionBean != null && carOptionBean.getData() != null){
                                // While current_page is below last_page, the counter moves on and
                                // load-more stays open. For example, page 3 of 3 blocks load-more
                                // until a later reply again reports pages left.
                                if (carOptionBean.getData().getCurrent_page() < carOptionBean.getData().getLast_page()){
                                    loadpage++;
                                    smartRefreshLayout.setNoMoreData(false);
                                }else {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            }
                    }
                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        // The failure is shown as a toast with the cause's message, and the list
                        // keeps its current rows.
                        ToolUtil.getToast(getActivity(),exceptionCause.showMsg());
                    }
                }));
    }
}

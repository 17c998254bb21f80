/*
 * Lists online vehicles page by page in a SmartRefreshLayout. initView starts an AMap location
 * request, sets up the adapter and pull handlers, then triggers an automatic refresh. A refresh
 * resets loadpage to 1, a load-more requests loadpage, and after each answer onEnd either advances
 * loadpage or marks the end. The coordinates are fields that the location callback overwrites, so
 * any request sent before the first fix carries "0.0" for both. Tapping an item's message icon
 * opens a chat with its accid, and tapping its name opens a personal page.
 */
package com.bralator.bralator.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bralator.bralator.ui.activity.business.SearchsActivity;
import com.bralator.bralator.util.IntentUtil;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 在线车源 (home tab 0): the online vehicles near the user, page by page, with the last known
 * coordinates and no search words; the search bar above the list opens SearchsActivity.
 */
public class OnlineOptionFragment extends BaseDefaultFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds every loaded page; a page-1 answer replaces the contents and later pages are appended.
     */
    private BaseRecyclerAdapter<CarOptionBean.ListBean> adapter;

    /**
     * The next page to request. It starts at 1, a refresh resets it to 1, and it rises only in
     * onEnd when the current page is below the last page. For example, page 2 of 3 makes it 3,
     * while page 3 of 3 leaves it as is and shows no more data.
     */
    private int loadpage = 1;

    /**
     * Created in initView; onDestroy stops and destroys it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private double lat;
    private double lng;

    @Override
    public void initView(View view) {
        super.initView(view);
        // A home tab: there is nothing to go back to.
        view.findViewById(R.id.head_back).setVisibility(View.GONE);
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationOption(mLocationOption);
        // On success the coordinates are kept and the client is stopped, so one fix is taken per
        // view. A nonzero error code does not stop it, and the previous coordinates stay.
        mlocationClient.setLocationListener(amapLocation -> {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                    mlocationClient.stopLocation();
                }
            }
        });
        mlocationClient.startLocation();

        adapter = new BaseRecyclerAdapter<>(R.layout.item_onlineoption, CarOptionHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Closes the spinner right away, before the answer arrives, whatever the request's
            // outcome.
            smartRefreshLayout.finishRefresh();
            loadpage = 1;
            getCarList(String.valueOf(loadpage), String.valueOf(lat), String.valueOf(lng));
        });
        smartRefreshLayout.setEnableNestedScroll(false);
        // With auto load-more off, further pages load only when the user pulls up past the end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Requests loadpage as it stands; onEnd already raised it after the previous answer, so
        // this is the next page. Two pulls before an answer arrives request the same page twice.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            getCarList(String.valueOf(loadpage), String.valueOf(lat), String.valueOf(lng));
        });
        // Fires the refresh listener, so the first page loads without a pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the client created in initView, so this depends on initView having
        // run.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_onlineoption;
    }

    @Override
    public String initHeadTitle() {
        return "在线车源";
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        startActivity(new Intent(getActivity(), SearchsActivity.class));
    }

    /**
     * page, lat and lng go to the server as strings, and the last argument is empty search words.
     */
    private void getCarList(String page, String lat, String lng) {
        // No search words: the whole list of online vehicles, nearest by the given coordinates.
        ObserverUtil.transform(MainActivity.service.getCarList(page, lat, lng, ""), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {

                    // The observer is raw, so these bridges cast the base bean to
                    // BaseSingleBean<CarOptionBean> and pass it to the typed versions.
                    @Override
                    public void onEnd(BaseBean baseBean) {
                        // Calls the overload that takes BaseSingleBean<CarOptionBean>, not this
                        // method, because of the argument's cast type.
                        onEnd((BaseSingleBean<CarOptionBean>) baseBean);
                    }

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        showCarList((BaseSingleBean<CarOptionBean>) baseBean);
                    }

                    protected void showCarList(BaseSingleBean<CarOptionBean> carOptionBean) {
                        // The toast shows only when an empty page comes with status 1; the list is
                        // still replaced or appended below, so an empty page 1 clears it.
                        if (carOptionBean.getData().getList().size() == 0 && carOptionBean.getStatus() == 1) {
                            ToastUtil.showShort("暂无在线车源");
                        }
                        // Page 1 replaces the list, any other page is appended.
                        if (carOptionBean.getData().getCurrent_page() == 1) {
                            adapter.clearAdd(carOptionBean.getData().getList());
                        } else {
                            adapter.addAll(carOptionBean.getData().getList());
                        }
                        // Set again on every answer, with a listener that behaves the same each
                        // time.
                        adapter.setClickListener(new OnDefaultClickListener<CarOptionBean.ListBean>() {
                            @Override
                            public void onClick(View view, View childView, CarOptionBean.ListBean data, int position) {
                                // Only the message icon and the name area have actions; taps on
                                // other children do nothing.
                                switch (childView.getId()) {
                                    case R.id.iv_onlinemessage:
                                        Bundle bundle = new Bundle();
                                        CommodityActivity.start(getActivity(), data.getAccid(),
                                                SessionHelper.getMyP2pCustomization(), bundle);
                                        break;
                                    case R.id.ll_name:
                                        // Passes the item's id under "userid" to the screen named
                                        // PersonalActivity.
                                        IntentUtil.getIntentActivity(getActivity(), "PersonalActivity", "userid", data.getId());
                                        break;
                                }
                            }
                        });
                    }

                    public void onEnd(BaseSingleBean<CarOptionBean> carOptionBean) {
                        super.onEnd(carOptionBean);
                        // A null bean or missing data leaves loadpage and the no-more state
                        // unchanged.
                        if (carOptionBean != null && carOptionBean.getData() != null) {
                            if (carOptionBean.getData().getCurrent_page() < carOptionBean.getData().getLast_page()) {
                                loadpage++;
                                // Turns load-more back on after an earlier answer had marked the
                                // end, for example when a refresh follows the last page.
                                smartRefreshLayout.setNoMoreData(false);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        // After the base handling, the error message is shown as a toast; paging
                        // state is left unchanged.
                        ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
                    }
                }));
    }
}

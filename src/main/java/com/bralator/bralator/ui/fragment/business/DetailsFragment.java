/*
 * Shows the details of one order, identified by the "id" intent extra, and lets the user act on
 * it. initView sets up the row list and starts a location request whose callback stores
 * coordinates and an address in fields. onResume calls getRead, whose success callback fills the
 * text views, toggles panels by order_status, stores detailsBean and sets the row click listener.
 * Row taps and onViewClicked read detailsBean and the stored location to open dialing, route,
 * evaluation or navigation screens, or call getAgain_release or getDelete, which finish the
 * activity on status 1. The location client is created in initView and released in onDestroy.
 */
package com.bralator.bralator.ui.fragment.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.DialogUtils;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DetailsBean;
import com.bralator.bralator.bean.LocationBean;
import com.bralator.bralator.holder.DetailsHolder;
import com.bralator.bralator.ui.activity.business.CallActivity;
import com.bralator.bralator.ui.activity.business.EvaluationActivity;
import com.bralator.bralator.ui.activity.business.RouteShowActivity;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.session.SessionHelper;

import java.net.URISyntaxException;

/**
 * Fragment whose bound views are filled from the server's DetailsBean; the fields below carry
 * state shared between the location callback, the network callbacks and the click handlers.
 */
public class DetailsFragment extends BaseDefaultFragment {
    @BindView(R.id.rb_ratingBar)
    RatingBar rb_ratingBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_depart)
    TextView tvDepart;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.tv_addressdepart)
    TextView tvAddressdepart;
    @BindView(R.id.tv_addressarrive)
    TextView tvAddressarrive;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_paymoney)
    TextView tvPaymoney;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_online)
    TextView tv_online;

    @BindView(R.id.fl_revocation)
    LinearLayout fl_revocation;

    @BindView(R.id.fl_again)
    LinearLayout fl_again;

    @BindView(R.id.ll_NestedScrollView)
    LinearLayout ll_NestedScrollView;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;

    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ll_fragment)
    FrameLayout llFragment;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;

    /**
     * Adapter for the detail rows; each row uses the item_details layout and is bound by
     * DetailsHolder.
     */
    BaseRecyclerAdapter<DetailsBean.ListBean> mDetailsAdapter;
    /**
     * Order id taken from the activity intent in initView; getRead, getAgain_release and getDelete
     * all send it to the server.
     */
    private String id;
    /**
     * Written only by the location callback after a fix with error code 0, and read when a "map"
     * row is tapped; it stays 0.0 until such a fix arrives.
     */
    double longitude;
    double latitude;
    /**
     * The last data loaded by getRead with status 1 and non-null data; it is null until then,
     * which onViewClicked checks before reading it.
     */
    DetailsBean detailsBean;
    /**
     * Holds the dialog being shown so its button lambdas can dismiss it; each phone tap builds a
     * new one and overwrites this field.
     */
    DialogUtils dialogUtils;
    /**
     * Instance used only to call getCallOwner and getCallInfo before a call is placed.
     */
    CallActivity callActivity;
    RxPermissions mPermissions;
    /**
     * Province and city from the last good fix, used as the start name in the navigation URI.
     */
    String address;

    @Override
    public void initView(View view) {
        super.initView(view);

        // Built from the host activity and used by both phone dialogs to request CALL_PHONE at the
        // moment of the call.
        mPermissions = new RxPermissions(getActivity());

        // Starts the location request at setup, so a position can be available before the user
        // taps a "map" row.
        getLocation();
        callActivity = new CallActivity();

        mDetailsAdapter = new BaseRecyclerAdapter<>(R.layout.item_details, DetailsHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        // Turns off nested scrolling for the list, leaving scrolling to a parent that supports it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mDetailsAdapter);

        // Read after the views are set up; getRead in onResume uses it.
        id = getActivity().getIntent().getStringExtra("id");
    }

    /*获取位置信息*/
    public AMapLocationClient mlocationClient;
    /**
     * Default location options; getLocation creates a new instance and passes it unchanged to the
     * client.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates the location client, registers a listener that keeps the first good fix, then starts
     * locating.
     */
    private void getLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位监听
        mlocationClient.setLocationListener(amapLocation -> {
            // A null result or a nonzero error code stores nothing and does not stop the client.
            if (null != amapLocation) {
                int errorCode = amapLocation.getErrorCode();
                if (errorCode == 0) {

                    //可在其中解析amapLocation获取相应内容
                    longitude = amapLocation.getLongitude();//获取经度
                    latitude = amapLocation.getLatitude();//获取纬度

                    // Province and city are joined with no separator, e.g. province "P" and city
                    // "C" give "PC".
                    address = amapLocation.getProvince() + amapLocation.getCity();
                    // Stops the client once a fix succeeds, so later fixes do not overwrite the
                    // stored values.
                    mlocationClient.stopLocation();
                }
            }
        });

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // Options must be set before startLocation so the request uses them.
        mlocationClient.startLocation();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches the details each time the fragment resumes, so they are loaded again after
        // returning from any screen this fragment starts.
        getRead(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and then destroys the client created in initView; this relies on initView having
        // run.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    /**
     * Loads the order and, on success, updates every part of the screen; the callbacks are tied to
     * this fragment through ObserverUtil.transform.
     */
    private void getRead(String id) {
        ObserverUtil.transform(MainActivity.service.getRead(id), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<DetailsBean>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(BaseSingleBean<DetailsBean> bean) {

                        // Only status 1 with non-null data changes the screen; any other reply
                        // leaves the views as they were.
                        if (bean.getStatus() == 1) {
                            if (bean.getData() != null) {
                                // Hands the new row list to the adapter before the header fields
                                // are filled.
                                mDetailsAdapter.clearAdd(bean.getData().getList());

                                // Stored before the views are filled so click handlers see the
                                // same data that is on screen.
                                detailsBean = bean.getData();

                                if (bean.getData().getOrder_number() != null) {
                                    // For example, an order number of "A1" shows "运单编号:A1"; a null
                                    // number clears the text.
                                    tv_order.setText("运单编号:" + bean.getData().getOrder_number());
                                } else {
                                    tv_order.setText("");
                                }

                                tvType.setText(bean.getData().getUse_type_text());
                                tvDepart.setText(bean.getData().getStart_city_name());
                                tvArrive.setText(bean.getData().getEnd_city_name());
                                // Start and end districts are read without a null check, so the
                                // reply must include both.
                                tvAddressdepart.setText(bean.getData().getStart_district().getName());
                                tvAddressarrive.setText(bean.getData().getEnd_district().getName());
                                // Mileage is shown between a label and a trailing "M", e.g. 12
                                // gives "里程12M".
                                tvDistance.setText("里程" + bean.getData().getMileage() + "M");
                                tvPaytime.setText(bean.getData().getInfo_cost_pay_time());
                                // Statuses 0, 1, 3, 5, 6 and any other value show llFragment and
                                // make ll_NestedScrollView INVISIBLE, keeping its space; statuses
                                // 2 and 4 set both to GONE. fl_revocation is changed only in the 2
                                // and 4 branches.
                                if (bean.getData().getOrder_status() == 1) {
                                    fl_again.setVisibility(View.GONE);
                                    llFragment.setVisibility(View.VISIBLE);
                                    ll_NestedScrollView.setVisibility(View.INVISIBLE);

                                    tv_name.setText(bean.getData().getPay_user().getName());

                                    // A missing or empty photo falls back to the bundled
                                    // placeholder image.
                                    if (!TextUtils.isEmpty(bean.getData().getPay_user().getPhoto())) {
                                        Glide.with(getActivity()).load(bean.getData().getPay_user().getPhoto()).into(iv_photo);
                                    } else {
                                        Glide.with(getActivity()).load(R.mipmap.icon_photo).into(iv_photo);
                                    }


                                    // An is_assess_info of 1 shows the location row and hides the
                                    // evaluate row, 0 does the reverse, and any other value leaves
                                    // both as they were.
                                    if (bean.getData().getIs_assess_info() == 1) {
                                        ll_location.setVisibility(View.VISIBLE);
                                        ll_evaluate.setVisibility(View.GONE);
                                    } else if (bean.getData().getIs_assess_info() == 0) {
                                        ll_evaluate.setVisibility(View.VISIBLE);
                                        ll_location.setVisibility(View.GONE);
                                    }
                                    // A star value of 0 hides the bar; otherwise it is shown and
                                    // made not clickable so it only displays, e.g. 4 gives
                                    // setStar(4).
                                    if (bean.getData().getDriver_assess_star() != 0) {
                                        rb_ratingBar.setVisibility(View.VISIBLE);
                                        rb_ratingBar.setClickable(false);
                                        rb_ratingBar.setStar(bean.getData().getDriver_assess_star());
                                    } else {
                                        rb_ratingBar.setVisibility(View.GONE);
                                    }
                                } else if (bean.getData().getOrder_status() == 0) {
                                    // Status 0 matches status 1 except that the location row is
                                    // always shown and the rating bar is not touched.
                                    fl_again.setVisibility(View.GONE);
                                    llFragment.setVisibility(View.VISIBLE);
                                    ll_NestedScrollView.setVisibility(View.INVISIBLE);

                                    tv_name.setText(bean.getData().getPay_user().getName());

                                    if (!TextUtils.isEmpty(bean.getData().getPay_user().getPhoto())) {
                                        Glide.with(getActivity()).load(bean.getData().getPay_user().getPhoto()).into(iv_photo);
                                    } else {
                                        Glide.with(getActivity()).load(R.mipmap.icon_photo).into(iv_photo);
                                    }
                                    ll_location.setVisibility(View.VISIBLE);
                                    ll_evaluate.setVisibility(View.GONE);

                                } else if (bean.getData().getOrder_status() == 2) {

                                    // Status 2 shows the re-publish button only when is_republish
                                    // is 0.
                                    if (bean.getData().getIs_republish() == 0) {
                                        fl_again.setVisibility(View.VISIBLE);
                                    } else {
                                        fl_again.setVisibility(View.GONE);
                                    }


                                    llFragment.setVisibility(View.GONE);
                                    fl_revocation.setVisibility(View.GONE);

                                    ll_NestedScrollView.setVisibility(View.GONE);
                                } else if (bean.getData().getOrder_status() == 4) {
                                    // Status 4 shows only the revocation button, which calls
                                    // getDelete when tapped.
                                    fl_revocation.setVisibility(View.VISIBLE);
                                    llFragment.setVisibility(View.GONE);
                                    ll_NestedScrollView.setVisibility(View.GONE);
                                    fl_again.setVisibility(View.GONE);

                                } else if (bean.getData().getOrder_status() == 6 || bean.getData().getOrder_status() == 5 || bean.getData().getOrder_status() == 3) {
                                    // Statuses 3, 5 and 6 share the status 0 layout.
                                    fl_again.setVisibility(View.GONE);
                                    llFragment.setVisibility(View.VISIBLE);
                                    ll_NestedScrollView.setVisibility(View.INVISIBLE);

                                    tv_name.setText(bean.getData().getPay_user().getName());

                                    if (!TextUtils.isEmpty(bean.getData().getPay_user().getPhoto())) {
                                        Glide.with(getActivity()).load(bean.getData().getPay_user().getPhoto()).into(iv_photo);
                                    } else {
                                        Glide.with(getActivity()).load(R.mipmap.icon_photo).into(iv_photo);
                                    }
                                    ll_location.setVisibility(View.VISIBLE);
                                    ll_evaluate.setVisibility(View.GONE);

                                } else {
                                    // Any other status shows the pay-user panel without a rating
                                    // and with the location row.
                                    llFragment.setVisibility(View.VISIBLE);
                                    ll_NestedScrollView.setVisibility(View.INVISIBLE);
                                    rb_ratingBar.setVisibility(View.GONE);
                                    ll_location.setVisibility(View.VISIBLE);
                                    ll_evaluate.setVisibility(View.GONE);
                                }

                                // The listener is set again on each successful load; each tap gets
                                // that row's own ListBean.
                                mDetailsAdapter.setClickListener(new OnDefaultClickListener<DetailsBean.ListBean>() {
                                    @Override
                                    public void onClick(View convertView, View v, DetailsBean.ListBean listBean, int position) {
                                        // Only the "phone" and "map" row types react; rows of
                                        // other types do nothing.
                                        if (listBean.getType().equals("phone")) {

                                            dialogUtils = new DialogUtils(getActivity()).builder()
                                                    .setSubTitle(listBean.getPhone(), getResources().getColor(R.color.sd_color_black))
                                                    .setCancelable(false)
                                                    .setNegativeButton("取消", view -> {
                                                        dialogUtils.dismiss();
                                                    })
                                                    .setPositiveButton("呼叫", getResources().getColor(R.color.color_0D4FC7), view -> {
                                                        // Runs when "呼叫" is pressed, before the permission
                                                        // request and whatever its result.
                                                        callActivity.getCallOwner(listBean.getPhone(), listBean.getValue());
                                                        // The call is dialed only if CALL_PHONE is granted;
                                                        // a denial ends with nothing further.
                                                        mPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                                                            if (aBoolean) {
                                                                EditTextUtil.callPhone(getActivity(), listBean.getPhone());
                                                            }
                                                        });
                                                        // The dialog is dismissed at once, without waiting
                                                        // for the permission result.
                                                        dialogUtils.dismiss();

                                                    });
                                            // The dialog cannot be cancelled by touching outside
                                            // it, so it closes only through its two buttons.
                                            dialogUtils.show();


                                        } else if (listBean.getType().equals("map")) {

                                            try {
                                                // The route URI uses the stored latitude, longitude
                                                // and encoded address as the start, and the row's
                                                // coordinates and encoded value as the destination.
                                                Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname" + "&slat=" + latitude + "&slon=" + longitude + "&sname=" + Uri.encode(address) + "&dlat=" + listBean.getCoord().getLat() + "&dlon=" + listBean.getCoord().getLng() + "&dname=" + Uri.encode(listBean.getValue()) + "&dev=0&m=0&t=0");
                                                // The navigation intent is built first but started
                                                // only if the map app is installed.
                                                boolean installed = isInstalled("com.autonavi.minimap");
                                                if (!installed) {
                                                    ToastUtil.showShort("请您先安装高德地图客户端");
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } catch (URISyntaxException e) {
                                                // A malformed URI only prints the stack trace; no
                                                // navigation starts and no message is shown.
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                });


                            }

                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        // Only this exact server message closes the screen with a "货源已删除" toast;
                        // other errors get just the base handling.
                        if ("不存在的记录".equals(e.showMsg())) {
                            ToastUtil.showShort("货源已删除");
                            getActivity().finish();
                        }
                    }
                }));
    }

    /**
     * Sends the re-publish request for the current id; fl_again calls it.
     */
    private void getAgain_release(String id) {
        ObserverUtil.transform(MainActivity.service.getAgain_release(id), this).subscribe(SubscriberFactory
                .newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // On status 1 the activity is finished and the server message is still
                        // shown.
                        if (bean.getStatus() == 1) {
                            getActivity().finish();
                        }
                        // Shown for every status, so a failing reply shows its message too.
                        ToastUtil.showShort(bean.getMsg());
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(),e.showMsg());
                    }
                }));


    }

    /**
     * Sends the delete request for the current id; fl_revocation calls it.
     */
    private void getDelete(String id) {
        ObserverUtil.transform(MainActivity.service.getDelete(id), this).subscribe(SubscriberFactory
                .newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // On any status but 1 the reply is ignored with no message.
                        if (bean.getStatus() == 1) {
                            ToastUtil.showShort(bean.getMsg());
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(),e.showMsg());

                    }
                }));


    }

    /**
     * Title shown in the header for this fragment.
     */
    @Override
    public String initHeadTitle() {
        return "详情";
    }

    /**
     * Layout inflated for this fragment; the bound view ids above must exist in it.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_details;
    }

    /**
     * Bound to seven views; each case below matches one of the ids listed here.
     */
    @OnClick({R.id.fl_revocation, R.id.ll_online, R.id.ll_location, R.id.ll_phone, R.id.tv_line, R.id.fl_again, R.id.ll_evaluate})
    public void onViewClicked(View view) {
        // The branches read detailsBean, which getRead sets only after a successful response with
        // status 1 and non-null data, so a tap before the first load completes does nothing.
        if (detailsBean == null) {
            return;
        }
        // Ids in the list without a case do nothing.
        switch (view.getId()) {
            case R.id.ll_phone:
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setSubTitle(detailsBean.getPay_user().getPhone(), getResources().getColor(R.color.sd_color_black))
                        .setCancelable(false)
                        .setNegativeButton("取消", view1 -> {
                            dialogUtils.dismiss();
                        })
                        .setPositiveButton("呼叫", getResources().getColor(R.color.color_0D4FC7), view1 -> {
                            // Called with the pay user's id before the permission request,
                            // whatever its result.
                            callActivity.getCallInfo(detailsBean.getPay_user().getId());
                            mPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    EditTextUtil.callPhone(getActivity(), detailsBean.getPay_user().getPhone());
                                }
                            });

                            dialogUtils.dismiss();

                        });
                dialogUtils.show();
                break;
            case R.id.tv_line:
                Intent lineIntent = new Intent(getActivity(), RouteShowActivity.class);
                // A "line" LocationBean carries the start and end district coordinates for
                // RouteShowActivity.
                lineIntent.putExtra("location_data", new LocationBean("line", detailsBean.getStart_district().getLat(), detailsBean.getStart_district().getLng(),
                        detailsBean.getEnd_district().getLat(), detailsBean.getEnd_district().getLng()));
                startActivity(lineIntent);
                break;
            case R.id.ll_location:
                Intent intent = new Intent(getActivity(), RouteShowActivity.class);
                // A "location" LocationBean repeats the pay user's single position as both start
                // and end.
                intent.putExtra("location_data", new LocationBean("location", detailsBean.getPay_user().getLocation_coord_lat(), detailsBean.getPay_user().getLocation_coord_lng(),
                        detailsBean.getPay_user().getLocation_coord_lat(), detailsBean.getPay_user().getLocation_coord_lng()));
                startActivity(intent);
                break;
            case R.id.fl_again:
                // Uses the intent id, not detailsBean's id.
                getAgain_release(id);
                break;
            case R.id.fl_revocation:
                // Also uses the intent id; the activity finishes only if the server returns status
                // 1.
                getDelete(id);
                break;
            case R.id.ll_online:
                Bundle bundle = new Bundle();
                // Opens CommodityActivity for the pay user's accid with SessionHelper's P2P
                // customization and an empty bundle.
                CommodityActivity.start(getActivity(), detailsBean.getPay_user().getAccid(),
                        SessionHelper.getMyP2pCustomization(), bundle);
                break;
            case R.id.ll_evaluate:
                Intent intentevaluate = new Intent(getActivity(), EvaluationActivity.class);
                // EvaluationActivity receives the order id and the pay user's photo and name as
                // extras.
                intentevaluate.putExtra("id", detailsBean.getId());
                intentevaluate.putExtra("photo", detailsBean.getPay_user().getPhoto());
                intentevaluate.putExtra("name", detailsBean.getPay_user().getName());
                startActivity(intentevaluate);
                break;
        }
    }


    /**
     * 检查应用是否已安装
     *
     * @param packagename 包名
     * @return true，已安装；false，未安装
     */
    final boolean isInstalled(String packagename) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which maps to
        // false; flag 0 asks for no extra package data.
        try {
            getActivity().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}

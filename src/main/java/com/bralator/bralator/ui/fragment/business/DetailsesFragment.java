/*
 * Shows the details of one order, with a one-shot device location used as the start point for map
 * routing. initView starts an asynchronous location request and reads the order id from the host
 * activity's intent. It then sets up the item list and asks MainActivity.service for the order. A
 * successful response fills the text views, the avatar and the list, stores the response in
 * detailsesBean for the line and phone click handlers, and installs an item click listener. That
 * listener builds a map-app route intent from the stored latitude, longitude and city to the
 * tapped item's coordinates. Both flows are asynchronous: clicks before the response do nothing,
 * and a route built before the location fix starts at 0.0, 0.0.
 */
package com.bralator.bralator.ui.fragment.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.DetailsesBean;
import com.bralator.bralator.bean.LocationBean;
import com.bralator.bralator.holder.DetailsesHolder;
import com.bralator.bralator.ui.activity.business.CallActivity;
import com.bralator.bralator.ui.activity.business.RouteShowActivity;

import java.net.URISyntaxException;

/**
 * Fields marked with BindView are filled by DetailsesFragment_ViewBinding. onViewClicked is wired
 * to the phone and line views by the same class.
 */
public class DetailsesFragment extends BaseDefaultFragment {

  @BindView(R.id.iv_photo)
  CircleImageView ivPhoto;
  @BindView(R.id.tv_username)
  TextView tvUsername;
  @BindView(R.id.ll_photo)
  LinearLayout llPhoto;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_order)
  TextView tvOrder;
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
  @BindView(R.id.tv_line)
  TextView tvLine;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Created in initView from the host activity. Used only to request the call permission from the
   * phone dialog.
   */
  private RxPermissions mPermissions;
  /**
   * Constructed directly with new, not started as an activity. Only its getCallInfo method is
   * used, from the call button.
   */
  private CallActivity callActivity;
  /**
   * Stays null until a response with status 1 and non-null data arrives. onViewClicked relies on
   * this to ignore early taps.
   */
  private DetailsesBean detailsesBean;
  private BaseRecyclerAdapter<DetailsesBean.ListBean> mDetailsAdapter;
  /**
   * Read from the host intent's "id" extra. It is null if that extra is absent and is passed on to
   * the request unchanged.
   */
  String orderId;

  @Override
  public int getResLayoutId() {
    return R.layout.fragment_detailses;
  }

  @Override
  public String initHeadTitle() {
    return "详情";
  }

  /**
   * Created in getLocation during initView and released in onDestroy, so onDestroy assumes
   * initView has already run.
   */
  public AMapLocationClient mlocationClient;
  public AMapLocationClientOption mLocationOption = null;
  /**
   * Both coordinates stay 0.0 until the first successful fix. They are only read when a map item
   * is tapped.
   */
  double longitude;//经度
  double latitude;//纬度
  /**
   * Province and city strings joined with no separator. Used only as the route's start name.
   */
  String currentCity;

  @Override
  public void initView(View view) {
    super.initView(view);
    // Started first so the fix can arrive while the details request is in flight. Results land in
    // the fields above whenever the callback fires.
    getLocation();
    orderId = getActivity().getIntent().getStringExtra("id");
    mPermissions = new RxPermissions(getActivity());//权限
    mDetailsAdapter = new BaseRecyclerAdapter<>(R.layout.item_details, DetailsesHolder.class);
    recyclerView.setLayoutManager(new LinearLayoutManager(context()));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(mDetailsAdapter);
    callActivity = new CallActivity();
    // Called after the adapter is attached, so the response can fill the list directly.
    getRead(orderId);
  }

  private void getLocation() {
    // Uses a default option object, so the location library's default mode applies.
    mlocationClient = new AMapLocationClient(getActivity());
    mLocationOption = new AMapLocationClientOption();
    //定位回调监听
    mlocationClient.setLocationListener(location -> {
      if (null != location) {
        //定位成功回调信息，设置相关消息
        if (location.getErrorCode() == 0) {
          longitude = location.getLongitude();//经度
          latitude = location.getLatitude();//纬度
          currentCity = location.getProvince() + location.getCity();
          // Stopping after the first good fix freezes the start point used by later route intents.
          mlocationClient.stopLocation();// 停止定位
        } else {
          ToastUtil.showShort("获取当前位置失败,请检查是否打开GPS");
        }
      }
    });
    mlocationClient.setLocationOption(mLocationOption);//设置定位参数
    mlocationClient.startLocation();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stop, then destroy, so the client is released even if a fix never arrived.
    mlocationClient.stopLocation();// 停止定位
    mlocationClient.onDestroy();
  }

  //获取详情数据
  private void getRead(String orderId) {
    // The service call is wrapped by ObserverUtil with this fragment, and its result is delivered
    // to the SimpleObserver below.
    ObserverUtil.transform(MainActivity.service.getHallRead(orderId), this)
      .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
        @SuppressLint("SetTextI18n")
        @Override
        protected void onSuccess(BaseBean baseBean) {
          // Unchecked cast: a response of any other BaseBean subtype would throw
          // ClassCastException here.
          showDetails((BaseSingleBean<DetailsesBean>) baseBean);
        }

        @SuppressLint("SetTextI18n")
        protected void showDetails(BaseSingleBean<DetailsesBean> baseBean) {
          // Only status 1 with non-null data updates the screen. Any other response leaves the
          // views, the list and detailsesBean as they were.
          if (baseBean.getStatus() == 1) {
            if (baseBean.getData() != null) {
              // clearAdd replaces any earlier list, so a repeated request does not duplicate rows.
              mDetailsAdapter.clearAdd(baseBean.getData().getList());
              // Stored for the click handlers; until it is set, tapping the line or phone views
              // does nothing.
              detailsesBean = baseBean.getData();
              tvType.setText(baseBean.getData().getUse_type_text());
              tvDepart.setText(baseBean.getData().getStart_city_name());
              tvArrive.setText(baseBean.getData().getEnd_city_name());
              tvAddressdepart.setText(baseBean.getData().getStart_district().getName());
              tvAddressarrive.setText(baseBean.getData().getEnd_district().getName());
              // The mileage value is placed between a prefix and a trailing "M". For example, 12
              // shows as the prefix followed by 12M.
              tvDistance.setText("里程" + baseBean.getData().getMileage() + "M");
              // Only an exactly empty photo string falls back to the bundled icon. Any other value
              // goes to Glide as a URL.
              if (!"".equals(baseBean.getData().getUser().getPhoto())) {
                Glide.with(getActivity()).load(baseBean.getData().getUser().getPhoto()).into(ivPhoto);
              } else {
                Glide.with(getActivity()).load(R.mipmap.icon_photo).into(ivPhoto);
              }
              tvUsername.setText(baseBean.getData().getUser().getName());
              //跳转到高德
              mDetailsAdapter.setClickListener(new OnDefaultClickListener<DetailsesBean.ListBean>() {
                @Override
                public void onClick(View v, View itemView, DetailsesBean.ListBean item, int position) {
                  // Only rows whose type is "map" react. All other rows ignore the tap.
                  if (item.getType().equals("map")) {
                    try {
                      // Builds a route URI for the map app. The start is the device fix and the
                      // destination is the row's coordinates. Both names are URI-encoded so spaces
                      // or non-ASCII text do not break parsing. Intent.getIntent throws
                      // URISyntaxException if the string cannot be parsed.
                      Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname"
                        + "&slat=" + latitude
                        + "&slon=" + longitude
                        + "&sname=" + Uri.encode(currentCity)
                        + "&dlat=" + item.getCoord().getLat()// 目的地纬度
                        + "&dlon=" + item.getCoord().getLng()// 目的地经度
                        + "&dname=" + Uri.encode(item.getValue())// 地址
                        + "&dev=0&m=0&t=0");
                      // Checks for the map app's package first, because starting an intent with no
                      // matching app would throw.
                      if (isInstalled("com.autonavi.minimap")) {
                        startActivity(intent);
                      } else {
                        ToastUtil.showShort("请您先安装高德地图客户端");
                      }
                    } catch (URISyntaxException e) {
                      // A parse failure is only logged, so the tap does nothing visible.
                      e.printStackTrace();
                    }
                  }
                }
              });
            }
          }
        }

        @Override
        protected void handleError(ExceptionCause exceptionCause) {
          // Runs the base error handling first, then toasts the message from the cause.
          super.handleError(exceptionCause);
          ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
        }
      }));
  }

  private boolean isInstalled(String packageName) {
    //根据包名判断是否已安装应用，安装返回true，否则返回false
    try {
      getActivity().getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Kept in a field so the dialog's button lambdas, which run later, can dismiss the dialog they
   * belong to.
   */
  private DialogUtils dialogUtils;

  @OnClick({R.id.tv_phone, R.id.tv_line})
  public void onViewClicked(View view) {
    // Ignores taps until a successful response has stored detailsesBean, because both branches
    // read from it.
    if (detailsesBean == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_line://查看线路
        Intent intent = new Intent(getActivity(), RouteShowActivity.class);
        // Sends the start and end district coordinates, tagged "line", to RouteShowActivity under
        // the extra "location_data".
        intent.putExtra("location_data", new LocationBean("line", detailsesBean.getStart_district().getLat(), detailsesBean.getStart_district().getLng(),
          detailsesBean.getEnd_district().getLat(), detailsesBean.getEnd_district().getLng()));
        startActivity(intent);
        break;
      case R.id.tv_phone://拨打电话
        // The dialog shows the user's phone number and cannot be cancelled, so only the two
        // buttons close it.
        dialogUtils = new DialogUtils(getActivity()).builder().setSubTitle(detailsesBean.getUser().getPhone(), getResources().getColor(R.color.sd_color_black))
          .setCancelable(false)
          .setNegativeButton("取消", v -> dialogUtils.dismiss())
          .setPositiveButton("呼叫", getResources().getColor(R.color.color_0D4FC7), v -> {
            // getCallInfo runs before and regardless of the permission result. The dial itself
            // only happens if CALL_PHONE is granted.
            callActivity.getCallInfo(detailsesBean.getUser().getId());
            mPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
              if (aBoolean) {
                EditTextUtil.callPhone(getActivity(), detailsesBean.getUser().getPhone());
              }
            });
            // Dismissed right away, while the permission request may still be pending. The dial
            // happens later in the subscriber if permission is granted.
            dialogUtils.dismiss();
          });
        dialogUtils.show();
        break;
    }
  }
}

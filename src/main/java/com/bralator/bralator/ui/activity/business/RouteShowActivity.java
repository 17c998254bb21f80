/*
 * Shows the driving route between the start and end points of a LocationBean passed under
 * LOCATION_DATA, drawn on an AMap map. onCreate reads the bean, and initMap sets the title, the
 * back button, the map and the navigator instance. loadData builds one-point start and end lists,
 * asks the navigator for a drive route, and fits the camera to both points. Each path the
 * navigator reports is drawn as a RouteOverLay keyed by route id in routeOverlays. changeRoute
 * highlights one route, and tapping a polyline highlights the route it lies on. MapView lifecycle
 * calls are forwarded, and most navigator callbacks are left empty.
 */
package com.bralator.bralator.ui.activity.business;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.LocationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteShowActivity extends AppCompatActivity implements AMap.OnPolylineClickListener, AMapNaviListener {

    /**
     * Intent extra key; its value is cast to LocationBean and read directly by initMap and
     * loadData.
     */
    public static final String LOCATION_DATA = "location_data";
    private MapView mRouteMapView;
    private AMap mAmap;

    private NaviLatLng startLatlng;
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();

    /**
     * Nothing in this class adds to wayList, so routes are calculated with no waypoints.
     */
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();

    private NaviLatLng endLatlng;
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * Keyed by navigator route id. SparseArray keeps keys in ascending order, so keyAt(i) walks
     * routes by id.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    /**
     * Index, in keyAt order, of the route changeRoute highlights next. After route k is
     * highlighted it holds k + 1.
     */
    private int routeIndex;
    /**
     * Becomes true once any path is drawn, and false on a failure callback; changeRoute refuses to
     * run while it is false.
     */
    private boolean calculateSuccess = false;
    private AMapNavi mAMapNavi;
    private ImageView mBack;
    private TextView mTitle;
    private LocationBean locationBean;

    /**
     * Collects the start and end points for the camera fit posted in loadData.
     */
    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar on 4.4 and later; below that the window goes fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.fragment_routeplann);
        locationBean = (LocationBean) getIntent().getSerializableExtra(LOCATION_DATA);
        initMap(savedInstanceState);
    }

    protected void initMap(Bundle savedInstanceState) {
        mTitle = (TextView) this.findViewById(R.id.head_title);
        // The constant is on the left, so a null location string matches neither case and the
        // layout's title text stays.
        if ("location".equals(locationBean.getLocation()))
            mTitle.setText("当前位置");
        else if ("line".equals(locationBean.getLocation()))
            mTitle.setText("查看路线");

        mBack = (ImageView) this.findViewById(R.id.head_back);
        mBack.setImageDrawable(DrawableUtil.getDrawable(R.drawable.icon_return));
        mBack.setOnClickListener((v) -> finish());

        mRouteMapView = (MapView) this.findViewById(R.id.map);
        //获取地图控制器
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();

        mAmap.getUiSettings().setZoomControlsEnabled(false);
        //实例化相关监听
        mAmap.setOnPolylineClickListener(this);
        mAmap.setMapType(AMap.MAP_TYPE_NAVI);
        try {
            //实例化导航
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            // If getting the navi instance fails, mAMapNavi stays null. calculateRoute and
            // onDestroy use it without a check.
            if (mAMapNavi != null) {
                // Registering here is what delivers the calculateDriveRoute results to
                // onCalculateRouteSuccess and onCalculateRouteFailure.
                mAMapNavi.addAMapNaviListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after the listener is registered, so the route result reaches this activity.
        loadData();
    }

    private void loadData() {
        //起点
        startLatlng = new NaviLatLng(locationBean.getStart_lat(),
                locationBean.getStart_lng());
        // Clearing before adding keeps each list at exactly one point.
        startList.clear();
        startList.add(startLatlng);
        //终点
        endLatlng = new NaviLatLng(locationBean.getEnd_lat(),
                locationBean.getEnd_lng());
        endList.clear();
        endList.add(endLatlng);
        // The bounds use the two raw points, not the calculated route.
        boundsBuilder.include(new LatLng(locationBean.getStart_lat(), locationBean.getStart_lng()));
        boundsBuilder.include(new LatLng(locationBean.getEnd_lat(), locationBean.getEnd_lng()));
        //计算路线
        calculateRoute();

        //显示缩放
        mRouteMapView.post(() -> {
            // Posted so the move runs after the MapView has been laid out, since a bounds update
            // needs the map's size; 114 is the padding.
            mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 114));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRouteMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the lists are cleared, the map is destroyed, then the listener is
        // removed and the navigator destroyed.
        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        mRouteMapView.onDestroy();
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
    }


    /**
     * Turn-by-turn guidance callbacks such as this one are left empty, since this screen only
     * shows routes.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int status) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        calculateSuccess = false;
        // Only the error code is reported; routeOverlays and the map are left as they were.
        Toast.makeText(getApplicationContext(), "计算路线失败，errorcode＝" + errorCode,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The result-object form of the failure callback is left empty; failures are handled in the
     * int form above.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

        // Empties the id-to-overlay map before the new routes are added.
        routeOverlays.clear();
        // 计算成功
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < ids.length; i++) {
            AMapNaviPath path = paths.get(ids[i]);
            // Ids with no path in getNaviPaths are skipped, so routeOverlays can hold fewer
            // entries than ids.
            if (path != null) {
                drawRoutes(ids[i], path);
            }
        }

        // Highlights the route at routeIndex. With three routes and routeIndex 0, keyAt(0) is
        // highlighted and routeIndex becomes 1.
        changeRoute();

    }

    private void drawRoutes(int routeId, AMapNaviPath path) {

        calculateSuccess = true;
        //算路成功后划线
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, this);
        routeOverLay.setTrafficLine(true);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_origin));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_destination));
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan(100);
        // Stored under the navigator's route id, so selectRouteId can later be called with the
        // key.
        routeOverlays.put(routeId, routeOverLay);


    }

    public void changeRoute() {

        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        // A single route is selected without changing its transparency or z-index.
        if (routeOverlays.size() == 1) {
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            return;
        }

        // Wraps around: with three routes, calls highlight indices 0, 1 and 2, then routeIndex 3
        // resets to 0.
        if (routeIndex >= routeOverlays.size()) {
            routeIndex = 0;
        }
        int routeID = routeOverlays.keyAt(routeIndex);

        // Every route is dimmed to 0.4 at z-index 0, then the chosen one is made opaque and raised
        // to z-index 1.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            routeOverlays.get(key).setTransparency(0.4f);
            routeOverlays.get(key).setZindex(0);
        }

        routeOverlays.get(routeID).setTransparency(1);
        routeOverlays.get(routeID).setZindex(1);
        mAMapNavi.selectRouteId(routeID);
        routeIndex++;
    }

    private void clearRoute() {
        // Removes each overlay from the map before the array is emptied.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.setTrafficLine(true);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    public void calculateRoute() {
        clearRoute();
        // Stays 0 if strategyConvert throws. Only the fourth flag is set, and a negative result
        // skips the calculation entirely.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(false, false, false, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy >= 0) {
            AMapCarInfo mCarInfo = new AMapCarInfo();
            mAMapNavi.setCarInfo(mCarInfo);
            // The calculation answers asynchronously through the registered listener.
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
        }
    }


    @Override
    public void onPolylineClick(Polyline polyline) {
        if (routeOverlays != null && routeOverlays.size() == 1) {
            return; // 只有一条不需要切换
        }
        // The tapped polyline's first point is matched against the coordinates of each route in
        // key order, and the first route with a near point wins.
        List<LatLng> polylineList = polyline.getPoints();
        if (polylineList.size() == 0) {
            return;
        }
        // 获取第一个点的坐标
        LatLng startLatLng = polylineList.get(0);
        for (int i = 0; i < routeOverlays.size(); i++) {
            int routeID = routeOverlays.keyAt(i);
            List<NaviLatLng> pointsList = routeOverlays.get(routeID)
                    .getAMapNaviPath().getCoordList();
            for (NaviLatLng point : pointsList) {
                // The latitude tolerance is 0.000001 and the longitude tolerance 0.00001. A point
                // off by 0.0000005 in latitude and 0.000008 in longitude matches.
                if (Math.abs(point.getLatitude() - startLatLng.latitude) <= 0.000001
                        && Math
                        .abs(point.getLongitude() - startLatLng.longitude) <= 0.00001) {
                    // changeRoute leaves routeIndex one past the highlighted route. If the tap is
                    // on that route, the inner loop stops and the search continues with the next
                    // route.
                    if (i == routeIndex - 1) {
                        break;
                    }
                    // Every other route is dimmed and sent to z-index 0.
                    for (int j = 0; j < routeOverlays.size(); j++) {
                        if (i == j) {
                            continue;
                        }
                        int anotherId = routeOverlays.keyAt(j);
                        routeOverlays.get(anotherId).setTransparency(0.4f);
                        routeOverlays.get(anotherId).setZindex(0);
                    }
                    routeOverlays.get(routeID).setTransparency(1);
                    routeOverlays.get(routeID).setZindex(1);
                    mAMapNavi.selectRouteId(routeID);
                    // Keeps changeRoute's rule that routeIndex is one past the highlighted route,
                    // so the next changeRoute moves on from here.
                    routeIndex = i + 1;
                    return;
                }
            }
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override

    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }


    /**
     * Left empty; route drawing is done in the int[] form of this callback.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    /**
     * Left empty, like the other guidance callbacks above.
     */
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }



}

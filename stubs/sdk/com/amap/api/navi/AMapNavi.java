// Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi): the navigation engine. The
// stand-in only plans: calculateDriveRoute gives its listeners, on the main looper, one path
// that runs through the points it was given (start, way points, end), readable through
// getNaviPaths(). It does not guide.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    private static final int ROUTE_ID = 1;

    private static final int ERROR_NO_POINTS = 1;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<AMapNaviListener> listeners = new ArrayList<>();

    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * One bit per choice, in the order given; -1 when avoiding and preferring highways are both
     * asked for.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            return -1;
        }
        // The AMap navi SDK turns these choices into its own strategy numbers, not one bit per
        // choice. Values from this stub differ from the SDK's, and this stub's calculateDriveRoute
        // ignores them.
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The stand-in plans the same route for any vehicle.
     */
    public void setCarInfo(AMapCarInfo carInfo) {
    }

    /**
     * Returns false, and reports a failure, when there is no start or no end point. The strategy
     * does not change the stand-in's route.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            mainHandler.post(() -> {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.addAll(to);
        paths.clear();
        paths.put(ROUTE_ID, new AMapNaviPath(points));
        mainHandler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(new int[]{ROUTE_ID});
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        return paths.containsKey(routeId);
    }

    public void destroy() {
        listeners.clear();
        paths.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}

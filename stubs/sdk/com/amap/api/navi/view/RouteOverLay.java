// Stand-in for the AMap navigation SDK (com.amap.api.navi.view.RouteOverLay): draws a planned route
// on an AMap. The stand-in map draws nothing, so the overlay only keeps its route; its drawing
// settings have nothing to show.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {

    private final AMapNaviPath path;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void setTrafficLine(boolean enabled) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void addToMap() {
    }

    public void zoomToSpan(int padding) {
    }

    public void setTransparency(float transparency) {
    }

    public void setZindex(int zIndex) {
    }

    public void removeFromMap() {
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): the map controller. AMap's map is a
// renderer; the stand-in draws nothing, so its settings and camera moves show nothing and no line
// on it can be tapped.
package com.amap.api.maps;

import com.amap.api.maps.model.Polyline;

public final class AMap {

    public static final int MAP_TYPE_NAVI = 3;

    private final UiSettings uiSettings = new UiSettings();

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    public void setMapType(int mapType) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public interface OnPolylineClickListener {

        void onPolylineClick(Polyline polyline);
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline): a line drawn on the map.
// The stand-in map draws nothing, so it never hands one out.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}

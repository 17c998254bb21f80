// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.LatLngBounds): an area of the map for
// the camera to show. The app's builder takes no points, so the stand-in's bounds hold none.
package com.amap.api.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}

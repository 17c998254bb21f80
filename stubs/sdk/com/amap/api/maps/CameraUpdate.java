// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera move. The stand-in
// map draws nothing, so a move has nothing to show.
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}

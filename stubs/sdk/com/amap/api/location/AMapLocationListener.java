// Stand-in for the AMap Location SDK (com.amap.api.location.AMapLocationListener): gets each
// location report.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}

// Stand-in for the AMap Location SDK (com.amap.api.location.AMapLocationClientOption): location
// options. The stand-in client reports once per startLocation whatever the options say.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}

// Stand-in for the AMap Location SDK (com.amap.api.location.AMapLocation): a location report. Error
// code 0 carries a fix's latitude and longitude; the stand-in has no geocoder, so the place names
// and the area code are empty.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    private static final int LOCATION_TYPE_OTHER = 0;

    private static final int LOCATION_TYPE_GPS = 1;

    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 1 for a satellite (GPS) fix, 0 for a fix from any other source or no fix.
     */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_OTHER;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }
}

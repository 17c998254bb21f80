// Stand-in for the AMap Location SDK (com.amap.api.location.AMapLocationClient): reports, on the
// main looper, the newest last known fix that Android's LocationManager holds for any provider
// (error code 0), or a non-zero error code when there is none or location access is not allowed.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int ERROR_NO_FIX = 1;

    /**
     * The AMap SDK reports missing location permission as error code 12; this stub reports 2, so a
     * check for 12 never matches here.
     */
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AMapLocationListener listener;

    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in reports once per startLocation whatever the options say.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        mainHandler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(lastFix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    /**
     * Releases the client: it reports nothing more and lets go of its listener.
     */
    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation lastFix() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return new AMapLocation(ERROR_NO_FIX);
        }
        Location newest = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION);
        }
        return newest == null ? new AMapLocation(ERROR_NO_FIX) : new AMapLocation(newest);
    }
}

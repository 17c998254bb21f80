// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.utility.network.NetworkTypeUtil):
// the connection types the SDK works with. A larger type is a slower link; 0 (unknown) and 70
// (none) are not reported as networks.
package com.netease.nrtc.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.telephony.TelephonyManager;

public final class NetworkTypeUtil {

    public static final int TYPE_UNKNOWN = 0;

    public static final int TYPE_ETHERNET = 10;

    public static final int TYPE_WIFI = 20;

    public static final int TYPE_4G = 30;

    public static final int TYPE_3G = 40;

    public static final int TYPE_2G = 50;

    public static final int TYPE_BLUETOOTH = 60;

    public static final int TYPE_NONE = 70;

    private NetworkTypeUtil() {
    }

    public static int getConnectionType(Context context) {
        return toConnectionType(new ConnectivityWrapper(context).getCurrentNetworkState());
    }

    static int toConnectionType(NetworkState state) {
        if (!state.isConnected()) {
            return TYPE_NONE;
        }
        switch (state.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return TYPE_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_WIMAX:
                return TYPE_4G;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return TYPE_BLUETOOTH;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileConnectionType(state.getSubtype());
            default:
                return TYPE_UNKNOWN;
        }
    }

    /**
     * 5G counts as 4G, the fastest mobile type here.
     */
    private static int mobileConnectionType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_4G;
            default:
                return TYPE_UNKNOWN;
        }
    }

    static long getNetworkHandle(Network network) {
        return network.getNetworkHandle();
    }

    static String typeToString(int type) {
        switch (type) {
            case TYPE_ETHERNET:
                return "ethernet";
            case TYPE_WIFI:
                return "wifi";
            case TYPE_4G:
                return "4g";
            case TYPE_3G:
                return "3g";
            case TYPE_2G:
                return "2g";
            case TYPE_BLUETOOTH:
                return "bluetooth";
            case TYPE_NONE:
                return "none";
            default:
                return "unknown";
        }
    }
}

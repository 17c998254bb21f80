// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.utility.network.NetworkState):
// whether a network is connected, with its ConnectivityManager type and subtype (-1 when not).
package com.netease.nrtc.utility.network;

class NetworkState {

    private final boolean connected;

    private final int type;

    private final int subtype;

    NetworkState(boolean connected, int type, int subtype) {
        this.connected = connected;
        this.type = type;
        this.subtype = subtype;
    }

    boolean isConnected() {
        return connected;
    }

    int getType() {
        return type;
    }

    int getSubtype() {
        return subtype;
    }
}

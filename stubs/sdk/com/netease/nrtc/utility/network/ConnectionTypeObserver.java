// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.utility.network.ConnectionTypeObserver): told the new connection type (see
// NetworkTypeUtil) when it changes.
package com.netease.nrtc.utility.network;

public interface ConnectionTypeObserver {

    void onConnectionTypeChanged(int connectionType);
}

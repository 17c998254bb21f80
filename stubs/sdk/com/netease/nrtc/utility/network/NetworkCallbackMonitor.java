// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.utility.network.NetworkCallbackMonitor): follows the device's networks through
// a ConnectivityManager callback and tells its listener, on the given executor, of networks that
// connect or disconnect and of connection type changes.
package com.netease.nrtc.utility.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.Executor;

class NetworkCallbackMonitor {

    private final ConnectivityWrapper connectivity;

    private final ConnectivityManager.NetworkCallback callback;

    /**
     * Read and written on the executor only, after the constructor.
     */
    private int connectionType;

    NetworkCallbackMonitor(NetworkMonitorListener listener, Executor executor) {
        connectivity = new ConnectivityWrapper(applicationContext());
        connectionType = NetworkTypeUtil.toConnectionType(connectivity.getCurrentNetworkState());
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                executor.execute(() -> {
                    NetworkDescriptor descriptor = connectivity.getNetworkDescriptor(network);
                    if (descriptor != null) {
                        listener.onNetworkConnect(descriptor);
                    }
                    checkConnectionType(listener);
                });
            }

            @Override
            public void onLost(Network network) {
                executor.execute(() -> {
                    listener.onNetworkDisconnect(NetworkTypeUtil.getNetworkHandle(network));
                    checkConnectionType(listener);
                });
            }
        };
        // Registered under the same condition ConnectivityWrapper.unregisterCallback checks.
        if (connectivity.hasChangePermission()) {
            connectivity.registerCallback(callback);
        }
    }

    void release() {
        connectivity.unregisterCallback(callback);
    }

    private void checkConnectionType(NetworkMonitorListener listener) {
        int current = NetworkTypeUtil.toConnectionType(connectivity.getCurrentNetworkState());
        if (current != connectionType) {
            connectionType = current;
            listener.onConnectionTypeChanged(current);
        }
    }

    /**
     * NetworkMonitor, which makes the monitor, holds no Context, so the process's application is
     * looked up.
     */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to monitor networks for", e);
        }
    }

    interface NetworkMonitorListener {

        void onConnectionTypeChanged(int connectionType);

        void onNetworkConnect(NetworkDescriptor descriptor);

        void onNetworkDisconnect(long networkId);
    }
}

/*
 * Wraps the system ConnectivityManager to report the current network state, describe a given
 * Network by interface name, connection type, handle and IP addresses, and register, request or
 * unregister network callbacks. When there is no ConnectivityManager, the state queries return a
 * disconnected state of (false, -1, -1). Unregistering happens only when hasChangePermission
 * passes, which depends on the callback feature flag and the network-change permission.
 */
package com.netease.nrtc.utility.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.provider.Settings;

import com.netease.nrtc.base.FeatureFlags;
import com.netease.nrtc.base.Trace;

class ConnectivityWrapper {

    private final ConnectivityManager connectivityManager;

    private Context context;

    ConnectivityWrapper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        this.context = context;
    }

    NetworkState getCurrentNetworkState() {
        if (connectivityManager == null) {
            return new NetworkState(false, -1, -1);
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return toNetworkState(activeNetworkInfo);
    }

    @SuppressLint("NewApi")
    private NetworkState getNetworkState(Network network) {
        if (connectivityManager == null) {
            return new NetworkState(false, -1, -1);
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        return toNetworkState(networkInfo);
    }

    /**
     * A null or unconnected NetworkInfo maps to (false, -1, -1); otherwise the state carries the
     * info's type and subtype.
     */
    private NetworkState toNetworkState(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return new NetworkState(false, -1, -1);
        }
        return new NetworkState(true, info.getType(), info.getSubtype());
    }

    @SuppressLint("NewApi")
    NetworkDescriptor getNetworkDescriptor(Network network) {
        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
        if (linkProperties == null) {
            Trace.warn("NetworkMonitor", "ConnectivityManager:Detected unknown network: "
                    + network.toString());
            return null;
        }
        if (linkProperties.getInterfaceName() == null) {
            Trace.warn("NetworkMonitor", "ConnectivityManager:Null interface name for network " + network.toString());
            return null;
        }
        int networkType = NetworkTypeUtil.toConnectionType(getNetworkState(network));
        if (networkType == NetworkTypeUtil.TYPE_UNKNOWN || networkType == NetworkTypeUtil.TYPE_NONE) {// these connection types are not reported
            Trace.info("NetworkMonitor", "ConnectivityManager:Network " + network.toString() + " has connection type " + networkType);
            return null;
        }
        return new NetworkDescriptor(linkProperties.getInterfaceName(), networkType,
                NetworkTypeUtil.getNetworkHandle(network), toIpAddresses(linkProperties));
    }

    @SuppressLint("NewApi")
    void registerCallback(ConnectivityManager.NetworkCallback callback) {
        // Listens for every network with internet capability, not only the default one.
        NetworkRequest networkRequest = new NetworkRequest.Builder().addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        connectivityManager.registerNetworkCallback(networkRequest, callback);
    }

    @SuppressLint("NewApi")
    void requestNetwork(ConnectivityManager.NetworkCallback callback) {
        // Asks the system for a cellular network that provides internet.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        connectivityManager.requestNetwork(builder.build(), callback);
    }

    boolean hasChangePermission() {
        // False when network callbacks are unsupported or there is no ConnectivityManager;
        // otherwise checkChangePermission decides.
        return !FeatureFlags.isNetworkCallbackSupported()
                ? false : connectivityManager != null && checkChangePermission(context);
    }

    private static boolean checkChangePermission(Context context) {
        boolean canWriteSettings = true;
        int changeNetworkStatePermission = PackageManager.PERMISSION_GRANTED;
        // Below Android M the runtime checks are skipped and both values keep their granted
        // defaults, so the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            changeNetworkStatePermission = context.checkSelfPermission("android.permission.CHANGE_NETWORK_STATE");
            canWriteSettings = Settings.System.canWrite(context);
        }
        // True unless both checks fail; for example, a denied CHANGE_NETWORK_STATE with settings
        // write access still gives true.
        return !(changeNetworkStatePermission != PackageManager.PERMISSION_GRANTED && !canWriteSettings);
    }

    @SuppressLint("NewApi")
    void unregisterCallback(ConnectivityManager.NetworkCallback callback) {
        // When the permission check fails the callback stays registered; any exception from
        // unregistering is ignored.
        if (!hasChangePermission()) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    private IpAddress[] toIpAddresses(LinkProperties linkProperties) {
        // One entry per link address, holding its raw bytes (4 for IPv4, 16 for IPv6).
        IpAddress[] ipAddresses = new IpAddress[linkProperties.getLinkAddresses().size()];
        int i = 0;
        for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
            ipAddresses[i] = new IpAddress(linkAddress.getAddress().getAddress());
            ++i;
        }
        return ipAddresses;
    }

}

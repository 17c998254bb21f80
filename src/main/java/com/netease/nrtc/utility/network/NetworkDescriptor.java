/*
 * Immutable description of one network: interface name, connection type, network id and IP
 * addresses; toString prints only the type name and the addresses.
 */
package com.netease.nrtc.utility.network;

import java.util.Arrays;

class NetworkDescriptor {

    public final String interfaceName;

    public final int type;

    public final long networkId;

    private final IpAddress[] ipAddresses;

    NetworkDescriptor(String interfaceName, int type, long networkId, IpAddress[] ipAddresses) {
        this.interfaceName = interfaceName;
        this.type = type;
        this.networkId = networkId;
        this.ipAddresses = ipAddresses;
    }

    @Override
    public String toString() {
        return "Type:" + NetworkTypeUtil.typeToString(type) + ", IP:" + Arrays.toString(ipAddresses);
    }
}

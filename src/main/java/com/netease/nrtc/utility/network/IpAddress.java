/*
 * Holds raw IP address bytes and formats them as text; toString yields the string "null" when
 * InetAddress rejects the byte length.
 */
package com.netease.nrtc.utility.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

class IpAddress {

    public final byte[] address;

    IpAddress(byte[] address) {
        this.address = address;
    }

    @Override
    public String toString() {
        try {
            return InetAddress.getByAddress(this.address).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "null";
    }
}

/*
 * Stand-in for the NetEase IM SDK's SDKOptions. The app passes the defaults; the in-memory IM
 * service has nothing to configure.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}

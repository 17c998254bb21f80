/*
 * Stand-in for the NetEase IM UIKit's UIKitOptions: the one option the app sets, the directory for
 * the UIKit's cached files.
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {

    public String appCacheDir;
}

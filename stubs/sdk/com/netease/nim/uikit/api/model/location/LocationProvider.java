/*
 * Stand-in for the NetEase IM UIKit's LocationProvider: the app hands one to the UIKit for location
 * messages, which this app never sends, so the stand-in UIKit calls nothing on it.
 */
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}

// Stand-in for the AMap navigation SDK (com.autonavi.tbt.TrafficFacilityInfo): a parameter type of
// an AMapNaviListener callback that the stand-in engine never makes; no member is used.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}

// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviTrafficFacilityInfo): a parameter type of an
// AMapNaviListener callback that the stand-in engine never makes; no member is used.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}

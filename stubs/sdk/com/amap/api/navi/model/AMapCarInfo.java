// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapCarInfo): the vehicle a route
// is planned for. The stand-in engine plans the same route for any vehicle, so it holds nothing.
package com.amap.api.navi.model;

public class AMapCarInfo {
}

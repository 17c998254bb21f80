/*
 * Carries a mode and two latitude/longitude points for the route screen; all values are set by the
 * constructor and read through getters.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 路线页的起点与终点
 */
public class LocationBean implements Serializable {
    /**
     * "line" 显示两点间路线, "location" 显示一个位置 (起点与终点相同)
     */
    private String location;
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;

    /**
     * For "location" mode pass the same point as start and end, because the bean has no
     * single-point form.
     */
    public LocationBean(String location, double start_lat, double start_lng, double end_lat, double end_lng) {
        this.location = location;
        this.start_lat = start_lat;
        this.start_lng = start_lng;
        this.end_lat = end_lat;
        this.end_lng = end_lng;
    }

    public String getLocation() {
        return location;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }
}

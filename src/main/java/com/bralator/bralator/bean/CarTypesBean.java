/*
 * Serializable holder for a vehicle's use type, type id and length. All three are kept as strings,
 * and no value is parsed or checked.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 车辆类型
 */

public class CarTypesBean implements Serializable {
    /**
     * use_type : 0
     * car_type_id : 5
     * car_length : 0
     */

    private String use_type;
    private String car_type_id;
    private String car_length;

    public CarTypesBean() {
    }

    public CarTypesBean(String use_type, String car_type_id, String car_length) {
        this.use_type = use_type;
        this.car_type_id = car_type_id;
        this.car_length = car_length;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(String car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    /**
     * Log output is labelled CarTypeBean, and each field is printed in quotes, with a null field
     * shown as null.
     */
    @Override
    public String toString() {
        return "CarTypeBean{" +
                "use_type='" + use_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", car_length='" + car_length + '\'' +
                '}';
    }
}

/*
 * Carries one address between address screens as a serializable object: a mode name, the
 * province-city-district text, the detail part, the district code and the row position. The
 * address parts can be changed through setters, while name and position are fixed at construction.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 在地址页之间传递的地址
 */
public class EditAddressBean implements Serializable {
    /**
     * "Add", "Edit", "Address", "unAddress" 或 ""
     */
    private String name;
    /**
     * 省-市-区
     */
    private String address;
    /**
     * 详细地址
     */
    private String etAdd;
    /**
     * 区县编码
     */
    private String addcode;
    /**
     * 列表中的位置
     */
    private int position;

    /**
     * Leaves the address parts null and position 0; since 0 is also a valid row index, position
     * alone cannot tell whether one was given.
     */
    public EditAddressBean(String name) {
        this.name = name;
    }

    public EditAddressBean(String name, String address, String etAdd, String addcode, int position) {
        this.name = name;
        this.address = address;
        this.etAdd = etAdd;
        this.addcode = addcode;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEtAdd() {
        return etAdd;
    }

    public void setEtAdd(String etAdd) {
        this.etAdd = etAdd;
    }

    public String getAddcode() {
        return addcode;
    }

    public void setAddcode(String addcode) {
        this.addcode = addcode;
    }

    public int getPosition() {
        return position;
    }
}

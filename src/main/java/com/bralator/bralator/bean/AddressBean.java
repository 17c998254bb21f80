/*
 * Holds one shown address, its district code and its detail part; getRegion rebuilds the region
 * prefix from the first and the last.
 */
package com.bralator.bralator.bean;

/**
 * 发货页的装货或卸货地址
 */
public class AddressBean {
    /**
     * 显示的地址 (省市区去掉 "-" 后接详细地址)
     */
    private String address;
    /**
     * 区县编码
     */
    private String code;
    private String address_detail;

    public AddressBean(String address, String code, String address_detail) {
        this.address = address;
        this.code = code;
        this.address_detail = address_detail;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    /**
     * 省市区 (显示的地址去掉后面的详细地址)
     */
    public String getRegion() {
        // Drops as many trailing chars as address_detail has: address "ABC12" with detail "12"
        // gives "ABC"; the address must end with the detail, and a longer detail throws
        // StringIndexOutOfBoundsException.
        return address.substring(0, address.length() - address_detail.length());
    }
}

/*
 * Lists saved addresses; each entry has an id, the province-city-district text, a detail address
 * and a district code, the same three parts EditAddressBean carries.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 常用地址列表
 */
public class DirectoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * 省-市-区
         */
        private String list_data_str;
        private String address;
        /**
         * The code is a string, so compare it as text.
         */
        private String district_adcode;

        public String getId() {
            return id;
        }

        public String getList_data_str() {
            return list_data_str;
        }

        public String getAddress() {
            return address;
        }

        public String getDistrict_adcode() {
            return district_adcode;
        }
    }
}

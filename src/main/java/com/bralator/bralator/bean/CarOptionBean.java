/*
 * Carries one page of vehicle-source results: page counters plus entries with id, photo, name, a
 * summary string, distance and accid.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 车源列表 (v1/car)
 */
public class CarOptionBean {
    private int current_page;
    private int last_page;
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String photo;
        private String name;
        /**
         * Car details are held as a single string, not split into fields.
         */
        private String car_list_data_str;
        /**
         * Distance is a string, so any sorting or comparison needs parsing first.
         */
        private String distance;
        private String accid;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getCar_list_data_str() {
            return car_list_data_str;
        }

        public String getDistance() {
            return distance;
        }

        public String getAccid() {
            return accid;
        }
    }
}

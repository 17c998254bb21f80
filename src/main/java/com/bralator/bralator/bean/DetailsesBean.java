/*
 * Holds the cargo-hall detail view: display rows, use type, start and end cities and districts,
 * mileage and the publisher. It reuses DetailsBean.DistrictBean and
 * DetailsBean.ListBean.CoordBean, so any change to those nested classes changes this bean's shape
 * too. Unlike DetailsBean it has no order number, status or driver.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 货源大厅详情 (v1/freight/hall/read)
 */
public class DetailsesBean {
    private List<ListBean> list;
    private String use_type_text;
    private String start_city_name;
    private String end_city_name;
    private DetailsBean.DistrictBean start_district;
    private DetailsBean.DistrictBean end_district;
    /**
     * Mileage arrives as text.
     */
    private String mileage;
    private UserBean user;

    public List<ListBean> getList() {
        return list;
    }

    public String getUse_type_text() {
        return use_type_text;
    }

    public String getStart_city_name() {
        return start_city_name;
    }

    public String getEnd_city_name() {
        return end_city_name;
    }

    public DetailsBean.DistrictBean getStart_district() {
        return start_district;
    }

    public DetailsBean.DistrictBean getEnd_district() {
        return end_district;
    }

    public String getMileage() {
        return mileage;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * 详情的一行; type "map" 的行带坐标
     */
    public static class ListBean {
        private String title;
        private String value;
        private String type;
        /**
         * Only the coordinate is carried here; these rows have no phone field, unlike
         * DetailsBean's rows.
         */
        private DetailsBean.ListBean.CoordBean coord;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public DetailsBean.ListBean.CoordBean getCoord() {
            return coord;
        }
    }

    /**
     * 发布人
     */
    public static class UserBean {
        /**
         * Publisher fields are all strings, including id; compare ids as text.
         */
        private String id;
        private String name;
        private String phone;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }
    }
}

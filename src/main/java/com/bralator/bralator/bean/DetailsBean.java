/*
 * Describes one waybill in full: id and order number, a list of display rows, the start and end
 * cities and districts with coordinates, mileage, info_cost_pay_time, and status and rating flags.
 * pay_user nests the accepting driver's contact and location, and rows of certain types carry a
 * phone or a coordinate.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 运单详情 (v1/freight/read)
 */
public class DetailsBean {
    private String id;
    /**
     * Rows to show in order; a row's type decides whether getPhone or getCoord holds data, so read
     * getType first.
     */
    private List<ListBean> list;
    private String order_number;
    private String use_type_text;
    private String start_city_name;
    private String end_city_name;
    /**
     * Districts carry their own lat/lng, so both route ends are available as coordinates from this
     * bean alone.
     */
    private DistrictBean start_district;
    private DistrictBean end_district;
    /**
     * Mileage is text, not a number.
     */
    private String mileage;
    private String info_cost_pay_time;
    /**
     * 0 运输中, 1 已完成, 2 已取消, 3 等待确认完成, 4 未运输, 5 等待同意取消, 6 已拒绝取消
     */
    private int order_status;
    /**
     * 1 已评价, 0 未评价
     */
    private int is_assess_info;
    private int is_republish;
    /**
     * Star rating of the driver as a float, so fractional stars are kept.
     */
    private float driver_assess_star;
    /**
     * Driver who took the order; the location fields are plain doubles, so an unset position reads
     * 0.0, 0.0 rather than null.
     */
    private PayUserBean pay_user;

    public String getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getOrder_number() {
        return order_number;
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

    public DistrictBean getStart_district() {
        return start_district;
    }

    public DistrictBean getEnd_district() {
        return end_district;
    }

    public String getMileage() {
        return mileage;
    }

    public String getInfo_cost_pay_time() {
        return info_cost_pay_time;
    }

    /**
     * Codes are not in workflow order (4, not yet transported, comes after 3), so test single
     * codes for equality, never ranges.
     */
    public int getOrder_status() {
        return order_status;
    }

    /**
     * Test for 1 to know a rating exists; an unset int reads 0, the not-rated code.
     */
    public int getIs_assess_info() {
        return is_assess_info;
    }

    public int getIs_republish() {
        return is_republish;
    }

    public float getDriver_assess_star() {
        return driver_assess_star;
    }

    public PayUserBean getPay_user() {
        return pay_user;
    }

    /**
     * 详情的一行; type "phone" 的行带电话, "map" 的行带坐标
     */
    public static class ListBean {
        private String title;
        private String value;
        private String type;
        private String phone;
        private CoordBean coord;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        public CoordBean getCoord() {
            return coord;
        }

        public static class CoordBean {
            /**
             * Latitude then longitude, the same order in which the LocationBean constructor takes
             * its points.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }

    /**
     * 起点或终点区县
     */
    public static class DistrictBean {
        private String name;
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * 接单司机
     */
    public static class PayUserBean {
        private String id;
        private String name;
        private String phone;
        private String photo;
        private String accid;
        private double location_coord_lat;
        private double location_coord_lng;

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

        public String getAccid() {
            return accid;
        }

        public double getLocation_coord_lat() {
            return location_coord_lat;
        }

        public double getLocation_coord_lng() {
            return location_coord_lng;
        }
    }
}

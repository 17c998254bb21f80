/*
 * Carries one page of the user's own cargo listings: page counters and entries with id, order
 * number, status code, driver rating, start and end addresses, a summary string and use type text.
 * The status codes listed match those of DetailsBean's order_status.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 我的货源列表 (v1/freight)
 */
public class MySupplyBean {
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
        private String order_number;
        /**
         * 0 运输中, 1 已完成, 2 已取消, 3 等待确认完成, 4 未运输, 5 等待同意取消, 6 已拒绝取消
         */
        private int order_status;
        /**
         * Driver rating as a float, so fractional stars are kept.
         */
        private float driver_assess_star;
        private String start_address;
        private String end_address;
        private String list_data_str;
        private String use_type_text;

        public String getId() {
            return id;
        }

        public String getOrder_number() {
            return order_number;
        }

        /**
         * Test single codes; 4 follows 3 in number but not in workflow, so ranges do not work.
         */
        public int getOrder_status() {
            return order_status;
        }

        public float getDriver_assess_star() {
            return driver_assess_star;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getList_data_str() {
            return list_data_str;
        }

        public String getUse_type_text() {
            return use_type_text;
        }
    }
}

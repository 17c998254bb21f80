/*
 * Carries one page of the cargo hall: page counters and entries giving the cargo id, the
 * publisher's photo and name, start and end city names, a summary string, the use type as text and
 * a display time. Publisher data is nested in UserBean instead of flattened into the entry.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 货源大厅列表 (v1/freight/hall)
 */
public class CommodityBean {
    /**
     * Page counters: current_page is this page's number, last_page the final one.
     */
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
        private UserBean user;
        private String start_city_name;
        private String end_city_name;
        private String list_data_str;
        /**
         * Use type arrives already as text, so it can be shown without a lookup in an option list.
         */
        private String use_type_text;
        private String create_time_friend;

        public String getId() {
            return id;
        }

        public UserBean getUser() {
            return user;
        }

        public String getStart_city_name() {
            return start_city_name;
        }

        public String getEnd_city_name() {
            return end_city_name;
        }

        public String getList_data_str() {
            return list_data_str;
        }

        public String getUse_type_text() {
            return use_type_text;
        }

        public String getCreate_time_friend() {
            return create_time_friend;
        }

        /**
         * 发布人
         */
        public static class UserBean {
            private String photo;
            private String name;

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }
        }
    }
}

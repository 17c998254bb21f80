/*
 * Carries one page of driver ratings: page counters and entries with the rated driver's photo and
 * name, the star count, the rating time and its text.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 我的评价列表
 */
public class MyevaluateBean {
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
        /**
         * The driver shown with the rating is nested, not flattened into the entry.
         */
        private UserBean user;
        /**
         * Stars as a float, so a 4.5 rating stays 4.5.
         */
        private float driver_assess_star;
        /**
         * Rating time is a plain string; nothing here parses it.
         */
        private String driver_assess_time;
        private String driver_assess_content;

        public UserBean getUser() {
            return user;
        }

        public float getDriver_assess_star() {
            return driver_assess_star;
        }

        public String getDriver_assess_time() {
            return driver_assess_time;
        }

        public String getDriver_assess_content() {
            return driver_assess_content;
        }

        /**
         * 被评价的司机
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

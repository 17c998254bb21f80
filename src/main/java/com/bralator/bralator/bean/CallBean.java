/*
 * Carries one page of call history: page counters and call entries naming the other party, with
 * photo, phone, a display time and an optional driver user id.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 通话记录列表
 */
public class CallBean {
    /**
     * current_page and last_page tell where this page sits in the full history.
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
        private String photo;
        private String call_name;
        private String create_time_friend;
        private String call_phone;
        /**
         * null 表示对方是货主, 否则是司机的用户 id
         */
        private String call_user_id;

        public String getPhoto() {
            return photo;
        }

        public String getCall_name() {
            return call_name;
        }

        public String getCreate_time_friend() {
            return create_time_friend;
        }

        public String getCall_phone() {
            return call_phone;
        }

        /**
         * Check for null before using this as an id, because null marks a cargo owner.
         */
        public String getCall_user_id() {
            return call_user_id;
        }
    }
}

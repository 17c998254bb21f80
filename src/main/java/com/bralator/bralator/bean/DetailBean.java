/*
 * Carries one page of fund records: page counters and entries with a type label, a time, an amount
 * and an icon address.
 */
package com.bralator.bralator.bean;

import java.util.List;

/**
 * 资金明细列表
 */
public class DetailBean {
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
        private String type_text;
        /**
         * Time is a plain string; nothing here parses it.
         */
        private String create_time;
        /**
         * Amount is kept as a string; parse it before summing or comparing.
         */
        private String money;
        /**
         * 图标地址
         */
        private String icon;

        public String getType_text() {
            return type_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getIcon() {
            return icon;
        }
    }
}

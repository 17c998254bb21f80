/*
 * One page of freights awaiting payment, as the server returns it, with its page number and the
 * last page number. Each ListBean travels between screens as a Serializable intent extra and is
 * also written whole, by Gson, into the freight attachments' JSON.
 */
package com.netease.nim.uikit.nim.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 待付款货源列表 (v1/freight/req_pay_list)
 */
public class PayBean {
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

    /**
     * Put into the result intent under "data", so it is Serializable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String start_address;
        private String end_address;
        private String list_data_str;
        /**
         * No attachment field copies this, but it still travels inside identification_Model, since
         * the whole bean is written there.
         */
        private String use_type_text;
        /**
         * 信息费; "暗价" 表示不公开
         */
        private String info_cost;
        /**
         * 1 直接发送, 0 先修改信息费
         */
        private int info_cost_type;

        public String getId() {
            return id;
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

        public String getInfo_cost() {
            return info_cost;
        }

        /**
         * The one setter: MoneyAttachment copies info_cost into money when it is built, so a fee
         * set afterwards does not reach an attachment already built.
         */
        public void setInfo_cost(String info_cost) {
            this.info_cost = info_cost;
        }

        public int getInfo_cost_type() {
            return info_cost_type;
        }
    }
}

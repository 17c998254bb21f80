/*
 * Read-only freight whose field names match the JSON that PayBean.ListBean is written as into a
 * chat message's identification_Model; with no setters, only a reader that sets fields directly
 * can fill it.
 */
package com.netease.nim.uikit.nim.custom;

/**
 * The freight carried as JSON (identification_Model) in the chat's supply and payment messages.
 */
public class ModelBean {

    private String id;
    /**
     * ListBean has no such field, so it stays null when read from that JSON.
     */
    private String order_number;
    private String start_address;
    private String end_address;
    private String list_data_str;
    private String info_cost;

    public String getId() {
        return id;
    }

    public String getOrder_number() {
        return order_number;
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

    public String getInfo_cost() {
        return info_cost;
    }
}

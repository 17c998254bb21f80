/*
 * Serializable holder for a push payload's freight id and target page path, both kept as strings.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 推送bean
 */
public class JpushBean implements Serializable{
    /**
     * freight_id : 560013
     * jump_page : freight/pages/waybillDetails/waybillDetails
     */
    private String freight_id;
    private String jump_page;

    public String getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    public String getJump_page() {
        return jump_page;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    @Override
    public String toString() {
        return "JpushBean{" +
                "freight_id=" + freight_id +
                ", jump_page='" + jump_page + '\'' +
                '}';
    }
}

/*
 * Fixed set of three strings, name, id_card and phone, all assigned once by the constructor with
 * no setters; Serializable lets the object be passed between screens as an extra.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 找回支付密码时核对的身份信息
 */
public class InformationBean implements Serializable {
    private String name;
    private String id_card;
    private String phone;

    public InformationBean(String name, String id_card, String phone) {
        this.name = name;
        this.id_card = id_card;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getPhone() {
        return phone;
    }
}

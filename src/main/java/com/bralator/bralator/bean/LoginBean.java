/*
 * Serializable holder for the account data returned at login. It holds the user's id, phone, name
 * and photo, a location switch, two tokens (token and im_token) with an accid, a pay-password
 * flag, a group id and a certification status. Every value except group_id is a String, so flags
 * such as has_pay_password stay as text like "1" and are not parsed here.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

public class LoginBean implements Serializable{
    /**
     * photo :
     * location_switch : 0
     * has_pay_password : 1
     * group_id : 0
     * certification_status : 0
     */

    private String id;
    private String phone;
    private String name;
    private String photo;
    /**
     * Stored as text; the existing sample shows "0", and no value is checked here.
     */
    private String location_switch;
    private String im_token;
    private String accid;
    private String has_pay_password;
    /**
     * The only int field, so it reads 0 when the source leaves it unset, not null.
     */
    private int group_id;
    private String certification_status;
    /**
     * Kept apart from im_token; each has its own getter and setter.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLocation_switch() {
        return location_switch;
    }

    public void setLocation_switch(String location_switch) {
        this.location_switch = location_switch;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getHas_pay_password() {
        return has_pay_password;
    }

    public void setHas_pay_password(String has_pay_password) {
        this.has_pay_password = has_pay_password;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public void setCertification_status(String certification_status) {
        this.certification_status = certification_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", location_switch=" + location_switch +
                ", im_token='" + im_token + '\'' +
                ", accid='" + accid + '\'' +
                ", has_pay_password=" + has_pay_password +
                ", group_id=" + group_id +
                ", certification_status='" + certification_status + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}

package com.bralator.bralator.bean;

/**
 * 认证资料 (GET v1/certification): the three pictures that PapersFragment uploads under the same
 * names.
 */
public class AttestationBean {
    /**
     * There are no setters or constructor, so these fields are only filled reflectively. Their
     * names must stay equal to the keys.
     */
    private String id_card_front_img;
    private String id_card_back_img;
    private String business_license_img;

    public String getId_card_front_img() {
        return id_card_front_img;
    }

    public String getId_card_back_img() {
        return id_card_back_img;
    }

    public String getBusiness_license_img() {
        return business_license_img;
    }
}

/*
 * Holds just one photo string, read through its getter.
 */
package com.bralator.bralator.bean;

/**
 * 上传头像的结果
 */
public class PhotoBean {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}

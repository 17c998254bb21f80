/*
 * Wraps one content type string, fixed at construction; Serializable lets it ride in an Intent
 * extra.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * 网页页要显示的内容: "clause" 条款, "about" 关于
 */
public class WebViewBean implements Serializable {
    private String type;

    public WebViewBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

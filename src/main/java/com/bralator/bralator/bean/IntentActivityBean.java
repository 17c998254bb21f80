/*
 * Wraps one page name string, set once by the constructor; Serializable lets it be passed as an
 * Intent extra.
 */
package com.bralator.bralator.bean;

import java.io.Serializable;

/**
 * IntentActivity 要显示的页面名
 */
public class IntentActivityBean implements Serializable {
    private String intentName;

    public IntentActivityBean(String intentName) {
        this.intentName = intentName;
    }

    public String getIntentName() {
        return intentName;
    }
}

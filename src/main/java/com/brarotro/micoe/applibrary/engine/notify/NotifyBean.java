/*
 * Holds the values NotifyHelper puts into a notification, with clazz naming the activity that a
 * tap opens.
 */
package com.brarotro.micoe.applibrary.engine.notify;

import android.support.annotation.DrawableRes;

public class NotifyBean {
    @DrawableRes
    public int smallIcon;
    public String ticker;
    public String contentTitle;
    public String contentText;
    public int notifyId;

    public Class<?> clazz;

}

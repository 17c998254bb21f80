/*
 * Stand-in for the NetEase IM UIKit's @OnMPermissionGranted: marks the activity method that MPermission
 * calls when all the permissions of the request were granted; the value is the request code.
 */
package com.netease.nim.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {

    int value();
}

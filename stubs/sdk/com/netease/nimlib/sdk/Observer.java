/*
 * Stand-in for the NetEase IM SDK's Observer: the callback the IM service calls, on the main
 * thread, when something it observes changes.
 */
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}

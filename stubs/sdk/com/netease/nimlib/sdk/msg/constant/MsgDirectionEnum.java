/*
 * Stand-in for the NetEase IM SDK's MsgDirectionEnum: whether a message was sent by this account
 * (Out) or received from the peer (In).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}

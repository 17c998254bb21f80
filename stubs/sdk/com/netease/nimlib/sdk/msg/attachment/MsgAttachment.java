/*
 * Stand-in for the NetEase IM SDK's MsgAttachment: the content of a custom message, which travels
 * as the JSON that toJson gives and is read back by the registered MsgAttachmentParser.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {

    String toJson(boolean send);
}

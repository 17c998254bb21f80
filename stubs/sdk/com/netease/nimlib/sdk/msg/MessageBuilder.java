/*
 * Stand-in for the NetEase IM SDK's MessageBuilder: makes the messages this account sends to a
 * peer (the session id is the peer's account).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, String text) {
        return new IMMessage(sessionId, NIMClient.getService(AuthService.class).getAccount(),
                MsgDirectionEnum.Out, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, MsgAttachment attachment) {
        return new IMMessage(sessionId, NIMClient.getService(AuthService.class).getAccount(),
                MsgDirectionEnum.Out, null, attachment);
    }
}

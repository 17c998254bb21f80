/*
 * Stand-in for the NetEase IM SDK's IMMessage: one message of a one-to-one session, either text
 * (content) or custom (attachment). The session id is the peer's account.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.UUID;

/**
 * In this stub IMMessage is a class with a public constructor, unlike the NetEase IM SDK, where it
 * is an interface and messages come from MessageBuilder or the SDK itself.
 */
public class IMMessage {

    private final String uuid = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    private final String sessionId;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private final String content;
    private final MsgAttachment attachment;

    public IMMessage(String sessionId, String fromAccount, MsgDirectionEnum direct, String content,
                     MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.content = content;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTime() {
        return time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}

/*
 * Stand-in for the NetEase IM SDK's RecentContact: one session in the sessions list, with its last
 * message and the count of the peer's messages not yet read.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RecentContact {

    private final String contactId;
    private final IMMessage lastMessage;
    private final int unreadCount;

    public RecentContact(String contactId, IMMessage lastMessage, int unreadCount) {
        this.contactId = contactId;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return lastMessage.getContent();
    }

    public MsgAttachment getAttachment() {
        return lastMessage.getAttachment();
    }

    public long getTime() {
        return lastMessage.getTime();
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

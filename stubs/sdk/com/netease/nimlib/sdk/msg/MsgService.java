/*
 * Stand-in for the NetEase IM SDK's MsgService, with the IM server kept in memory in the app's
 * process (NIMClient.init starts it empty). Sessions are one-to-one and named by the peer's
 * account. A sent message is stored in its session; a custom message is stored as the server would
 * hand it back, its attachment's JSON read by the registered parser. A peer's message comes in
 * through receiveTextMessage / receiveCustomMessage (for tests: the peer's side of the server) and
 * counts as unread until clearUnreadCount is called for its session (the chat screen does, when it
 * is open).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    /**
     * Messages by session, oldest first; the session that changed last is last in the map.
     */
    private final LinkedHashMap<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, Integer> unreadCounts = new HashMap<>();
    private MsgAttachmentParser attachmentParser;

    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * The resend flag is ignored here, and the message is stored before this returns. The SDK's
     * sendMessage instead returns an InvocationFuture that completes once the server answers.
     */
    public void sendMessage(IMMessage message, boolean resend) {
        IMMessage stored = message;
        if (message.getAttachment() != null) {
            stored = new IMMessage(message.getSessionId(), message.getFromAccount(), MsgDirectionEnum.Out,
                    message.getContent(), parse(message.getAttachment().toJson(true)));
        }
        store(stored, false);
        observe().notifyRecentContact(Collections.singletonList(recentContact(stored.getSessionId())));
    }

    /**
     * The session's messages, oldest first; empty for a session with none.
     */
    public synchronized List<IMMessage> queryMessageList(String account) {
        List<IMMessage> messages = sessions.get(account);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /**
     * Every session, the one with the newest message first.
     */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> contacts = new ArrayList<>();
        for (String account : sessions.keySet()) {
            contacts.add(0, recentContact(account));
        }
        return contacts;
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        return total;
    }

    public void clearUnreadCount(String account) {
        synchronized (this) {
            if (!sessions.containsKey(account)) {
                return;
            }
            unreadCounts.remove(account);
        }
        observe().notifyRecentContact(Collections.singletonList(recentContact(account)));
    }

    /**
     * A peer's text message arrives in the session with that peer.
     */
    public static IMMessage receiveTextMessage(String fromAccount, String text) {
        return NIMClient.getService(MsgService.class).receive(fromAccount, text, null);
    }

    /**
     * A peer's custom message arrives; its attachment is the JSON the registered parser reads (for
     * the app's attachments {"type": n, "data": {...}}).
     */
    public static IMMessage receiveCustomMessage(String fromAccount, String attachmentJson) {
        MsgService service = NIMClient.getService(MsgService.class);
        return service.receive(fromAccount, null, service.parse(attachmentJson));
    }

    private IMMessage receive(String fromAccount, String text, MsgAttachment attachment) {
        IMMessage message = new IMMessage(fromAccount, fromAccount, MsgDirectionEnum.In, text, attachment);
        store(message, true);
        observe().notifyReceiveMessage(Collections.singletonList(message));
        observe().notifyRecentContact(Collections.singletonList(recentContact(fromAccount)));
        return message;
    }

    private synchronized MsgAttachment parse(String json) {
        return attachmentParser == null ? null : attachmentParser.parse(json);
    }

    private synchronized void store(IMMessage message, boolean unread) {
        String account = message.getSessionId();
        List<IMMessage> messages = sessions.remove(account);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        sessions.put(account, messages);
        if (unread) {
            Integer count = unreadCounts.get(account);
            unreadCounts.put(account, count == null ? 1 : count + 1);
        }
    }

    private synchronized RecentContact recentContact(String account) {
        List<IMMessage> messages = sessions.get(account);
        Integer unread = unreadCounts.get(account);
        return new RecentContact(account, messages.get(messages.size() - 1), unread == null ? 0 : unread);
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }
}

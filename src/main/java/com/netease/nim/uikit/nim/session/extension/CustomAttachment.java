package com.netease.nim.uikit.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom chat message's content. It travels as {"type": n, "data": {its fields}}, which
 * CustomAttachParser reads back.
 */
public abstract class CustomAttachment implements MsgAttachment {

    /**
     * The number written as "type". It must match a case in CustomAttachParser.parse.
     */
    protected abstract int getType();

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(getType(), this);
    }
}

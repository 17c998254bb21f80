package com.netease.nim.uikit.nim.session.extension;

import com.netease.nim.uikit.nim.custom.PayBean;

/**
 * A freight sent in the chat (发送货源): the freight, and its order number and id for messages
 * without the JSON.
 */
public class SupplyAttachment extends FreightAttachment {

    private String order;
    private String id;

    public SupplyAttachment(PayBean.ListBean freight) {
        super(freight);
        // Repeats the freight's id outside the JSON, so the id can be read without parsing it.
        id = freight.getId();
    }

    @Override
    protected int getType() {
        return CustomAttachParser.TYPE_SUPPLY;
    }

    public String getOrder() {
        return order;
    }

    public String getId() {
        return id;
    }
}

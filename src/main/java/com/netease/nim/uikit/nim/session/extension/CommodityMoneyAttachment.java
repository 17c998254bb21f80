package com.netease.nim.uikit.nim.session.extension;

/**
 * A freight price message from the peer: the freight as JSON. The app only shows it; it is read
 * from the message by CustomAttachParser.
 */
public class CommodityMoneyAttachment extends CustomAttachment {

    /**
     * No constructor sets this. Only Gson fills it, from a received message.
     */
    private String identification_Model;

    @Override
    protected int getType() {
        return CustomAttachParser.TYPE_COMMODITY_MONEY;
    }

    public String getIdentification_Model() {
        return identification_Model;
    }
}

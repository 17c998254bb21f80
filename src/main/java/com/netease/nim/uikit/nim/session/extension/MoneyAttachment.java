package com.netease.nim.uikit.nim.session.extension;

import com.netease.nim.uikit.nim.custom.PayBean;

/**
 * A payment request sent in the chat (发起支付): the freight, and its information fee for messages
 * without the JSON.
 */
public class MoneyAttachment extends FreightAttachment {

    private String money;

    public MoneyAttachment(PayBean.ListBean freight) {
        super(freight);
        // Taken when the message is built, so it is the fee PayActivity returned.
        money = freight.getInfo_cost();
    }

    @Override
    protected int getType() {
        return CustomAttachParser.TYPE_MONEY;
    }

    public String getMoney() {
        return money;
    }
}

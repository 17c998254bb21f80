package com.netease.nim.uikit.nim.session.extension;

import com.google.gson.Gson;
import com.netease.nim.uikit.nim.custom.PayBean;

/**
 * A payment request sent in the chat (发起支付): the freight as JSON, and its route, type and
 * information fee for messages without the JSON.
 */
public class MoneyAttachment extends CustomAttachment {

    private String identification_Model;
    private String startcity;
    private String endcity;
    private String types;
    private String money;

    public MoneyAttachment(PayBean.ListBean freight) {
        identification_Model = new Gson().toJson(freight);
        startcity = freight.getStart_address();
        endcity = freight.getEnd_address();
        types = freight.getList_data_str();
        money = freight.getInfo_cost();
    }

    @Override
    protected int getType() {
        return CustomAttachParser.TYPE_MONEY;
    }

    public String getIdentification_Model() {
        return identification_Model;
    }

    public String getStartcity() {
        return startcity;
    }

    public String getEndcity() {
        return endcity;
    }

    public String getTypes() {
        return types;
    }

    public String getMoney() {
        return money;
    }
}

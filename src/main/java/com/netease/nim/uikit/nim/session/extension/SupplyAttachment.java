package com.netease.nim.uikit.nim.session.extension;

import com.google.gson.Gson;
import com.netease.nim.uikit.nim.custom.PayBean;

/**
 * A freight sent in the chat (发送货源): the freight as JSON, and its route, type, order number and
 * id for messages without the JSON.
 */
public class SupplyAttachment extends CustomAttachment {

    private String identification_Model;
    private String startcity;
    private String endcity;
    private String types;
    private String order;
    private String id;

    public SupplyAttachment(PayBean.ListBean freight) {
        identification_Model = new Gson().toJson(freight);
        startcity = freight.getStart_address();
        endcity = freight.getEnd_address();
        types = freight.getList_data_str();
        id = freight.getId();
    }

    @Override
    protected int getType() {
        return CustomAttachParser.TYPE_SUPPLY;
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

    public String getOrder() {
        return order;
    }

    public String getId() {
        return id;
    }
}

package com.netease.nim.uikit.nim.session.extension;

import com.google.gson.Gson;
import com.netease.nim.uikit.nim.custom.PayBean;

/**
 * A chat message about one of my freights: the freight as JSON, and its route and type for
 * messages without the JSON.
 */
public abstract class FreightAttachment extends CustomAttachment {

    private String identification_Model;
    private String startcity;
    private String endcity;
    private String types;

    protected FreightAttachment(PayBean.ListBean freight) {
        // Fixed when the message is built. Later changes to the freight are not seen, but a fee
        // changed before sending is included.
        identification_Model = new Gson().toJson(freight);
        // The route and type are copied out as plain fields, so a bubble can show them without
        // parsing the JSON.
        startcity = freight.getStart_address();
        endcity = freight.getEnd_address();
        types = freight.getList_data_str();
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
}

/*
 * Maps the type number of a custom message's {"type", "data"} JSON to an attachment class and
 * back, sharing one Gson and the three type numbers that each attachment's getType returns.
 */
package com.netease.nim.uikit.nim.session.extension;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads the chat's custom messages, {"type": n, "data": {fields}}, into their attachments. An
 * unknown type gives no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    static final int TYPE_SUPPLY = 1;
    static final int TYPE_MONEY = 2;
    static final int TYPE_COMMODITY_MONEY = 3;

    private static final Gson GSON = new Gson();

    @Override
    public MsgAttachment parse(String json) {
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        JsonElement data = object.get("data");
        switch (object.get("type").getAsInt()) {
            case TYPE_SUPPLY:
                // Gson builds the attachment without running its constructor, so the fields come
                // straight from data and the FreightAttachment constructor's copying is skipped.
                return GSON.fromJson(data, SupplyAttachment.class);
            case TYPE_MONEY:
                return GSON.fromJson(data, MoneyAttachment.class);
            case TYPE_COMMODITY_MONEY:
                return GSON.fromJson(data, CommodityMoneyAttachment.class);
            default:
                return null;
        }
    }

    static String packData(int type, CustomAttachment attachment) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        // toJsonTree uses the runtime class, so superclass fields are flattened in and null ones
        // left out: a SupplyAttachment gives data with identification_Model, startcity, endcity,
        // types and id, but no order.
        object.add("data", GSON.toJsonTree(attachment));
        return object.toString();
    }
}

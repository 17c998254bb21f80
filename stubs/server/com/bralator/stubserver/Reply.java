// Part of the stand-in for the bralator backend (see StandInServer): one answer, written as the
// wrapper {"status","msg","data"} the app reads, or as a raw JSON object for the WeChat call.
package com.bralator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An endpoint's answer. status 1 is success, 3 is "login expired", anything else an error.
 */
final class Reply {

    static final int OK = 1;
    static final int REFUSED = 0;
    static final int EXPIRED = 3;

    final int status;
    final String msg;
    final JsonElement data;
    /** Set only for answers that are not wrapped (the WeChat access_token call). */
    final JsonObject raw;

    private Reply(int status, String msg, JsonElement data, JsonObject raw) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.raw = raw;
    }

    static Reply ok(String msg) {
        return new Reply(OK, msg, null, null);
    }

    static Reply ok(String msg, JsonElement data) {
        return new Reply(OK, msg, data, null);
    }

    static Reply refused(String msg) {
        return new Reply(REFUSED, msg, null, null);
    }

    static Reply expired() {
        return new Reply(EXPIRED, "登录已过期，请重新登录", null, null);
    }

    static Reply raw(JsonObject raw) {
        return new Reply(OK, null, null, raw);
    }

    JsonObject toJson() {
        if (raw != null) {
            return raw;
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }
}

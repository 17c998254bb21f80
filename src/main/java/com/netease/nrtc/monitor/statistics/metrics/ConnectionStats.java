/*
 * Exposes connection-level metrics through a proxy of ConnectionStatsApi, whose annotated calls
 * feed the inherited handlers, and writes their current values into a JSON object.
 */
package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatsHandler;
import com.netease.nrtc.monitor.statistics.metrics.api.ConnectionStatsApi;

import org.json.JSONObject;

public class ConnectionStats extends MetricsProxy<ConnectionStatsApi> {

    @Override
    protected Class<ConnectionStatsApi> getProxyClass() {
        return ConnectionStatsApi.class;
    }

    public void toJson(JSONObject model) throws org.json.JSONException {
        // Multi-value handlers are skipped, so only single values become keys.
        for (StatsHandler handler : handlers.values()) {
            if (!handler.isMultiValue()) {
                model.put(handler.getKey(), handler.getValue());
            }
        }
    }
}

// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.metrics.api.ConnectionStatsApi): the connection statistics recorded
// through a MetricsProxy. No code records any, so it declares no method.
package com.netease.nrtc.monitor.statistics.metrics.api;

public interface ConnectionStatsApi {
}

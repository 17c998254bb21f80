// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.metrics.api.NetworkStatsApi): the network statistics recorded
// through a MetricsProxy. No code records any, so it declares no method.
package com.netease.nrtc.monitor.statistics.metrics.api;

public interface NetworkStatsApi {
}

// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.metrics.api.CallStatsApi): the call (audio) statistics recorded
// through a MetricsProxy. No code records any, so it declares no method.
package com.netease.nrtc.monitor.statistics.metrics.api;

public interface CallStatsApi {
}

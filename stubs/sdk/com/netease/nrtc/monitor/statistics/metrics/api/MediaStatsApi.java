// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.metrics.api.MediaStatsApi): the media (video) statistics recorded
// through a MetricsProxy. No code records any, so it declares no method.
package com.netease.nrtc.monitor.statistics.metrics.api;

public interface MediaStatsApi {
}

// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.metrics.StatsSource): hands out MediaStats instances to
// read records into, new or reused.
package com.netease.nrtc.monitor.statistics.metrics;

public interface StatsSource {

    MediaStats acquire();
}

// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.anno.AnnotationResolver): maps the stats annotation on a
// method of a stats interface to the handler that collects its values.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.Annotation;

public final class AnnotationResolver {

    private AnnotationResolver() {
    }

    /**
     * The stand-in's stats interfaces declare no methods (no code records through them), so there
     * is no stats annotation to resolve: every annotation gives null, which MetricsProxy treats as
     * a method that records nothing.
     */
    public static StatsHandler resolve(Annotation annotation) {
        return null;
    }
}

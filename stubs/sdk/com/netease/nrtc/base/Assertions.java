// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.base.Assertions): fails fast on a
// broken expectation.
package com.netease.nrtc.base;

public final class Assertions {

    private Assertions() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Assertion failed");
        }
    }
}

// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.base.Resolution): a video size.
package com.netease.nrtc.base;

public final class Resolution {

    private final int width;

    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

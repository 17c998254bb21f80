/*
 * Holds the current video resolution, frame rate and default bitrate in volatile fields, with
 * defaults of 0x0, 15 fps and 819200 bps (800 * 1024).
 */
package com.netease.nrtc.utility.policy;

import com.netease.nrtc.base.Assertions;
import com.netease.nrtc.base.Resolution;

class VideoSettings {

    private volatile int width = 0, height = 0;

    private volatile int frameRate = 15;

    private volatile int bitrate = 800 * 1024;// 800K

    void setResolution(int width, int height) {
        // Rejects a resolution with zero area, such as 0x720.
        Assertions.check(width * height > 0);
        this.width = width;
        this.height = height;
    }

    void setFrameRate(int frameRate) {
        Assertions.check(frameRate > 0);
        this.frameRate = frameRate;
    }

    Resolution getResolution() {
        return new Resolution(width, height);
    }

    int getFrameRate() {
        return frameRate;
    }

    void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    int getBitrate() {
        return bitrate;
    }
}

// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.utility.policy.ResolutionConfig):
// the largest video size, bitrate and frame rate for a connection type (see NetworkTypeUtil).
package com.netease.nrtc.utility.policy;

import com.netease.nrtc.utility.network.NetworkTypeUtil;

class ResolutionConfig {

    volatile int maxWidth;

    volatile int maxHeight;

    volatile int maxBitrate;

    volatile int maxFrameRate;

    ResolutionConfig() {
        update(NetworkTypeUtil.TYPE_UNKNOWN);
    }

    /**
     * Unknown and no connection get the 3G limits.
     */
    void update(int connectionType) {
        switch (connectionType) {
            case NetworkTypeUtil.TYPE_ETHERNET:
            case NetworkTypeUtil.TYPE_WIFI:
                set(1280, 720, 1500 * 1024, 30);
                break;
            case NetworkTypeUtil.TYPE_4G:
                set(960, 540, 1000 * 1024, 25);
                break;
            case NetworkTypeUtil.TYPE_2G:
            case NetworkTypeUtil.TYPE_BLUETOOTH:
                set(320, 240, 150 * 1024, 15);
                break;
            default:
                set(640, 480, 500 * 1024, 20);
                break;
        }
    }

    private void set(int width, int height, int bitrate, int frameRate) {
        maxWidth = width;
        maxHeight = height;
        maxBitrate = bitrate;
        maxFrameRate = frameRate;
    }
}

// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.utility.policy.CodecConfig): the
// audio codec settings from the mode (full band, music) and the connection type.
package com.netease.nrtc.utility.policy;

import com.netease.nrtc.utility.network.NetworkTypeUtil;

class CodecConfig {

    volatile boolean fullBand;

    volatile boolean musicMode;

    volatile int bitrate;

    volatile int sampleRate;

    volatile int channelCount;

    private int connectionType = NetworkTypeUtil.TYPE_UNKNOWN;

    CodecConfig() {
        apply();
    }

    synchronized void update(int connectionType) {
        this.connectionType = connectionType;
        apply();
    }

    synchronized void setMode(boolean fullBand, boolean musicMode) {
        this.fullBand = fullBand;
        this.musicMode = musicMode;
        apply();
    }

    /**
     * Full band samples at 48 kHz, otherwise 16 kHz; music mode is stereo. The bitrate is halved
     * on 2G and slower links.
     */
    private void apply() {
        sampleRate = fullBand ? 48000 : 16000;
        channelCount = musicMode ? 2 : 1;
        int channelBitrate = fullBand ? 32000 : 16000;
        if (connectionType >= NetworkTypeUtil.TYPE_2G) {
            channelBitrate /= 2;
        }
        bitrate = channelBitrate * channelCount;
    }
}

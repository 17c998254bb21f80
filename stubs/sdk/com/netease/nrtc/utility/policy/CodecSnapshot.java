// Stand-in for the NetEase RTC SDK internals (com.netease.nrtc.utility.policy.CodecSnapshot): the
// audio codec settings at one moment.
package com.netease.nrtc.utility.policy;

public final class CodecSnapshot {

    public final boolean fullBand;

    public final boolean musicMode;

    public final int bitrate;

    public CodecSnapshot(boolean fullBand, boolean musicMode, int bitrate) {
        this.fullBand = fullBand;
        this.musicMode = musicMode;
        this.bitrate = bitrate;
    }
}

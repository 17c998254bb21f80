package com.netease.nrtc.utility.policy;

import android.content.Context;

import com.netease.nrtc.base.Resolution;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.utility.network.ConnectionTypeObserver;
import com.netease.nrtc.utility.network.NetworkMonitor;
import com.netease.nrtc.utility.network.NetworkTypeUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * controller class, holds network, audio codec and video parameters
 * and notifies registered listeners when they change.
 */
public class MediaQualityController implements ConnectionTypeObserver {

    private static volatile MediaQualityController instance;

    /**
     * Volatile because observer callbacks write it while other threads read it, without the lock.
     */
    private volatile int networkType;

    /**
     * 0 means no remote type is known. effectiveNetworkType then uses the device type unchanged.
     */
    private volatile int remoteNetworkType = 0;

    // listeners notified on media parameter changes
    private Set<MediaChangeListener> listeners = new HashSet<>();

    private final Object lock = new Object();

    private ResolutionConfig resolutionConfig = new ResolutionConfig();

    private CodecConfig codecConfig = new CodecConfig();

    private VideoSettings videoSettings = new VideoSettings();

    private final static String TAG = "Controller";

    private MediaQualityController() {
    }

    @Override
    public void onConnectionTypeChanged(int connectionType) {
        this.networkType = connectionType;
        // Uses the effective type, which combines the remote type. init uses the raw device type
        // instead.
        applyConfig();
    }

    /**
     * register a listener.
     *
     * @param listener     media change listener
     * @param registerFlag true if register, otherwise unregister
     */
    public void registerListener(MediaChangeListener listener, boolean registerFlag) {
        synchronized (lock) {
            if (registerFlag) {
                listeners.add(listener);
            } else {
                listeners.remove(listener);
            }
        }
    }

    /**
     * singleton accessor.
     *
     * @return controller instance.
     */
    public static MediaQualityController getInstance() {
        if (instance == null) {
            synchronized (MediaQualityController.class) {
                if (instance == null) {
                    instance = new MediaQualityController();
                }
            }
        }
        return instance;
    }

    /**
     * init controller with the current network type and start observing network changes.
     *
     * @param context context for network type
     */
    public void init(Context context) {
        int networkType = NetworkTypeUtil.getConnectionType(context);
        this.networkType = networkType;
        // Applies the device type directly and notifies no listener.
        this.resolutionConfig.update(networkType);
        this.codecConfig.update(networkType);

        // Registers only after both configs are filled, so the first callback finds initialized
        // state.
        NetworkMonitor.getInstance().addObserver(this);
    }

    private void applyConfig() {
        int type = effectiveNetworkType(networkType);
        resolutionConfig.update(type);// refresh resolution config
        codecConfig.update(type);// refresh codec config
        // Only the network flag is raised, even though the codec config was refreshed too.
        notifyListeners(true, false, false);
    }

    public void setRemoteNetworkType(int remoteNetworkType) {
        Trace.info(TAG, "update remote network type:" + remoteNetworkType);
        this.remoteNetworkType = remoteNetworkType;
        applyConfig();// refresh resolution and codec config
    }

    /**
     * Takes the larger of the remote and device types once the remote type is set. For example,
     * remote 3 and device 1 gives 3, while remote 0 and device 1 gives 1.
     */
    private int effectiveNetworkType(int deviceType) {
        return this.remoteNetworkType == 0 ?
                deviceType : Math.max(this.remoteNetworkType, deviceType);
    }

    public void setAudioCodecMode(boolean hiResMode, boolean musicMode) {
        Trace.info(TAG, "update audio codec mode, fullBand:" + hiResMode + ", music:" + musicMode);
        codecConfig.setMode(hiResMode, musicMode);// refresh codec config
        notifyListeners(false, true, false);
    }

    public void setVideoResolution(int width, int height) {
        Trace.info(TAG, "update video resolution:" + width + "x" + height);
        Resolution old = videoSettings.getResolution();
        videoSettings.setResolution(width, height);
        // Compared against the value from before the update. Setting the same size again notifies
        // nobody.
        if (old.getWidth() != width || old.getHeight() != height) {
            notifyListeners(false, false, true);
        }
    }

    public void setVideoFrameRate(int frameRate) {
        Trace.info(TAG, "update video frame rate:" + frameRate);
        // A frame rate change alone notifies no listener.
        videoSettings.setFrameRate(frameRate);
    }

    public Resolution getVideoResolution() {
        return videoSettings.getResolution();
    }

    public int getVideoFrameRate() {
        return videoSettings.getFrameRate();
    }

    /**
     * manual set the video profile, include resolution and frame rate.
     *
     * @param width     resolution width
     * @param height    resolution height
     * @param frameRate frame rate
     */
    public void setVideoProfile(int width, int height, int frameRate) {
        Trace.info(TAG, "update video profile:" + width + "x" + height + "@" + frameRate);
        // Frame rate is set first, so listeners woken by a resolution change already see the new
        // rate.
        setVideoFrameRate(frameRate);
        setVideoResolution(width, height);
    }

    public void setVideoDefaultBitrate(int defaultBitrateBps) {
        Trace.info(TAG, "update video default bitrate:" + defaultBitrateBps + "bps");
        videoSettings.setBitrate(defaultBitrateBps);
    }

    public int getVideoDefaultBitrate() {
        return videoSettings.getBitrate();
    }

    private void notifyListeners(boolean network, boolean audio, boolean video) {
        Trace.info(TAG, "notifyChange [network:" + network + ", audio:" + audio
                + ", video:" + video + "]");
        // Listeners run while the lock is held. A listener must not register or unregister from
        // inside onMediaChanged, or iteration over the set fails.
        synchronized (lock) {
            for (MediaChangeListener listener : listeners) {
                listener.onMediaChanged(network, audio, video);
            }
        }
    }

    /**
     * release the controller instance.
     */
    public void release() {
        // Clears listeners and detaches from NetworkMonitor. The next getInstance() builds a fresh
        // controller, which needs init() again.
        synchronized (lock) {
            listeners.clear();
        }
        NetworkMonitor.getInstance().removeObserver(this);
        instance = null;
    }

    public CodecSnapshot getCodecSnapshot() {
        return new CodecSnapshot(codecConfig.fullBand, codecConfig.musicMode, codecConfig.bitrate);
    }

    public int getSampleRate() {
        return codecConfig.sampleRate;
    }

    public int getChannelCount() {
        return codecConfig.channelCount;
    }

    public int getMaxWidth() {
        return resolutionConfig.maxWidth;
    }

    public int getMaxHeight() {
        return resolutionConfig.maxHeight;
    }

    public int getMaxBitrate() {
        return resolutionConfig.maxBitrate;
    }

    public int getMaxFrameRate() {
        return resolutionConfig.maxFrameRate;
    }

    /**
     * media parameters change callback interface.
     */
    public interface MediaChangeListener {
        /**
         * notify media parameter changed.
         *
         * @param network network parameter changed
         * @param audio   audio codec parameter changed
         * @param video   video resolution changed
         */
        void onMediaChanged(boolean network, boolean audio, boolean video);
    }

}

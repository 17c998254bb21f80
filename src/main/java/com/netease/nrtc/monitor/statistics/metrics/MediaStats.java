/*
 * Groups three metric sections (network, call and media), each a proxy whose annotated calls feed
 * its own handlers, and moves batches of them through an Android Parcel. Callers record values
 * through the get...Stats proxies and flag each touched section with its mark method. serialize
 * writes only flagged sections, and deserialize replays each record into instances taken from a
 * StatsSource, merging the results into JSON arrays under "net", "audio" and "video". reset clears
 * the flags and flushes the handlers so an instance can be reused.
 */
package com.netease.nrtc.monitor.statistics.metrics;

import android.os.Parcel;
import android.util.LongSparseArray;

import com.netease.nrtc.monitor.statistics.metrics.api.CallStatsApi;
import com.netease.nrtc.monitor.statistics.metrics.api.MediaStatsApi;
import com.netease.nrtc.monitor.statistics.metrics.api.NetworkStatsApi;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaStats {

    private static class NetworkSection extends MetricsProxy<NetworkStatsApi> {
        @Override
        protected Class<NetworkStatsApi> getProxyClass() {
            return NetworkStatsApi.class;
        }
    }

    private static class CallSection extends MetricsProxy<CallStatsApi> {
        @Override
        protected Class<CallStatsApi> getProxyClass() {
            return CallStatsApi.class;
        }
    }

    private static class MediaSection extends MetricsProxy<MediaStatsApi> {
        @Override
        protected Class<MediaStatsApi> getProxyClass() {
            return MediaStatsApi.class;
        }
    }

    private NetworkSection networkSection = new NetworkSection();

    private CallSection callSection = new CallSection();

    private MediaSection mediaSection = new MediaSection();

    public long startTime;

    public long endTime;

    public long lastUpdateTime;

    private boolean callUpdated;

    private boolean mediaUpdated;

    private boolean networkUpdated;

    /**
     * Calls made through getCallStats do not set this flag; without it the call section is written
     * as empty.
     */
    public void markCallUpdated() {
        callUpdated = true;
    }

    public void markMediaUpdated() {
        mediaUpdated = true;
    }

    public void markNetworkUpdated() {
        networkUpdated = true;
    }

    public CallStatsApi getCallStats() {
        return callSection.getProxy();
    }

    public MediaStatsApi getMediaStats() {
        return mediaSection.getProxy();
    }

    public NetworkStatsApi getNetworkStats() {
        return networkSection.getProxy();
    }

    /**
     * Returns null when the section was not flagged, which writeSection encodes as a zero length.
     */
    private CallSection callSectionIfUpdated() {
        return this.callUpdated ? callSection : null;
    }

    private MediaSection mediaSectionIfUpdated() {
        return this.mediaUpdated ? mediaSection : null;
    }

    private NetworkSection networkSectionIfUpdated() {
        return this.networkUpdated ? networkSection : null;
    }

    /**
     * Clears every flag first, so a reset instance serializes as three empty sections until it is
     * marked again.
     */
    public void reset() {
        callUpdated = false;
        mediaUpdated = false;
        networkUpdated = false;
        if (networkSection != null) {
            networkSection.flush();
        }
        if (callSection != null) {
            callSection.flush();
        }
        if (mediaSection != null) {
            mediaSection.flush();
        }
    }

    /**
     * Each section is written as an int length followed by the byte array, or as a single 0 when
     * the section is null; readRecord relies on this layout.
     */
    private static void writeSection(Parcel parcel, MetricsProxy section) {
        if (section == null) {
            parcel.writeInt(0);
        } else {
            final byte[] bytes = MetricsProxy.serialize(section.getHandlers());
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        }
    }

    private static void writeStats(Parcel parcel, MediaStats stats) {
        // The order network, call, media must match the order in which readRecord reads the
        // sections.
        writeSection(parcel, stats.networkSectionIfUpdated());
        writeSection(parcel, stats.callSectionIfUpdated());
        writeSection(parcel, stats.mediaSectionIfUpdated());
    }

    private static void readRecord(StatsSource source, Parcel parcel,
                                   JSONObject networkObject, JSONObject callObject, JSONObject mediaObject) throws org.json.JSONException {
        MediaStats stats = source.acquire();
        // Resetting before restoring keeps flags and handler data from an earlier use of the
        // acquired instance from carrying over.
        stats.reset();
        if (parcel.readInt() != 0) {
            stats.markNetworkUpdated();
            final byte[] bytes = parcel.createByteArray();
            // The mark above makes networkSectionIfUpdated return the section here instead of
            // null.
            MetricsProxy.restore(networkObject, stats.networkSectionIfUpdated().getHandlers(), bytes, 0, bytes.length);
        }
        if (parcel.readInt() != 0) {
            stats.markCallUpdated();
            final byte[] bytes = parcel.createByteArray();
            MetricsProxy.restore(callObject, stats.callSectionIfUpdated().getHandlers(), bytes, 0, bytes.length);
        }
        if (parcel.readInt() != 0) {
            stats.markMediaUpdated();
            final byte[] bytes = parcel.createByteArray();
            MetricsProxy.restore(mediaObject, stats.mediaSectionIfUpdated().getHandlers(), bytes, 0, bytes.length);
        }
    }

    /**
     * Writes the entry count, then each value in the sparse array's index order; the long keys are
     * not written. Example: two entries with only network flagged give count 2, then for each
     * entry a network block followed by two zero ints.
     */
    public static byte[] serialize(LongSparseArray<MediaStats> statsArray) {
        int count = statsArray.size();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            final MediaStats stats = statsArray.valueAt(i);
            writeStats(parcel, stats);
        }
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static void deserialize(JSONObject data, StatsSource source, ByteBuffer buffer, int audioSized) throws org.json.JSONException {
        JSONObject netJSONObject = new JSONObject();
        JSONObject callJSONObject = new JSONObject();
        JSONObject mediaJSONObject = new JSONObject();

        Parcel parcel = Parcel.obtain();
        // Reads remaining() bytes of the buffer's backing array starting at its array offset, so
        // the buffer must be array-backed.
        parcel.unmarshall(buffer.array(), buffer.arrayOffset(), buffer.remaining());
        parcel.setDataPosition(0);

        // All records share the three JSON objects, so values from every record land in the same
        // per-key arrays.
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            readRecord(source, parcel, netJSONObject, callJSONObject, mediaJSONObject);
        }

        parcel.recycle();

        // The network object is attached only when audioSized is positive; call data goes under
        // "audio" and media data under "video".
        if (audioSized > 0) {
            putSection("net", data, netJSONObject);
        }
        putSection("audio", data, callJSONObject);
        putSection("video", data, mediaJSONObject);
    }

    /**
     * Appends subJSONObject to the array stored under type, creating that array on first use, and
     * does nothing when subJSONObject has no keys.
     */
    private static void putSection(String type, JSONObject data, JSONObject subJSONObject) throws org.json.JSONException {
        if (subJSONObject.length() > 0) {
            JSONArray array = data.optJSONArray(type);
            if (array == null) {
                array = new JSONArray();
                data.put(type, array);
            }
            array.put(subJSONObject);
        }
    }
}

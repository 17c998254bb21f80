// Stand-in for the NetEase RTC SDK internals
// (com.netease.nrtc.monitor.statistics.anno.StatsHandler): collects the values recorded through
// one method of a stats interface under one key, and writes them to and reads them from a Parcel.
package com.netease.nrtc.monitor.statistics.anno;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatsHandler {

    private final String key;

    private final boolean multiValue;

    private final List<Object> values = new ArrayList<>();

    public StatsHandler(String key, boolean multiValue) {
        this.key = key;
        this.multiValue = multiValue;
    }

    public String getKey() {
        return key;
    }

    public boolean isMultiValue() {
        return multiValue;
    }

    /**
     * Records the call's first argument: a multi-value handler keeps every value, a single-value
     * handler only the latest.
     */
    public void handle(Object[] args) {
        if (args == null || args.length == 0) {
            return;
        }
        if (!multiValue) {
            values.clear();
        }
        values.add(args[0]);
    }

    /**
     * The latest value (null before any), or for a multi-value handler all values as a JSONArray.
     */
    public Object getValue() {
        if (multiValue) {
            return new JSONArray(values);
        }
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public void reset() {
        values.clear();
    }

    public void writeTo(Parcel parcel) {
        parcel.writeList(values);
    }

    /**
     * Reads one record written by writeTo and appends it to array: the value (JSONObject.NULL when
     * none), or for a multi-value handler a JSONArray of the values.
     */
    public void readFrom(JSONArray array, Parcel parcel) {
        List<Object> record = new ArrayList<>();
        parcel.readList(record, StatsHandler.class.getClassLoader());
        if (multiValue) {
            array.put(new JSONArray(record));
        } else {
            array.put(record.isEmpty() ? JSONObject.NULL : record.get(record.size() - 1));
        }
    }
}

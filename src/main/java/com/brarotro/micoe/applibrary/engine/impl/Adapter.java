/*
 * Static shortcuts that build a BaseAdapter.Entry pairing an id with a holder class and a
 * priority. The two-argument form uses priority 0.
 */
package com.brarotro.micoe.applibrary.engine.impl;

import com.brarotro.micoe.applibrary.adapter.recycler.BaseAdapter;
import com.brarotro.micoe.applibrary.adapter.recycler.BaseHolder;

public class Adapter {
    public static <T extends BaseHolder> BaseAdapter.Entry<T> getEntry(int id, Class<T> holderClazz) {
        return getEntry(id, holderClazz, 0);
    }

    public static <T extends BaseHolder> BaseAdapter.Entry<T> getEntry(int id, Class<T> holderClazz, int priority) {
        return new BaseAdapter.Entry<>(id, holderClazz, priority);
    }
}

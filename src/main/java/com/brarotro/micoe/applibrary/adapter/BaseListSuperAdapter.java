/*
 * A multi-type list adapter whose row types are Entry pairs of layout id and holder class. The
 * type index picks an Entry, whose layout is inflated and whose holder class is built through its
 * no-argument constructor. getTypeIndex returns 0 here, so only the first Entry is used unless a
 * subclass overrides it.
 */
package com.brarotro.micoe.applibrary.adapter;

import com.brarotro.micoe.applibrary.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseListSuperAdapter<T> extends MultiTypeListViewAdapter<T> {

    /**
     * Indexed by type index. A null list given to the constructor becomes an empty one.
     */
    private List<Entry> modelList;

    public BaseListSuperAdapter(List<T> items, List<Entry> modelList) {
        // The entry count becomes the view type count, which the base constructor raises to 1 when
        // it is zero.
        super(items, modelList == null ? 0 : modelList.size());
        if (modelList == null) {
            this.modelList = new ArrayList<>();
        } else {
            this.modelList = modelList;
        }
    }

    public BaseListSuperAdapter(List<T> items, int viewTypeCount) {
        super(items, viewTypeCount);
        this.modelList = new ArrayList<>();
    }

    public BaseListSuperAdapter(List<T> items, Entry... entries) {
        super(items, entries.length);
        this.modelList = new ArrayList<>(Arrays.asList(entries));
    }

    public BaseListSuperAdapter setModelList(List<Entry> modelList) {
        this.modelList = modelList;
        return this;
    }

    public void addEntry(Entry entry) {
        modelList.add(entry);
    }

    public void addEntry(int layoutResId, Class<? extends BaseListViewHolder> holderClass) {
        modelList.add(new Entry(layoutResId, holderClass));
    }

    @Override
    protected BaseListViewHolder createHolder(int typeIndex) {
        try {
            // Needs an accessible no-argument constructor. Any reflection failure is rethrown as a
            // RuntimeException that carries the cause's message.
            return modelList.get(typeIndex).clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("构建holder对象实例失败--" + e.getMessage());
        }
    }

    @Override
    protected int getLayoutResId(int typeIndex) {
        return modelList.get(typeIndex).resIds;
    }

    @Override
    protected int countViewTypes() {
        int size = modelList.size();
        // With no entries, uses the constructor's count, which is at least 1.
        return size == 0 ? viewTypeCount : size;
    }

    @Override
    protected int getTypeIndex(int position) {
        return 0;
    }

    public static class Entry {
        public int resIds;
        public Class<? extends BaseListViewHolder> clazz;

        public Entry() {
        }

        public Entry(int layoutResId, Class<? extends BaseListViewHolder> clazz) {
            resIds = layoutResId;
            this.clazz = clazz;
        }
    }

}

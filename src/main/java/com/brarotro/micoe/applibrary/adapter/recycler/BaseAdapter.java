package com.brarotro.micoe.applibrary.adapter.recycler;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter whose view types are its entries: view type n uses the layout and holder class of entry
 * n. Entries are ordered by priority, highest first, so the highest-priority entry is view type 0.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    private final List<Entry<? extends BaseHolder>> entries;

    public BaseAdapter(List<Entry<? extends BaseHolder>> entries) {
        // Copied so the sort does not reorder the caller's list.
        this.entries = new ArrayList<>(entries);
        // Stable sort: entries of equal priority keep the order they were given in.
        Collections.sort(this.entries, (left, right) -> Integer.compare(right.priority, left.priority));
    }

    /**
     * Every position uses the highest-priority entry; adapters with several row kinds override
     * this and return the index of the entry to use.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The holder class of the view type's entry. Its constructor taking the row View is used.
     */
    public Class getViewHolderClass(int viewType) {
        // viewType indexes the sorted list, so it must be below the number of entries.
        return entries.get(viewType).holderClazz;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params only; RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(entries.get(viewType).id, parent, false);
        Class<?> holderClass = getViewHolderClass(viewType);
        try {
            // The holder class needs a constructor taking exactly a View. A non-static inner class
            // has none, because its constructor also takes the outer instance.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            // Lets private or package-private holder constructors be used.
            constructor.setAccessible(true);
            return (BaseHolder<T>) constructor.newInstance(itemView);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the holder's
            // constructor, comes out as a RuntimeException naming the class.
            throw new RuntimeException("构建holder对象实例失败--" + holderClass, e);
        }
    }

    /**
     * A row kind: its layout, its holder class and its priority.
     */
    public static class Entry<T extends BaseHolder> {
        @LayoutRes
        final int id;
        final Class<T> holderClazz;
        final int priority;

        public Entry(@LayoutRes int id, Class<T> holderClazz, int priority) {
            this.id = id;
            this.holderClazz = holderClazz;
            this.priority = priority;
        }
    }
}

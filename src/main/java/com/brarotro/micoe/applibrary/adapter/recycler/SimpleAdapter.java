package com.brarotro.micoe.applibrary.adapter.recycler;

import android.support.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List adapter over a list of items. Clicks on a row, or on child views its holder reports, go to
 * the listener set by setClickListener, which may be set or replaced after the rows are bound.
 */
public class SimpleAdapter<T> extends BaseAdapter<T> {

    private final List<T> data;
    private OnDefaultClickListener<T> clickListener;

    public SimpleAdapter(List<Entry<? extends BaseHolder>> entries) {
        // With no data list given, the adapter starts with an empty list.
        this(null, entries);
    }

    public SimpleAdapter(Entry<? extends BaseHolder>... entries) {
        this(null, Arrays.asList(entries));
    }

    /**
     * A null holder class is allowed when a subclass overrides getViewHolderClass.
     */
    public SimpleAdapter(@LayoutRes int layoutRes, Class<? extends BaseHolder> holderClass) {
        this(null, layoutRes, holderClass);
    }

    /**
     * The given list is used as it is, not copied; null starts an empty list.
     */
    public SimpleAdapter(List<T> data, List<Entry<? extends BaseHolder>> entries) {
        super(entries);
        this.data = data == null ? new ArrayList<>() : data;
    }

    public SimpleAdapter(List<T> data, Entry<? extends BaseHolder>... entries) {
        this(data, Arrays.asList(entries));
    }

    public SimpleAdapter(List<T> data, @LayoutRes int layoutRes, Class<? extends BaseHolder> holderClass) {
        // A single entry of priority 0, so every row is view type 0.
        this(data, Collections.<Entry<? extends BaseHolder>>singletonList(new Entry<>(layoutRes, holderClass, 0)));
    }

    public void setClickListener(OnDefaultClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        T item = data.get(position);
        // item and position are the ones of this bind; a later rebind supplies new ones.
        holder.bind(item, position, clickedView -> {
            // With no listener set, clicks are dropped.
            if (clickListener != null) {
                clickListener.onClick(holder.itemView, clickedView, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T get(int position) {
        return data.get(position);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Appends the items.
     */
    public void addAll(List<T> items) {
        // notifyDataSetChanged rebinds every visible row, which also refreshes the positions
        // captured by their click listeners.
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items with the given ones.
     */
    public void clearAdd(List<T> items) {
        // The list is cleared first, so passing the list this adapter already holds leaves it
        // empty.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void setData(int position, T item) {
        // Only this row rebinds; no other row changes position, so their listeners stay correct.
        data.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Removes the item.
     */
    public void remove(T item) {
        // Removes the first element equal to item; when there is none, the list is unchanged but
        // the adapter still notifies.
        data.remove(item);
        notifyDataSetChanged();
    }
}

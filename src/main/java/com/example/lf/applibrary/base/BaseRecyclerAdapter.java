/*
 * Generic RecyclerView adapter over items of type T. Its constructors pass straight to
 * SimpleAdapter, taking either holder entries or a layout id with a holder class, each with or
 * without an initial data list. It adds no behaviour of its own and is the adapter type that
 * BaseListFragment subclasses create.
 */
package com.example.lf.applibrary.base;

import android.support.annotation.LayoutRes;

import com.brarotro.micoe.applibrary.adapter.recycler.BaseAdapter;
import com.brarotro.micoe.applibrary.adapter.recycler.BaseHolder;
import com.brarotro.micoe.applibrary.adapter.recycler.SimpleAdapter;

import java.util.List;

public class BaseRecyclerAdapter<T>  extends SimpleAdapter<T> {

    public BaseRecyclerAdapter(List<BaseAdapter.Entry<? extends BaseHolder>> entries) {
        super(entries);
    }

    public BaseRecyclerAdapter(BaseAdapter.Entry<? extends BaseHolder>... entries) {
        super(entries);
    }

    public BaseRecyclerAdapter(@LayoutRes int itemViewResId, Class<? extends BaseHolder> cls) {
        super(itemViewResId, cls);
    }

    public BaseRecyclerAdapter(List<T> data, List<BaseAdapter.Entry<? extends BaseHolder>> entries) {
        super(data, entries);
    }

    public BaseRecyclerAdapter(List<T> data, BaseAdapter.Entry<? extends BaseHolder>... entries) {
        super(data, entries);
    }

    public BaseRecyclerAdapter(List<T> data, @LayoutRes int itemViewResId, Class<? extends BaseHolder> cls) {
        super(data, itemViewResId, cls);
    }
}

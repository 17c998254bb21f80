/*
 * Adapter that finds its holder class from its own generic declaration instead of taking it as a
 * constructor argument.
 */
package com.example.lf.applibrary.base;

import android.support.annotation.LayoutRes;

import com.brarotro.micoe.applibrary.adapter.recycler.BaseHolder;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class RecycleAdapter <T, R extends BaseHolder> extends BaseRecyclerAdapter<T> {


    public RecycleAdapter(@LayoutRes int itemViewResId) {
        super(itemViewResId, null);
    }

    public RecycleAdapter(List<T> data, @LayoutRes int itemViewResId) {
        super(data, itemViewResId, null);
    }

    /**
     * Works only when the runtime class directly extends RecycleAdapter with concrete type
     * arguments, so that index 1 is the holder type R.
     */
    @Override
    public Class getViewHolderClass(int viewType) {
        // 取子类声明的第二个泛型参数作为ViewHolder类型
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }


}

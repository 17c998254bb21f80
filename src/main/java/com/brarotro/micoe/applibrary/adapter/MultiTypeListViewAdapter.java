/*
 * A ListView adapter base for several row kinds that routes every per-position question through
 * one type index. getTypeIndex maps a position to a type, and that index picks the layout through
 * getLayoutResId and the holder through createHolder. The same index is reported as the item view
 * type, so recycled rows return only to rows of that type.
 */
package com.brarotro.micoe.applibrary.adapter;

import com.brarotro.micoe.applibrary.adapter.viewholder.BaseListViewHolder;

import java.util.List;

public abstract class MultiTypeListViewAdapter<T> extends BaseListViewAdapter<BaseListViewHolder, T> {

    /**
     * 与MultiTypeListViewAdapter(List, 0)一样
     */
    public MultiTypeListViewAdapter(List<T> list) {
        // The base constructor raises a count of 0 to 1.
        this(list, 0);
    }

    public MultiTypeListViewAdapter(List<T> items, int viewTypes) {
        super(items, viewTypes);
    }

    @Override
    protected final BaseListViewHolder newHolder(int position) {
        final int typeIndex = getTypeIndex(position);
        return createHolder(typeIndex);
    }

    @Override
    protected final int getLayoutRes(int position) {
        int typeIndex = getTypeIndex(position);
        return getLayoutResId(typeIndex);
    }

    /**
     * This is final, so subclasses set the count only through countViewTypes. Every getTypeIndex
     * result must be below this count.
     */
    @Override
    public final int getViewTypeCount() {
        return countViewTypes();
    }

    @Override
    public final int getItemViewType(int position) {
        return getTypeIndex(position);
    }

    /**
     * 1.在ListView初始化的时候告知有多少个不同种类的Item
     */
    protected abstract int countViewTypes();

    /**
     * 2.根据位置信息position返回该位置视图的种类
     */
    protected abstract int getTypeIndex(int position);

    /**
     * 3. 根据视图类型编号，返回相应的布局资源ID
     */
    protected abstract int getLayoutResId(int typeIndex);


    /**
     * 4. 根据视图类型编号，创建新的Holder对象
     *
     * @param typeIndex 视图类型编号
     */
    protected abstract BaseListViewHolder createHolder(int typeIndex);

}

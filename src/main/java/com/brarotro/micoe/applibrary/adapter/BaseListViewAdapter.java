package com.brarotro.micoe.applibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotro.micoe.applibrary.adapter.viewholder.BaseListViewHolder;

import java.util.List;

/**
 * Base adapter that recycles rows through a holder stored as the view tag.
 */
public abstract class BaseListViewAdapter<R extends BaseListViewHolder, T> extends BaseAdapter {

    protected int viewTypeCount;
    protected List<T> items = null;

    public BaseListViewAdapter(List<T> items) {
        this.items = items;
    }

    public BaseListViewAdapter(List<T> items, int viewTypeCount) {
        this.items = items;
        this.viewTypeCount = viewTypeCount;
        // View type counts below 1 become 1, because ListView requires at least one view type.
        if (viewTypeCount < 1) {
            this.viewTypeCount = 1;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        R holder;
        View itemView;
        if (convertView == null) {
            holder = newHolder(position);
            // A new holder and an inflated layout are created only when no row can be recycled.
            itemView = View.inflate(parent.getContext(), getLayoutRes(position), null);
            _initView(holder, itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (R) itemView.getTag();
        }
        // bind runs on every call, for recycled rows as well, before data is injected.
        holder.bind(itemView);

        T item = getItem(position);
        holder.inject(item, position);
        onBindPosition(holder, position);
        onBindItem(holder, item);
        return itemView;
    }

    /**
     * 初始化View
     */
    private final void _initView(R holder, View parentView) {
        initViews(holder, parentView);
    }

    protected void initViews(R holder, View rootView) {

    }

    /**
     * 数据源变化会立即刷新
     *
     * @return this
     */
    public BaseListViewAdapter setList(List<T> list) {
        // Clears the old list before swapping references, so a caller still holding that list sees
        // it emptied; the list the adapter already holds is kept as it is.
        if (this.items != list) {
            this.items.clear();
        }
        this.items = list;
        notifyDataSetChanged();
        return this;
    }

    /**
     * 注意此方法 不会主动刷新数据源变化的界面(但内部操作的什么List集合请确保 返回的List对象是正确的)
     * 所以当确切的知道操作的数据源(list参数)因数据变换而需要刷新界面才需要调用此方法 不然请调用 setList
     *
     * @param list      新数据源
     * @param isReplace true:用新的list对象引用替换旧对象 false:把新的数据源list追加到旧的数据源中
     * @return this
     */
    public BaseListViewAdapter setListNotNotifyDataSetChanged(List<T> list, boolean isReplace) {
        if (isReplace) {
            if (this.items != list) {
                this.items.clear();
            }
            this.items = list;
        } else {
            // Appends into the current list, which must therefore be mutable.
            this.items.addAll(list);
        }
        return this;
    }

    /**
     * 先清空旧数据再添加新的 (不刷新界面)
     * 注意此方法 不会主动刷新数据源变化的界面(但内部操作的什么List集合请确保 返回的List对象是正确的)
     *
     * @param list 新数据源
     * @return this
     */
    public BaseListViewAdapter replace(List<T> list) {
        // Keeps the same list object and only changes its contents; given that very list, they
        // are already the new ones.
        if (items != list) {
            items.clear();
            items.addAll(list);
        }
        return this;
    }

    /**
     * 数据源追加到当前的列表
     *
     * @return this
     */
    public BaseListViewAdapter addList(List<T> list) {

        items.addAll(list);
        notifyDataSetChanged();
        return this;
    }

    /**
     * 参数true重置所有列表, false追加到当前列表
     *
     * @param rebuild true:重置 false:add
     */
    public void setList(List<T> list, boolean rebuild) {
        if (rebuild) {
            setList(list);
        } else {
            addList(list);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T t) {
        items.remove(t);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return items;
    }

    /**
     * getView中依次调用 onBindPosition()->onBindItem()
     */
    protected void onBindPosition(R holder, final int position) {
    }

    /**
     * getView中依次调用 onBindPosition()->onBindItem()
     */
    protected void onBindItem(R holder, T item) {
    }

    protected abstract R newHolder(int position);

    protected abstract int getLayoutRes(int position);

}

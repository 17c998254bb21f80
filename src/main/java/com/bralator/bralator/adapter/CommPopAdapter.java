/*
 * Backs a popup list, one text row per CommonChooseBean, and shows each bean's name.
 */
package com.bralator.bralator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralator.bralator.R;
import com.bralator.bralator.bean.CommonChooseBean;

import java.util.ArrayList;
import java.util.List;

public class CommPopAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * The constructor replaces this empty list with the caller's list, which is held by reference.
     * Later edits to that list show after notifyDataSetChanged.
     */
    private List<CommonChooseBean> mDatas = new ArrayList<>();

    public CommPopAdapter(Context context, List<CommonChooseBean> datas) {
        super();
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int index) {
        return mDatas.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids are not stable once items move.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the row's ViewHolder from the tag, so findViewById runs only once per inflated
        // row. With a null parent, the item root's layout parameters are not applied.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.common_popup_list_item, null);
            holder.title = (TextView) view
                    .findViewById(R.id.tv_common_listpop_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(mDatas.get(index).getName());
        return view;
    }

    public class ViewHolder {
        TextView title;
    }
}

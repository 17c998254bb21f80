/*
 * Filters list rows by case-insensitive substring match on each item's toString and colours the
 * matched text. The constructor copies the full list into strings. SubstringFilter searches that
 * copy on the filter's worker thread and swaps the result into the inherited items when it
 * publishes. It also stores the query in a static field, which the default ViewHolder reads to
 * place the highlight.
 */
package com.brarotro.micoe.applibrary.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AutoAdapter<T> extends BaseListSuperAdapter<T> implements Filterable {

    private Filter filter;
    /**
     * Unfiltered source that the filter searches. It starts as a copy of the constructor list, so
     * later changes to that list don't reach it.
     */
    private List<T> strings;
    /**
     * Last non-empty query. It is static, so every AutoAdapter shares it.
     */
    private static String filterText;

    public AutoAdapter(List<T> list, Entry... entries) {
        super(list, entries);
        strings = new ArrayList<>(list);
    }

    public AutoAdapter(List<T> list, @LayoutRes int layoutId, Class<? extends BaseListViewHolder<T>> viewHolderClass) {
        this(list, new Entry(layoutId, viewHolderClass));
    }

    /**
     * Default rows use the platform one-line layout, with ViewHolder writing into
     * android.R.id.text1.
     */
    public AutoAdapter(List<T> list) {
        this(list, new Entry(android.R.layout.simple_list_item_1, ViewHolder.class));
    }

    /**
     * Locks on the adapter, the same lock performFiltering holds while it reads strings.
     */
    public synchronized void setStrings(List<T> strings) {
        this.strings = strings;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so there is one filter per adapter.
        if (filter == null) {
            filter = new SubstringFilter();
        }
        return filter;
    }

    public static class ViewHolder extends BaseListViewHolder {

        TextView textView;

        @Override
        public void bind(View convertView) {
            super.bind(convertView);
            textView = convertView.findViewById(android.R.id.text1);
        }

        @Override
        protected void onInjected() {
            // With a query set, the first case-insensitive occurrence is coloured. For example,
            // query "an" over "Banana" gives index 1 and colours characters 1 to 3.
            if (!TextUtils.isEmpty(filterText)) {
                String str = data.toString();
                String filterStr = filterText.toLowerCase();
                int indexOf = str.toLowerCase().indexOf(filterStr);
                if (indexOf == -1) {
                    textView.setText(data.toString());
                    return;
                }
                SpannableString spannable = new SpannableString(data.toString());
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2889d9")), indexOf, indexOf + filterText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }else {
                textView.setText(data.toString());
            }
        }
    }

    private class SubstringFilter extends Filter {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, and the result list replaces items outright. A non-empty
            // result redraws the rows; an empty one marks the data invalid.
            items = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence filterStr) {
            //搜索内容为空时返回空结果
            FilterResults results = new FilterResults();
            List<T> list = new ArrayList<>();

            if (filterStr != null && filterStr.length() != 0) {
                synchronized (AutoAdapter.this) {
                    for (T t : AutoAdapter.this.strings) {
                        // Both sides are lowercased, so query "AN" keeps "Banana" and drops
                        // "Cherry".
                        if (t.toString().toLowerCase().contains(filterStr.toString().toLowerCase())) {
                            list.add(t);
                        }
                    }
                }
                // Written on the worker thread and read by ViewHolder on the UI thread when rows
                // redraw after publishResults.
                filterText = filterStr.toString();
            }
            results.count = list.size();
            results.values = list;

            return results;
        }
    }
}

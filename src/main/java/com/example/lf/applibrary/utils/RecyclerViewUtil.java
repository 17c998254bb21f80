package com.example.lf.applibrary.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.example.lf.applibrary.view.RecyclerView;

/**
 * Common set-up of the list screens' RecyclerView: a vertical list.
 */
public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /**
     * The load-more check in view.RecyclerView works only with a LinearLayoutManager such as this
     * one.
     */
    public static void addParam(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}

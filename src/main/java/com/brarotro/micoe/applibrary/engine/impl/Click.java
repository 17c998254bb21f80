package com.brarotro.micoe.applibrary.engine.impl;

import com.brarotro.micoe.applibrary.adapter.BannerPagerAdapter;

/**
 * Click listener helpers.
 */
public class Click {

    /**
     * The same listener as BannerPagerAdapter's: it remembers an index and passes it on each click.
     */
    public abstract static class IndexOnClickListener extends BannerPagerAdapter.IndexOnClickListener {

        /**
         * index is handed back unchanged on every click of this listener.
         */
        public IndexOnClickListener(int index) {
            super(index);
        }
    }
}

/*
 * Shows a fixed number of image pages in a ViewPager and hands image loading and clicks to a
 * PhotoLoadListener. Each position gets one ImageView, created on first request and cached, so
 * paging back reuses it. The listener should be set before pages are instantiated, because views
 * built earlier get no image and no click handler.
 */
package com.brarotro.micoe.applibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Page count, fixed at construction; it is also the divisor for positions passed to the
     * listener.
     */
    private int count;
    /**
     * Holds one ImageView per position. Entries are never removed, because destroyItem only
     * detaches the view from the pager.
     */
    private SparseArray<ImageView> sparseArray;
    private PhotoLoadListener photoLoadListener;

    public BannerPagerAdapter(int count) {
        this.count = count;
        sparseArray = new SparseArray<>(count);
    }

    /**
     * Returns the cached view for position i, or creates a centre-cropped one and stores it.
     */
    private ImageView getImageView(Context context, int i) {
        ImageView imageView = sparseArray.get(i);
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            sparseArray.put(i, imageView);
        }
        return imageView;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is the ImageView itself, since instantiateItem returns the view it added.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        ImageView imageView = getImageView(container.getContext(), position);
        container.addView(imageView);
        if (photoLoadListener != null) {
            // Loading is requested on every instantiation, including when a cached view is reused.
            photoLoadListener.display(imageView, position % count);
            // The listener captures this page's position and is replaced each time the page is
            // instantiated.
            imageView.setOnClickListener(new IndexOnClickListener(position) {
                @Override
                public void onClick(View v, int position) {
                    photoLoadListener.onClick(v, position % count);
                }
            });
        }
        return imageView;
    }

    /**
     * Click listener that carries an index fixed at construction and forwards it to the
     * two-argument onClick.
     */
    abstract static public class IndexOnClickListener implements View.OnClickListener {

        private int index;

        public IndexOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            onClick(v, index);
        }

        abstract public void onClick(View v, int index);
    }


    /**
     * 设置图片加载回调
     *
     * @param photoLoadListener 回调
     */
    public void setOnPhotoLoadListener(PhotoLoadListener photoLoadListener) {
        this.photoLoadListener = photoLoadListener;

    }


    public interface PhotoLoadListener {


        /**
         * 图片加载回调
         */
        void display(ImageView container, int position);

        /**
         * Item点击回调
         */
        void onClick(View view, int position);
    }
}

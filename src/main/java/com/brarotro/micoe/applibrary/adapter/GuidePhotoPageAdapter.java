/*
 * Pages through a caller-supplied list of prebuilt ImageViews, one per page. A static helper
 * builds a centre-cropped ImageView from a drawable resource.
 */
package com.brarotro.micoe.applibrary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuidePhotoPageAdapter extends PagerAdapter {
	private ArrayList<ImageView> list;

	public GuidePhotoPageAdapter(ArrayList<ImageView> list) {
		this.list = list;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}

	@Override
	public int getCount() {
		// A null list means zero pages, so instantiateItem is never reached with it.
		return list == null ? 0 : list.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object is added every time this page is shown. This relies on destroyItem
		// having detached it first.
		ImageView imageView = list.get(position);
		container.addView(imageView);
		return imageView;
	}

	/**
	 * 获取图片视图
	 *
	 * @param context 上下文对象
	 * @param resId 图片ID
	 */
	public static ImageView getImageViewById(Context context, int resId) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(resId);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

}

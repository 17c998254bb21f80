/*
 * Shows a list of CommonChooseBean entries in a full-width drop-down popup. The constructor
 * inflates the list layout, binds the data to a CommPopAdapter through initPopView, and sets up
 * the window so that touches outside it close it. Callers then attach an item listener and call
 * notifyDataSetChanged after changing the list they passed in.
 */
package com.bralator.bralator.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralator.bralator.R;
import com.bralator.bralator.adapter.CommPopAdapter;
import com.bralator.bralator.bean.CommonChooseBean;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterPop extends PopupWindow {
	private Context mContext;
	private LayoutInflater mInflater;
	private View popupView;
	private ListView contentLv;
	private List<CommonChooseBean> mDatas = new ArrayList<>();
	CommPopAdapter adapter;

	public CommonFilterPop(Context mContext, List<CommonChooseBean> mDatas) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.mDatas = mDatas;

		popupView = mInflater.inflate(
				R.layout.common_popup_list_dialog, null);

		this.setContentView(popupView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// Must run after popupView is inflated, since it looks up lv_pop inside that view.
		initPopView();

		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// A non-null background is what lets outside touches and the back key dismiss a
		// PopupWindow on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.update();
	}

	private void initPopView() {
		contentLv = (ListView) popupView.findViewById(R.id.lv_pop);
		adapter = new CommPopAdapter(mContext, mDatas);
		contentLv.setAdapter(adapter);
	}
	public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
		if (listener != null && contentLv != null) {
			contentLv.setOnItemClickListener(listener);
		}
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}
}

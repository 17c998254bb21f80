/*
 * Manages one filter popup for an activity, dimming the activity window while the popup shows and
 * restoring full opacity through CustomerDismissListener when it closes. showFilterPopupWindow
 * replaces any open popup with a new CommonFilterPop anchored below a view. filterTabToggle drives
 * this from a group of tab checkboxes, turning BaseFilter items into the list and unchecking the
 * tab when the popup goes away.
 */
package com.bralator.bralator.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.bralator.bralator.bean.BaseFilter;
import com.bralator.bralator.bean.CommonChooseBean;

import java.util.ArrayList;
import java.util.List;

public class PopUtils {

    private Activity activity;
    public PopUtils(Activity activity) {
        this.activity = activity;
    }

    private CommonFilterPop mPopupWindow;

    /**
     * Subclasses that override onDismiss must call super to undo the dimming.
     */
    public class CustomerDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void showFilterPopupWindow(View parent, List<CommonChooseBean> mDatas, AdapterView.OnItemClickListener onItemClickListener, CustomerDismissListener dismissListener) {
        showFilterPopupWindow(parent, mDatas, onItemClickListener, dismissListener, 0);
    }

    public void showFilterPopupWindow(View parent, List<CommonChooseBean> mDatas, AdapterView.OnItemClickListener onItemClickListener, CustomerDismissListener dismissListener, float alpha) {
        // Dismissing the old popup runs its dismiss listener, which restores alpha to 1 before the
        // new popup dims the window again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        mPopupWindow = new CommonFilterPop(activity, mDatas);
        // The dimming is undone only by this listener, so a null dismissListener leaves the window
        // dimmed after the popup closes.
        mPopupWindow.setOnDismissListener(dismissListener);
        mPopupWindow.setOnItemSelectedListener(onItemClickListener);

        // Zero selects the default: alpha 0 gives 0.8, while 0.5 stays 0.5.
        float bgAlpha_f = (0f == alpha) ? 0.8f : alpha;

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha_f;
        activity.getWindow().setAttributes(lp);
        mPopupWindow.showAsDropDown(parent);
    }

    public void hidePopListView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    public void filterTabToggle(boolean isExpand, View targetView, List<? extends BaseFilter> mFilterNameArray, AdapterView.OnItemClickListener itemClickListener, final CheckBox... viewCheckboxGroup) {
        if (isExpand) {
            // With no checkboxes, nothing is shown or hidden.
            if (viewCheckboxGroup.length <= 0) {
                return;
            }
            // Index 0 is the tab being expanded and keeps its state; every other tab is unchecked.
            for (int i = 1; i < viewCheckboxGroup.length; i++) {
                viewCheckboxGroup[i].setChecked(false);
            }

            List<CommonChooseBean> chooseList = new ArrayList<>();
            for (BaseFilter baseFilter : mFilterNameArray) {
                chooseList.add(baseFilter.getChooseBean());
            }
            showFilterPopupWindow(targetView, chooseList, itemClickListener, new CustomerDismissListener() {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    viewCheckboxGroup[0].setChecked(false);
                }
            });
        } else {
            hidePopListView();
        }
    }

    public void notifyDataSetChanged() {
        // Requires a popup made by showFilterPopupWindow that hidePopListView has not since
        // cleared.
        mPopupWindow.notifyDataSetChanged();
    }
}

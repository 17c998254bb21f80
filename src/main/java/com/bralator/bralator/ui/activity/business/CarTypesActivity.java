/*
 * Full-screen host that shows CarTypesFragment in the frameLayout container of the shared
 * layout_common_frame_layout, with requestHeadLayout returning false.
 */
package com.bralator.bralator.ui.activity.business;

import android.view.View;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.ui.fragment.business.CarTypesFragment;

public class CarTypesActivity extends BaseDefaultActivity {
    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        addFragment(new CarTypesFragment(), true);
    }


    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_common_frame_layout;
    }

    @Override
    protected int getFragmentWrapLayoutId() {
        // This id must exist in the layout returned by getResLayoutId, since it is the container
        // for the fragment added in initView.
        return R.id.frameLayout;
    }
}

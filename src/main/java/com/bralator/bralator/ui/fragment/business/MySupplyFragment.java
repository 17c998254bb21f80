/*
 * Shows the user's own freight listings as five swipeable tabs, one fragment per status. initView
 * hides the header back button, then builds the tab strip, the fragment list and the pager
 * adapter, and links the tab strip to the pager.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.bralator.bralator.R;
import com.bralator.bralator.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySupplyFragment extends BaseDefaultFragment {

    @BindView(R.id.tab_layou)
    TabLayout tabLayou;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Titles and fragments are index-matched: position i of mTitles labels position i of fragments.
     */
    private String[] mTitles = {"全部", "未运输", "运输中", "已完成", "已取消"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mysupply;
    }

    @Override
    public String initHeadTitle() {
        return "我的货源";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The header's back view is looked up on the root view passed to initView and hidden.
        view.findViewById(R.id.head_back).setVisibility(View.GONE);
       getTabLayout();
    }

    private void getTabLayout() {
        for (String title : mTitles) {
            tabLayou.addTab(tabLayou.newTab().setText(title));

        }
        OrderFragment order=new OrderFragment();
        UnTransportFragment unTransport=new UnTransportFragment();
        TransportFragment transport=new TransportFragment();
        AccomplishFragment accomplish=new AccomplishFragment();
        CancelFragment cancel=new CancelFragment();
        // Order must match mTitles: all, not transported, in transit, completed, cancelled.
        fragments.add(order);
        fragments.add(unTransport);
        fragments.add(transport);
        fragments.add(accomplish);
        fragments.add(cancel);

        // The child fragment manager is used because the pages are nested inside this fragment.
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the ones
        // added in the loop above, so the final labels come from TabAdapter.
        TabAdapter adapter=new TabAdapter(getChildFragmentManager(),mTitles,fragments);
        mViewpager.setAdapter(adapter);
        tabLayou.setupWithViewPager(mViewpager);

    }


}

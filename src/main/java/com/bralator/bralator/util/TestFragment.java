/*
 * Placeholder fragment that shows its own number in a single line of text. It is created through
 * getInstance for the positions that FactoryManager has no dedicated fragment for.
 */
package com.bralator.bralator.util;

import android.view.View;
import android.widget.TextView;

import com.example.lf.applibrary.base.BaseFragment;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;

public class TestFragment extends BaseFragment {


    private Integer index;
    private TextView textView;

    public void setIndex(Integer index) {
        this.index=index;
    }
    public static TestFragment getInstance(Integer index) {
        TestFragment fragment=new TestFragment();
        fragment.setIndex(index);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // text1 is the TextView inside the platform's simple_list_item_1 layout, which
        // getResLayoutId returns.
        textView= (TextView) rootView.findViewById(android.R.id.text1);
        if (requestHeadLayout()){
            setLeftShow(DrawableUtil.getDrawable(R.drawable.icon_return));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // index comes from getInstance; a fragment built without it would show null here.
        textView.setText("这是第"+index+"个页面");
    }

    @Override
    public int getResLayoutId() {
        return android.R.layout.simple_list_item_1;
    }
}

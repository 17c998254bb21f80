/*
 * Fragment that defers loading until its activity is created and it first becomes visible to the
 * user, in either order. lazyLoad is called from both points: the first call only marks the
 * fragment prepared, and the second calls loadLazyData. Later visible hints go to onVisibleAgain,
 * and hidden hints go to onFirstHidden once and then to onHidden.
 */
package com.example.lf.applibrary.base;

import android.os.Bundle;

public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible = true;
    /**
     * 是否第一次不可见
     */
    private boolean isFirstInvisible = true;
    /**
     * View是否初始化完成
     */
    private boolean isPrepared;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    protected void lazyLoad() {
        // Example: onActivityCreated calls first and sets isPrepared, then the first visible hint
        // calls again and loads. If the hint comes first, onActivityCreated does the loading
        // instead.
        if (isPrepared) {
            loadLazyData();
        } else {
            isPrepared = true;
        }
    }

    protected void loadLazyData() {
    }


    protected void onVisibleAgain() {
    }

    protected void onFirstHidden() {
        //第一次不可见
    }

    protected void onHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //第一次可见
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                //第一次可见之后
                onVisibleAgain();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }
}

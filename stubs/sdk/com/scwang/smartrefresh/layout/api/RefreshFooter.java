// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshFooter): the view
// the layout shows below its content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    /**
     * Background colour first, text colour second.
     */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState newState);

    void setNoMoreData(boolean noMoreData);
}

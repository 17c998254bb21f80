/*
 * Declares the hooks a screen or dialog implements to set itself up, plus its layout id.
 */
package com.brarotro.micoe.applibrary.base;

import android.os.Bundle;
import android.view.View;

public interface ViewInitListener {
    //初始化之前的操作
    void initBefore(Bundle savedInstanceState);

    //初始化View
    void initView(View rootView);

    //初始化数据
    void initData();

    //资源Id
    int getResLayoutId();

}

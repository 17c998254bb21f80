package com.brarotro.micoe.applibrary.engine.proxy;

import com.brarotro.micoe.applibrary.bean.BaseBean;

/**
 * CC: Compatibility Class for desugaring after default interface method concept.
 */
public final class DefaultObserver$_CC {
    /**
     * Static bridge that casts the argument to BaseBean and calls onNext; any other type throws
     * ClassCastException.
     */
    public static void $default$onNext(DefaultObserver _this, Object t) {
        _this.onNext((BaseBean) t);
    }
}

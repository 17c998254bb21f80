/*
 * Abstract BaseDefaultFragment subclass whose only override passes setFragmentStackManager
 * straight to the parent, changing nothing.
 */
package com.example.lf.applibrary.base;

import com.brarotro.micoe.applibrary.base.FragmentStackManager;

public abstract class BaseMessageFragment<T> extends BaseDefaultFragment<T> {

    @Override
    public BaseFragment setFragmentStackManager(FragmentStackManager fragmentStackManager) {
        return super.setFragmentStackManager(fragmentStackManager);
    }
}

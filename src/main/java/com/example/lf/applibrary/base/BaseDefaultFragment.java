/*
 * Base fragment that forwards its add and pop calls to the FragmentStackManager the host set on
 * it. BaseActivity sets itself as that manager after adding the fragment. With no manager set,
 * adds are dropped and pops return false. The message overload of addFragment puts the message in
 * a Bundle under INTENT_KEY_8888 for the new fragment. The head back button pops this fragment, or
 * finishes the activity when popping fails.
 */
package com.example.lf.applibrary.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.example.lf.applibrary.R;
import com.brarotro.micoe.applibrary.base.FragmentStackManager;

import java.io.Serializable;

public abstract class BaseDefaultFragment<T> extends BaseFragment implements FragmentStackManager<BaseFragment> {

    private FragmentStackManager fragmentStackManager;

    @Override
    public void addFragmentForResult(BaseFragment fragment, Bundle args, boolean hideBefore) {
        // Without a manager the call is silently ignored.
        if (fragmentStackManager != null) {
            fragmentStackManager.addFragmentForResult(fragment, args, hideBefore);
        }
    }

    @Override
    public void addFragment(BaseFragment fragment, boolean hideBefore) {
        addFragmentForResult(fragment, null, hideBefore);
    }

    /**
     * Defaults to hiding the current fragment so it can be returned to.
     */
    public void addFragment(BaseDefaultFragment fragment) {
        addFragment(fragment, true);
    }

    public void addFragment(BaseDefaultFragment fragment, Bundle args) {
        addFragmentForResult(fragment, args, true);
    }

    public <D> void addFragment(BaseDefaultFragment fragment, D msg, boolean hideBefore) {
        Bundle args = new Bundle();
        // Serializable is checked first, so a value that is both goes in as Serializable. A null
        // or any other value gives an empty Bundle.
        if (msg instanceof Serializable) {
            args.putSerializable("INTENT_KEY_8888", (Serializable) msg);
        } else if (msg instanceof Parcelable) {
            args.putParcelable("INTENT_KEY_8888", (Parcelable) msg);
        }
        addFragmentForResult(fragment, args, hideBefore);
    }

    @Override
    public boolean popFragmentOnBackStack() {
        return fragmentStackManager != null && fragmentStackManager.popFragmentOnBackStack();
    }

    @Override
    public boolean popFragmentOnResult(Bundle message) {
        return fragmentStackManager != null && fragmentStackManager.popFragmentOnResult(message);
    }

    /**
     * BaseActivity.popFragmentOnResult calls this on the fragment that becomes the top, passing
     * the non-null result Bundle.
     */
    protected void onReceiveResult(Bundle message) {

    }

    public BaseFragment setFragmentStackManager(FragmentStackManager fragmentStackManager) {
        this.fragmentStackManager = fragmentStackManager;
        return this;
    }

    @Override
    public void clickHeadView(View view) {

        if (view.getId() == R.id.head_back) {
            if (!popFragmentOnBackStack()) {
                activity().finish();
            }
        }
    }


}

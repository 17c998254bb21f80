/*
 * Base activity that binds views, locks portrait orientation and keeps its own stack of fragments
 * inside one container view. addFragmentForResult hides or removes the current top, adds the new
 * fragment to the container from getFragmentWrapLayoutId and pushes it. popFragmentOnResult pops
 * the top, shows the one beneath and can hand it a result Bundle. The back key pops a fragment and
 * finishes the activity when nothing can be popped. Dialog calls go through a DialogHelperImpl
 * made on the first showDialog, and the activity returns itself as its DialogHelper so callers
 * reach these lazy wrappers.
 */
package com.example.lf.applibrary.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lf.applibrary.R;
import com.brarotro.micoe.applibrary.base.BaseSimpleActivity;
import com.brarotro.micoe.applibrary.base.FragmentStackManager;
import com.brarotro.micoe.applibrary.dialog.DialogHelper;
import com.brarotro.micoe.applibrary.dialog.DialogHelperImpl;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.brarotro.micoe.applibrary.utils.InputMethodManagerUtil;

public abstract class BaseActivity extends BaseSimpleActivity implements CapacityUniformContext,
        FragmentStackManager<BaseDefaultFragment>, DialogHelper {

    /**
     * Set in initWrappedView and released in onDestroy.
     */
    private Unbinder unbinder;

    private DialogHelper dialogHelper;

    @Override
    protected void initWrappedView(View basisView) {
        super.initWrappedView(basisView);
        unbinder = ButterKnife.bind(this);
        // Created here, so the fragment methods and onActivityResult must only run after
        // initWrappedView.
        fragmentStack = new FragmentStack<>();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置成为竖屏模式
    }

    private FragmentStack<BaseDefaultFragment> fragmentStack;

    public FragmentStack<BaseDefaultFragment> getFragmentStack() {
        return fragmentStack;
    }

    @Override
    public void initView(View contentView) {
        // The back icon is set only on screens that request a head layout.
        if (requestHeadLayout()) {
            setLeftShow(DrawableUtil.getDrawable(R.drawable.icon_return));
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initWrappedView ran; otherwise unbinder is null here.
        unbinder.unbind();

    }



    @Override
    protected int getStatusBarColor() {
        return Constant.STATUS_BAR_COLOR;
    }

    @Override
    public BaseActivity self() {
        return this;
    }


    @Override
    public void showDialog(String msg) {
        // The helper is created on the first show. Until then closeDialog and setProgressDrawables
        // do nothing and isShowDialog returns false.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelperImpl(this);
        }
        dialogHelper.showDialog(msg);
    }

    @Override
    public void closeDialog() {
        if (dialogHelper != null) {
            dialogHelper.closeDialog();
        }
    }

    @Override
    public boolean isShowDialog() {
        return dialogHelper != null && dialogHelper.isShowDialog();
    }

    @Override
    public void setProgressDrawables(Drawable drawable) {
        if (dialogHelper != null) {
            dialogHelper.setProgressDrawables(drawable);
        }
    }


    @Override
    public final void addFragment(BaseDefaultFragment fragment, boolean hideBefore) {
        addFragmentForResult(fragment, null, hideBefore);
    }

    @Override
    public void addFragmentForResult(BaseDefaultFragment fragment, Bundle args, boolean hideBefore) {
        // Null args leave any arguments already on the fragment untouched.
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragment f = fragmentStack.peek();
        if (f != null) {
            // With hideBefore false the current top is removed and popped, so it cannot be
            // returned to. With true it stays on the stack, hidden.
            if (!hideBefore) {
                fragmentTransaction.remove(f);
                fragmentStack.pop();
            } else {
                fragmentTransaction.hide(f);
            }
        }
        int containerId = getFragmentWrapLayoutId();
        // Subclasses must override getFragmentWrapLayoutId; the default 0 always throws here.
        if (containerId == 0) {
            throw new IllegalArgumentException("getFragmentWrapLayoutId() 返回为0");
        }
        fragmentTransaction.add(containerId, fragment).commit();
        // Pushed after the commit so the top matches the fragment just added. The manager link
        // lets that fragment route its own add and pop calls back here.
        fragmentStack.push(fragment);
        fragment.setFragmentStackManager(this);
        InputMethodManagerUtil.closeInputDialog(activity());
    }

    @Override
    public final boolean popFragmentOnBackStack() {
        return popFragmentOnResult(null);
    }

    @Override
    public boolean popFragmentOnResult(Bundle message) {
        InputMethodManagerUtil.closeInputDialog(activity()); //是否关闭输入法
        // With one fragment or none, nothing is popped and the result is the negation of
        // canExitOnEmptyStack. By default it returns false, and the back key then finishes the
        // activity.
        if (fragmentStack.size() <= 1) {
            return !canExitOnEmptyStack();
        } else {
            // Example: A lies below B. B is popped, A is shown, B is removed, and A receives the
            // message through onReceiveResult when the message is not null.
            BaseDefaultFragment fp = fragmentStack.pop();
            BaseDefaultFragment fn = fragmentStack.peek();
            // Shows the fragment underneath and removes the popped one from the manager.
            getSupportFragmentManager().beginTransaction().show(fn).remove(fp).commit();
            if (message != null) {
                fn.onReceiveResult(message);
            }
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed here, so super.onKeyDown never sees it.
                if (!popFragmentOnBackStack()) {
                    this.finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the top fragment gets the result.
        BaseDefaultFragment fragment = fragmentStack.peek();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subclasses that use fragments return their container view id.
     */
    @IdRes
    protected int getFragmentWrapLayoutId() {
        return 0;
    }

    /**
     * Override to return false so that popping at the last fragment reports success and the back
     * key leaves the activity open.
     */
    protected boolean canExitOnEmptyStack() {
        return true;
    }

    @Override
    public DialogHelper dialogHelper() {
        // Returning this sends dialog calls through the lazy wrappers above.
        return this;
    }

    @Override
    public int getHeadBackgroundColor() {
        return Constant.HEAD_BACKGROUND_COLOR;

    }
}

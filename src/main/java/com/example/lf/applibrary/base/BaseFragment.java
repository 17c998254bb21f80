/*
 * Base fragment that binds views with ButterKnife once its root is wrapped, shows a return icon
 * when a head layout is requested, and offers a lazily created dialog helper. Key and touch events
 * are reported as not handled. initHeadView and wrapRootView are final, so subclasses keep the
 * parent's header and root setup.
 */
package com.example.lf.applibrary.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lf.applibrary.R;
import com.brarotro.micoe.applibrary.base.SimpleBaseFragment;
import com.brarotro.micoe.applibrary.dialog.DialogHelper;
import com.brarotro.micoe.applibrary.dialog.DialogHelperImpl;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;

public abstract class BaseFragment extends SimpleBaseFragment implements CapacityUniformContext, DialogHelper {
    private Unbinder unbinder;

    private DialogHelper dialogHelper;

    @Override
    protected final View wrapRootView(View basisView) {
        basisView = super.wrapRootView(basisView);
        // Binds against the view returned by super, which is also the view this method returns.
        unbinder = ButterKnife.bind(this, basisView);
        return basisView;
    }



    @Override
    public void initView(View contentView) {
        if (requestHeadLayout()) {
            setLeftShow(DrawableUtil.getDrawable(R.drawable.icon_return));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on wrapRootView having set unbinder.
        unbinder.unbind();
    }


    @Override
    public final void initHeadView(View contentView) {
        super.initHeadView(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public BaseFragment self() {
        return this;
    }


    @Override
    public void showDialog(String msg) {
        if (dialogHelper == null) {
            // Built on the host activity at the first show; the other dialog methods do nothing
            // until then.
            dialogHelper = new DialogHelperImpl(activity());
        }
        dialogHelper.showDialog(msg);
    }

    @Override
    public void closeDialog() {
        if (dialogHelper != null)
            dialogHelper.closeDialog();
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
    public DialogHelper dialogHelper() {
        // Returning this routes dialog use through the lazy wrappers.
        return this;
    }


    @Override
    public int getHeadBackgroundColor() {
        return Constant.HEAD_BACKGROUND_COLOR;
    }
}

/*
 * Binds four views of a PapersFragment's layout onto its fields and routes taps on each of them to
 * the fragment's single onViewClicked method. The constructor looks up every view by id, casts it
 * to the field's type, keeps its own reference to it and installs a debounced click listener.
 * unbind undoes that in reverse: it nulls the fragment's fields, detaches the listeners and clears
 * the target, so it can succeed only once per binding.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralator.bralator.R;

public class PapersFragment_ViewBinding<T extends PapersFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Held apart from the fragment's field so unbind can still remove the listener after that
     * field has been nulled.
     */
    private View ivShengfengzhengClickView;
    private View ivUnshengfengzhengClickView;
    private View ivCharterClickView;
    private View tvSubClickView;

    @UiThread
    public PapersFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_shengfengzheng, "field 'ivShengfengzheng' and method 'onViewClicked'");
        // Throws if the view found is not an ImageView, naming the field.
        target.ivShengfengzheng = Utils.castView(view, R.id.iv_shengfengzheng, "field 'ivShengfengzheng'", ImageView.class);
        ivShengfengzhengClickView = view;
        // All four listeners call the same handler, which must tell the views apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_unshengfengzheng, "field 'ivUnshengfengzheng' and method 'onViewClicked'");
        target.ivUnshengfengzheng = Utils.castView(view, R.id.iv_unshengfengzheng, "field 'ivUnshengfengzheng'", ImageView.class);
        ivUnshengfengzhengClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_charter, "field 'ivCharter' and method 'onViewClicked'");
        target.ivCharter = Utils.castView(view, R.id.iv_charter, "field 'ivCharter'", ImageView.class);
        ivCharterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
        target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
        tvSubClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivShengfengzheng = null;
        target.ivUnshengfengzheng = null;
        target.ivCharter = null;
        target.tvSub = null;

        // Removing each listener drops the view's reference to the anonymous class, which captures
        // the fragment.
        ivShengfengzhengClickView.setOnClickListener(null);
        ivShengfengzhengClickView = null;
        ivUnshengfengzhengClickView.setOnClickListener(null);
        ivUnshengfengzhengClickView = null;
        ivCharterClickView.setOnClickListener(null);
        ivCharterClickView = null;
        tvSubClickView.setOnClickListener(null);
        tvSubClickView = null;

        this.target = null;
    }
}

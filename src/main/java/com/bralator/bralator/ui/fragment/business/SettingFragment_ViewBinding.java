/*
 * Binds the settings fragment's eight view fields and routes clicks on the phone row, password
 * row, logout text and cache row to onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. The four clickable views are also kept in this
 * object's own fields. unbind clears the fragment's fields, removes the four click listeners
 * through those kept references, and drops the target.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.SwitchButton;
import com.bralator.bralator.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Kept so unbind can detach the listener after the fragment's field is nulled; the next three
     * fields serve the same purpose for their views.
     */
    private View llPhoneView;

    private View llPasswordView;

    private View tvLogoutView;

    private View llLocaView;

    @UiThread
    public SettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, cast into the fragment
        // field, saved here, and given a listener.
        View view;
        target.sSwitch = Utils.findRequiredViewAsType(source, R.id.s_switch, "field 'sSwitch'", SwitchButton.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The description names both the field and the method, and appears in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        llPhoneView = view;
        // Filters out rapid repeat clicks before forwarding to onViewClicked. All four listeners
        // share that method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
        target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        llPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLoca = Utils.findRequiredViewAsType(source, R.id.tv_loca, "field 'tvLoca'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loca, "field 'llLoca' and method 'onViewClicked'");
        target.llLoca = Utils.castView(view, R.id.ll_loca, "field 'llLoca'", LinearLayout.class);
        llLocaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sSwitch = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.tvPassword = null;
        target.llPassword = null;
        target.tvLogout = null;
        target.tvLoca = null;
        target.llLoca = null;

        // Listeners are removed through the saved views because the fragment's fields were just
        // nulled; each saved reference is then dropped as well.
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
        llPasswordView.setOnClickListener(null);
        llPasswordView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        llLocaView.setOnClickListener(null);
        llLocaView = null;

        this.target = null;
    }
}

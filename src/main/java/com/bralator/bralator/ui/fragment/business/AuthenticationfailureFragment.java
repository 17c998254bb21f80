/*
 * Shows the stored failure reason when the view is made. The button opens the upload screen by
 * name and then closes the current activity, so going back does not return here.
 */
package com.bralator.bralator.ui.fragment.business;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.util.IntentUtil;

/**
 * 认证失败: shows the reason the review gave (stored as "fail_reason" by home.PersonalFragment) and
 * leads back to uploading the papers.
 */
public class AuthenticationfailureFragment extends BaseDefaultFragment {

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_authenticationfailure;
    }

    @Override
    public String initHeadTitle() {
        return "认证失败";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Read once at view creation; a reason stored later shows only after the view is rebuilt.
        tvReason.setText(SpUtil.getString("fail_reason"));
    }

    @OnClick(R.id.tv_sub)
    public void onViewClicked(View view) {
        IntentUtil.getIntentActivity(getActivity(), "PapersActivity");
        // Runs after the start request, so the upload screen is already asked for when this one
        // closes.
        getActivity().finish();
    }
}

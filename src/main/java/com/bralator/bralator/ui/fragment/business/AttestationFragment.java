/*
 * Loads the certification record once, when the fragment sets up its data, and draws its three
 * paper images into the three image views through Glide. A failed request runs the base error
 * handling and then shows the error message as a toast.
 */
package com.bralator.bralator.ui.fragment.business;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.AttestationBean;

/**
 * 已认证: shows the three papers the certification was granted on (ID card front and back, business
 * licence).
 */
public class AttestationFragment extends BaseDefaultFragment {

    @BindView(R.id.iv_shengfengzheng)
    ImageView ivShengfengzheng;
    @BindView(R.id.iv_unshengfengzheng)
    ImageView ivUnshengfengzheng;
    @BindView(R.id.iv_charter)
    ImageView ivCharter;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_attestation;
    }

    @Override
    public String initHeadTitle() {
        return "已认证";
    }

    @Override
    public void initData() {
        super.initData();
        getCertification();
    }

    private void getCertification() {
        // ObserverUtil.transform ties the request to this fragment, and SubscriberFactory wraps
        // the observer; the answer's data is read as one AttestationBean.
        ObserverUtil.transform(MainActivity.service.getCertification(), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<AttestationBean>>() {
                    @Override
                    protected void onSuccess(BaseSingleBean<AttestationBean> bean) {
                        // getData is used without a null check, so an answer without data fails
                        // here before any image loads.
                        AttestationBean papers = bean.getData();
                        // Glide is bound to this fragment, so the loads follow its lifecycle. Each
                        // URL goes to its own view, in the order ID front, ID back, licence.
                        Glide.with(AttestationFragment.this).load(papers.getId_card_front_img()).into(ivShengfengzheng);
                        Glide.with(AttestationFragment.this).load(papers.getId_card_back_img()).into(ivUnshengfengzheng);
                        Glide.with(AttestationFragment.this).load(papers.getBusiness_license_img()).into(ivCharter);
                    }

                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
                    }
                }));
    }
}

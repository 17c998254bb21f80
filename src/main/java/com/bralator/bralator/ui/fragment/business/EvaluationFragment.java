/*
 * Lets the user rate a driver and leave a comment for one order. initView reads the order id,
 * driver name and photo URL from the host activity's intent and shows the name and photo; the
 * rating bar starts at zero, moves in half steps and stores each change as text in rating. Tapping
 * tv_sub sends the order id, that rating and the comment text through getAssess, and the activity
 * finishes only on a status of 1.
 */
package com.bralator.bralator.ui.fragment.business;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;

/**
 * 司机评价
 */

public class EvaluationFragment extends BaseDefaultFragment {

    @BindView(R.id.civ_photo)
    CircleImageView civ_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_Evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    String orderId;
    /**
     * Text form of the rating, e.g. 3.5f becomes "3.5"; only the change listener sets it, so it
     * stays null until the bar is moved.
     */
    String rating;

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        ratingBar.setStar(0.0f);
        ratingBar.setStepSize(RatingBar.StepSize.Half);
        ratingBar.setOnRatingChangeListener(rating -> this.rating = String.valueOf(rating));
        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("id");
        tv_name.setText(intent.getStringExtra("name"));
        Glide.with(this).load(intent.getStringExtra("photo")).into(civ_photo);
    }

    /**
     * The comment text is read when the request is built, not when typed.
     */
    private void getOrderAssess(String id) {
        ObserverUtil.transform(MainActivity.service.getAssess(id, rating, EditTextUtil.getEditText(etEvaluate)), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {

                        // A status other than 1 shows no toast and keeps the screen open, so the
                        // user can submit again.
                        if (bean.getStatus() == 1) {
                            ToastUtil.showShort(bean.getMsg());
                            getActivity().finish();
                        }

                    }

                    @Override
                    protected void handleError(ExceptionCause e) {
                        // Besides the base handling, failures show the exception's message as a
                        // toast.
                        super.handleError(e);
                        ToolUtil.getToast(getActivity(), e.showMsg());
                    }
                }));
    }


    @OnClick(R.id.tv_sub)
    public void onViewClicked() {
        // Each accepted tap sends a new request; only the binding's click debouncing limits
        // repeats.
        getOrderAssess(orderId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    public String initHeadTitle() {
        return "司机评价 ";
    }


}

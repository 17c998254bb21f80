/*
 * Shows one user's profile. The user id is read from the hosting activity's intent, a request for
 * that user goes through the app's shared service, and a successful reply fills the avatar, name,
 * rating, registration date, order count, vehicle text and line text. The annotated view fields
 * must be bound before initView runs, because it uses ratingBar directly and starts the request
 * whose reply writes to the other views. A failed request shows a toast with the error's message.
 */
package com.bralator.bralator.ui.fragment.business;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.PersonaBean;

public class PersonalFragment extends BaseDefaultFragment {
    /**
     * Taken from the "userid" intent extra; it is null when the extra is absent and is passed to
     * the request as it is.
     */
    String userId;
    @BindView(R.id.iv_circleImageView)
    CircleImageView ivCircleImageView;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_Line)
    TextView tv_Line;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_personals;
    }

    @Override
    public String initHeadTitle() {
        return "个人信息";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Read from the host activity's intent, not from fragment arguments, so the fragment
        // depends on how its activity was started.
        userId = getActivity().getIntent().getStringExtra("userid");
        // The rating is display-only here; it is set from the reply but cannot be changed by taps.
        ratingBar.setClickable(false);
        getUserDriver(userId);
    }


    private void getUserDriver(String userid) {

        // transform ties the request to this fragment before the subscriber is attached; the reply
        // is handled by the anonymous observer below.
        ObserverUtil.transform(MainActivity.service.getUserDriver(userid), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {

                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Unchecked cast: the reply is treated as wrapping a PersonaBean.
                        showUserInfo((BaseSingleBean<PersonaBean>) bean);
                    }

                    protected void showUserInfo(BaseSingleBean<PersonaBean> bean) {
                        // Only status 1 with non-null data updates the views; any other reply
                        // leaves them as laid out, with no message.
                        if (bean.getStatus() == 1) {
                            if (bean.getData() != null) {
                                // A null or empty photo falls back to the bundled icon.
                                if (!TextUtils.isEmpty(bean.getData().getPhoto())) {
                                    Glide.with(getActivity()).load(bean.getData().getPhoto()).into(ivCircleImageView);
                                } else {
                                    Glide.with(getActivity()).load(R.mipmap.icon_photo).into(ivCircleImageView);

                                }
                                tvUsername.setText(bean.getData().getName());
                                ratingBar.setStar(bean.getData().getComplex_star());
                                tvDate.setText(bean.getData().getRegister_time());
                                tvNumber.setText(bean.getData().getClinch_order_num());
                                tvDeal.setText(bean.getData().getCar_type_and_length());
                                tv_Line.setText(bean.getData().getLine());
                            }

                        }

                    }

                    @Override
                    protected void handleError(ExceptionCause cause) {
                        super.handleError(cause);
                        // After the base handling, the error's own message is shown as a toast.
                        ToolUtil.getToast(getActivity(), cause.showMsg());
                    }
                }));
    }
}

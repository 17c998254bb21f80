/*
 * Shows one driver evaluation as a list row: the reviewer's avatar and name, the evaluation time
 * and text, and the star rating. The avatar comes from the user's photo through Glide, or from a
 * bundled icon when there is no photo. Rows have no click handling.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.example.lf.applibrary.utils.RatingBar;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MyevaluateBean;

public class MyevaluateHolder extends BaseRecyclerViewHolder<MyevaluateBean.ListBean> {

    @BindView(R.id.iv_myphone)
    CircleImageView iv_myphone;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;


    public MyevaluateHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(MyevaluateBean.ListBean listBean, int position) {
        // The stars are for display only, so taps on them are not handled.
        ratingBar.setClickable(false);
        // A null item leaves every view as it was, so a reused row keeps the previous item's
        // content.
        if (listBean!=null){
            // getUser() is dereferenced without a check, so every item passed here needs a
            // non-null user.
            if (listBean.getUser().getPhoto()!=null){
                Glide.with(itemView).load(listBean.getUser().getPhoto()).into(iv_myphone);
            }else {
                // Falls back to the bundled icon_photo. Setting an image in this branch also
                // replaces any picture left in the reused view by an earlier Glide load.
                iv_myphone.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_photo));
                }

                    // setStar gets the raw driver_assess_star value, for example 3 for three
                    // stars.
                    ratingBar.setStar(listBean.getDriver_assess_star());

                    tv_username.setText(listBean.getUser().getName());
                    tv_time.setText(listBean.getDriver_assess_time());
                    tv_evaluate.setText(listBean.getDriver_assess_content());

            }

    }
}

/*
 * Fills one row of a message list, where the integer type of each SystemBean.ListBean picks which
 * of five sibling sections in the row layout is shown and filled in. The annotated view fields are
 * set from this row's view by SystemMessageHolder_ViewBinding. bind passes its arguments to the
 * base class and also keeps the adapter's click listener. Clicks on the sections and on their
 * icons and buttons arrive at OnClickView, which forwards them to that listener. Rows are
 * recycled, so each of the five type branches in bindItem sets the visibility of all five
 * sections, not only the one it shows.
 */
package com.bralator.bralator.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.brarotro.micoe.applibrary.adapter.recycler.OnGlobalClickListener;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.SystemBean;

/**
 * One RecyclerView row that holds five alternative sections (system, message, order, completed
 * order, money), and bindItem shows exactly one of them per item.
 */
public class SystemMessageHolder extends BaseRecyclerViewHolder<SystemBean.ListBean> {
    @BindView(R.id.ll_Typecomplete)
    LinearLayout ll_Typecomplete;
    @BindView(R.id.tv_CompleteType)
    TextView tv_CompleteType;
    @BindView(R.id.tv_CompleteTypeTime)
    TextView tv_CompleteTypeTime;
    @BindView(R.id.tv_CompleteFirstAddress)
    TextView tv_CompleteFirstAddress;
    @BindView(R.id.tv_CompleteArriveAddress)
    TextView tv_CompleteArriveAddress;
    @BindView(R.id.tv_CompleteTypeCar)
    TextView tv_CompleteTypeCar;
    @BindView(R.id.civ_CompletePhoto)
    CircleImageView civ_CompletePhoto;
    @BindView(R.id.tv_CompleteTypeName)
    TextView tv_CompleteTypeName;
    @BindView(R.id.iv_CompleteTypePhone)
    ImageView iv_CompleteTypePhone;
    @BindView(R.id.iv_CompleteTypemessage)
    ImageView iv_CompleteTypemessage;
    @BindView(R.id.iv_CompleteTypeLocation)
    ImageView iv_CompleteTypeLocation;
    @BindView(R.id.tv_CompleteAgree)
    TextView tv_CompleteAgree;
    @BindView(R.id.tv_CompleteAgree1)
    TextView tv_CompleteAgree1;
    @BindView(R.id.ll_System)
    LinearLayout ll_System;
    @BindView(R.id.tv_SystemTime)
    TextView tv_SystemTime;
    @BindView(R.id.tv_SystemText)
    TextView tv_SystemText;
    @BindView(R.id.tv_System)
    TextView tv_System;
    @BindView(R.id.ll_Message)
    LinearLayout ll_Message;
    @BindView(R.id.iv_Picture)
    ImageView iv_Picture;
    @BindView(R.id.tv_InformTitle)
    TextView tv_InformTitle;
    @BindView(R.id.tv_InformTime)
    TextView tv_InformTime;
    @BindView(R.id.tv_InformText)
    TextView tv_InformText;
    @BindView(R.id.ll_Type)
    LinearLayout ll_Type;
    @BindView(R.id.tv_TypeRemind)
    TextView tv_TypeRemind;
    @BindView(R.id.civ_Photo)
    CircleImageView civ_Photo;
    @BindView(R.id.tv_TypeTime)
    TextView tv_TypeTime;
    @BindView(R.id.iv_TypePhone)
    ImageView iv_TypePhone;
    @BindView(R.id.iv_TypeOnlineMessage)
    ImageView iv_TypeOnlineMessage;
    @BindView(R.id.iv_TypeLocation)
    ImageView iv_TypeLocation;
    @BindView(R.id.tv_FirstAddress)
    TextView tv_FirstAddress;
    @BindView(R.id.tv_ArriveAddress)
    TextView tv_ArriveAddress;
    @BindView(R.id.tv_TypeCar)
    TextView tv_TypeCar;
    @BindView(R.id.tv_TypeName)
    TextView tv_TypeName;
    @BindView(R.id.tv_Oppose)
    TextView tv_Oppose;
    @BindView(R.id.tv_Agree)
    TextView tv_Agree;
    @BindView(R.id.tv_Agree1)
    TextView tv_Agree1;
    @BindView(R.id.tv_Agree2)
    TextView tv_Agree2;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.tv_moneyDetail)
    TextView tv_moneyDetail;
    @BindView(R.id.tv_moneyNotify)
    TextView tv_moneyNotify;

    /**
     * Assigned in bind and read in OnClickView; it stays null until bind has run, and a click
     * arriving before then is dropped.
     */
    private OnGlobalClickListener<SystemBean.ListBean> onGlobalClickListener;

    /**
     * Only hands the row view to the base class; the annotated fields are filled from this same
     * view by the SystemMessageHolder_ViewBinding constructor.
     */
    public SystemMessageHolder(View itemView) {
        super(itemView);
    }

    // Shows only the layout section that matches the message type.
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(SystemBean.ListBean itemData, int position) {
        // Type 1 is the text-only section: title, time and summary, with no image loaded.
        if (itemData.getType() == 1) {
            ll_System.setVisibility(View.VISIBLE);
            ll_Message.setVisibility(View.GONE);
            ll_Type.setVisibility(View.GONE);
            ll_Typecomplete.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);
            tv_System.setText(itemData.getTitle());
            // The time text is the two time getters joined with no separator, so any spacing
            // between the two parts has to come from the values themselves.
            tv_SystemTime.setText(itemData.getCreate_time() + itemData.getCreate_time_hour_friend());
            tv_SystemText.setText(itemData.getSummary_content());
        } else if (itemData.getType() == 0) {
            ll_System.setVisibility(View.GONE);
            ll_Message.setVisibility(View.VISIBLE);
            ll_Type.setVisibility(View.GONE);
            ll_Typecomplete.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);
            tv_InformTitle.setText(itemData.getTitle());
            tv_InformTime.setText(itemData.getCreate_time() + itemData.getCreate_time_hour_friend());
            // Glide.with(itemView) scopes the image request to whatever hosts this row view, and
            // into(iv_Picture) replaces any image left over from a recycled row.
            Glide.with(itemView).load(itemData.getThumbnail()).into(iv_Picture);
            tv_InformText.setText(itemData.getSummary_content());
        } else if (itemData.getType() == 2) {
            // Type 2 is the only branch that reads both getFreight() and getUser(), apart from
            // type 3, so those objects must be present for items of these two types.
            ll_Type.setVisibility(View.VISIBLE);
            ll_System.setVisibility(View.GONE);
            ll_Message.setVisibility(View.GONE);
            ll_Typecomplete.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);
            tv_TypeRemind.setText(itemData.getTitle());
            tv_TypeTime.setText(itemData.getCreate_time() + itemData.getCreate_time_hour_friend());
            tv_FirstAddress.setText(itemData.getFreight().getStart_address());
            tv_ArriveAddress.setText(itemData.getFreight().getEnd_address());
            tv_TypeCar.setText(itemData.getFreight().getList_data_str());
            // A null or empty photo falls back to the default icon.
            if (!TextUtils.isEmpty(itemData.getUser().getPhoto())) {
                Glide.with(itemView).load(itemData.getUser().getPhoto()).into(civ_Photo);
            } else {
                Glide.with(itemView).load(R.mipmap.icon_photo).into(civ_Photo);
            }
            tv_TypeName.setText(itemData.getUser().getName());
            // order_status picks one action state out of four views. Status 2 shows only
            // tv_Agree1, status 5 shows tv_Oppose and tv_Agree together, and status 6 shows only
            // tv_Agree2. Only tv_Oppose and tv_Agree are in the OnClick id list, so status 5 is
            // the only state whose visible buttons forward clicks.
            if (itemData.getFreight().getOrder_status() == 2) {
                tv_Agree1.setVisibility(View.VISIBLE);
                tv_Agree2.setVisibility(View.GONE);
                tv_Oppose.setVisibility(View.GONE);
                tv_Agree.setVisibility(View.GONE);
            } else if (itemData.getFreight().getOrder_status() == 5) {
                tv_Agree1.setVisibility(View.GONE);
                tv_Agree2.setVisibility(View.GONE);
                tv_Oppose.setVisibility(View.VISIBLE);
                tv_Agree.setVisibility(View.VISIBLE);
            } else if (itemData.getFreight().getOrder_status() == 6) {
                tv_Agree1.setVisibility(View.GONE);
                tv_Agree2.setVisibility(View.VISIBLE);
                tv_Agree.setVisibility(View.GONE);
                tv_Oppose.setVisibility(View.GONE);
            }
        } else if (itemData.getType() == 3) {
            // Type 3 fills the completed-order section from the same freight and user fields as
            // type 2, but writes them into the views whose names start with "Complete".
            ll_Typecomplete.setVisibility(View.VISIBLE);
            ll_Type.setVisibility(View.GONE);
            ll_System.setVisibility(View.GONE);
            ll_Message.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);
            tv_CompleteType.setText(itemData.getTitle());
            tv_CompleteTypeTime.setText(itemData.getCreate_time() + itemData.getCreate_time_hour_friend());
            tv_CompleteFirstAddress.setText(itemData.getFreight().getStart_address());
            tv_CompleteArriveAddress.setText(itemData.getFreight().getEnd_address());
            tv_CompleteTypeCar.setText(itemData.getFreight().getList_data_str());
            if (!TextUtils.isEmpty(itemData.getUser().getPhoto())) {
                Glide.with(itemView).load(itemData.getUser().getPhoto()).into(civ_CompletePhoto);
            } else {
                Glide.with(itemView).load(R.mipmap.icon_photo).into(civ_CompletePhoto);
            }
            tv_CompleteTypeName.setText(itemData.getUser().getName());
            // Status 1 shows tv_CompleteAgree1, which has no click binding. Status 3 shows
            // tv_CompleteAgree, which is bound to OnClickView.
            if (itemData.getFreight().getOrder_status() == 1) {
                tv_CompleteAgree1.setVisibility(View.VISIBLE);
                tv_CompleteAgree.setVisibility(View.GONE);
            } else if (itemData.getFreight().getOrder_status() == 3) {
                tv_CompleteAgree1.setVisibility(View.GONE);
                tv_CompleteAgree.setVisibility(View.VISIBLE);
            }

        } else if (itemData.getType() == 8) {
            // Type 8 uses only title and summary. Unlike types 0 and 1, the summary goes into the
            // first-named detail view and the title into the notify view.
            ll_System.setVisibility(View.GONE);
            ll_money.setVisibility(View.VISIBLE);
            ll_Type.setVisibility(View.GONE);
            ll_Typecomplete.setVisibility(View.GONE);
            ll_Message.setVisibility(View.GONE);
            tv_moneyDetail.setText(itemData.getSummary_content());
            tv_moneyNotify.setText(itemData.getTitle());

        }
    }

    @Override
    public void bind(SystemBean.ListBean dataBean, int position, OnGlobalClickListener<SystemBean.ListBean> onGlobalClickListener) {
        // The base class still receives the listener; the copy stored on the next line is what
        // OnClickView reads, because the ButterKnife click bindings call this holder and not the
        // base class.
        super.bind(dataBean, position, onGlobalClickListener);
        this.onGlobalClickListener = onGlobalClickListener;
    }

    /**
     * Fourteen ids route here: the five section containers plus the phone, message, location and
     * agree controls and the oppose button. The listener is given only the clicked View and not
     * the item, so it has to tell targets apart by the view itself.
     */
    @OnClick({R.id.ll_System, R.id.ll_Message, R.id.ll_money, R.id.ll_Type, R.id.iv_TypePhone, R.id.iv_TypeOnlineMessage, R.id.tv_Agree, R.id.tv_Oppose, R.id.iv_TypeLocation, R.id.ll_Typecomplete, R.id.iv_CompleteTypePhone, R.id.iv_CompleteTypemessage, R.id.iv_CompleteTypeLocation, R.id.tv_CompleteAgree})
    public void OnClickView(View v) {
        // Guards against a click that arrives before bind has stored a listener.
        if (onGlobalClickListener != null) {
            onGlobalClickListener.onClick(v);
        }
    }
}

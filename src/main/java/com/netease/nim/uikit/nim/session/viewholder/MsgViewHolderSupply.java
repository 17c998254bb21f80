/*
 * Renders a supply chat message from item_supply. bindContentView fills the departure, arrival,
 * type and order-number views and makes the transport row open a details screen for the record's
 * id. The data comes from the attachment's JSON model when that model parses, and otherwise from
 * the SupplyAttachment's flat fields. Unlike the money holders, this holder returns drawable ids
 * for the left and right backgrounds.
 */
package com.netease.nim.uikit.nim.session.viewholder;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.nim.custom.ModelBean;
import com.netease.nim.uikit.nim.session.extension.SupplyAttachment;

public class MsgViewHolderSupply extends MsgViewHolderBase {

    private TextView tv_startcity;
    private TextView tv_endcity;
    private TextView tv_types;
    private LinearLayout ll_link;
    private TextView tv_order;
    private SupplyAttachment attachment;
    private TextView text;

    public MsgViewHolderSupply(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }
    @Override
    protected int getContentResId() {
        return R.layout.item_supply;
    }

    @Override
    protected void inflateContentView() {
        tv_startcity = (TextView) findViewById(R.id.tv_firstAddress);
        tv_endcity  = (TextView) findViewById(R.id.tv_arriveAddress);
        tv_types  = (TextView) findViewById(R.id.tv_type);
        ll_link  = (LinearLayout) findViewById(R.id.ll_transport);
        tv_order  = (TextView) findViewById(R.id.tv_order);
        text  = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void bindContentView() {
         attachment = (SupplyAttachment) message.getAttachment();

        String identification_Model = attachment.getIdentification_Model();
        // Gson yields null for a null or empty model, which selects the fallback branch; malformed
        // JSON throws instead.
        ModelBean bean = new Gson().fromJson(identification_Model, ModelBean.class);
        if (
                bean!=null
        )
        {
            tv_startcity.setText(bean.getStart_address());
            tv_endcity.setText(bean.getEnd_address());
            tv_types.setText(bean.getList_data_str());
            tv_order.setText(bean.getOrder_number());
            // setOnClickListener replaces any listener from an earlier bind, so a recycled holder
            // opens the record of the message it currently shows. The lambda captures bean, which
            // is effectively final.
            ll_link.setOnClickListener(v -> {
                Intent intent = new Intent();
                // The activity is named by a string and started as an explicit component in the
                // context's package, so renaming that class breaks the click only at run time.
                ComponentName component = new ComponentName(context,
                        "com.bralator.bralator.ui.activity.business.DetailsActivity");
                intent.setComponent(component);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            });
        }else {
            tv_startcity.setText(attachment.getStartcity());
            tv_endcity.setText(attachment.getEndcity());
            tv_types.setText(attachment.getTypes());
            tv_order.setText(attachment.getOrder());
            ll_link.setOnClickListener(v -> {
                Intent intent = new Intent();
                ComponentName component = new ComponentName(context,
                        "com.bralator.bralator.ui.activity.business.DetailsActivity");
                intent.setComponent(component);
                // In this branch the id comes from the attachment itself rather than from a parsed
                // model.
                intent.putExtra("id", attachment.getId());
                context.startActivity(intent);
            });
        }
    }

    @Override
    protected int leftBackground() {
        return R.drawable. icon_messages;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.icon_message;
    }
}

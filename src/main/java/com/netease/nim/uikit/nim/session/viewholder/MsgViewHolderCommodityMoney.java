/*
 * Renders a freight-price chat message. inflateContentView looks up the route, cargo-type and
 * price views in item_money, and bindContentView fills them from the JSON model carried in the
 * message's CommodityMoneyAttachment. Binding reads the view fields, so the lookups must run
 * first.
 */
package com.netease.nim.uikit.nim.session.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.nim.custom.ModelBean;
import com.netease.nim.uikit.nim.session.extension.CommodityMoneyAttachment;

public class MsgViewHolderCommodityMoney extends MsgViewHolderBase {

    private TextView tv_startcity;
    private TextView tv_endcity;
    private TextView tv_types;
    private LinearLayout ll_link;
    private TextView tv_money;
    private CommodityMoneyAttachment attachment;

    public MsgViewHolderCommodityMoney(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }
    @Override
    protected int getContentResId() {
        return R.layout.item_money;
    }

    @Override
    protected void inflateContentView() {
        tv_startcity = (TextView) findViewById(R.id.tv_startcity);
        tv_endcity  = (TextView) findViewById(R.id.tv_endcity);
        tv_types  = (TextView) findViewById(R.id.tv_types);
        ll_link  = (LinearLayout) findViewById(R.id.ll_link);
        tv_money  = (TextView) findViewById(R.id.tv_money);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes every message routed to this holder carries a CommodityMoneyAttachment;
        // any other attachment type fails with ClassCastException.
        attachment= (CommodityMoneyAttachment) message.getAttachment();
        String identification_Model = attachment.getIdentification_Model();
        // Gson returns null for a null or empty string; such a message then shows no freight.
        ModelBean data = new Gson().fromJson(identification_Model, ModelBean.class);
        if (data!=null){
            tv_startcity.setText(data.getStart_address());
            tv_endcity.setText(data.getEnd_address());
            tv_types.setText(data.getList_data_str());
            // The yuan sign is prefixed by string concatenation, so a cost of 1200 shows as ￥1200.
            tv_money.setText("￥"+data.getInfo_cost());
        }


    }

    @Override
    protected int leftBackground() {
        // This method and rightBackground both return zero, whereas the supply holder returns
        // drawable ids.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}

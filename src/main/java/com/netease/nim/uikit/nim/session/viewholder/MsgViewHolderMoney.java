/*
 * Renders a payment chat message from item_paymoney, filling the route, cargo-type and price views
 * from a MoneyAttachment. The attachment's JSON model is preferred. When the model parses to null,
 * the attachment's own start city, end city, types and money fields are shown instead.
 * inflateContentView looks up the views before bindContentView uses them.
 */
package com.netease.nim.uikit.nim.session.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.nim.custom.ModelBean;
import com.netease.nim.uikit.nim.session.extension.MoneyAttachment;

public class MsgViewHolderMoney extends MsgViewHolderBase {

    private TextView tv_startcity;
    private TextView tv_endcity;
    private TextView tv_types;
    private LinearLayout ll_link;
    private TextView tv_money;
    private MoneyAttachment attachment;

    public MsgViewHolderMoney(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }
    @Override
    protected int getContentResId() {
        return R.layout.item_paymoney;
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
        attachment= (MoneyAttachment) message.getAttachment();
        String identification_Model = attachment.getIdentification_Model();
        // A malformed, non-empty string makes Gson throw JsonSyntaxException instead of returning
        // null, so the fallback branch covers only a null or empty model.
        ModelBean bean = new Gson().fromJson(identification_Model, ModelBean.class);
        // The raw model string and the attachment are both logged at error level on every bind.
        // Appending "" turns a null model into the text null before logging.
        LogUtil.e("data",identification_Model+"");
        LogUtil.e("attachment",attachment+"");
        if (bean!=null){
            tv_startcity.setText(bean.getStart_address());
            tv_endcity.setText(bean.getEnd_address());
            tv_types.setText(bean.getList_data_str());
            tv_money.setText("￥"+bean.getInfo_cost());
        }else {
            // When no model was parsed, each view takes the matching flat field of the attachment,
            // with the same ￥ prefix on the amount.
            tv_startcity.setText(attachment.getStartcity());
            tv_endcity.setText(attachment.getEndcity());
            tv_types.setText(attachment.getTypes());
            tv_money.setText("￥"+attachment.getMoney());
        }
        
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}

package com.netease.nim.uikit.nim.session.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.nim.custom.PayBean;
import com.netease.nim.uikit.nim.session.extension.SupplyAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发送货源: picks one of my freights (SendSupplyActivity) and sends it to the peer as a supply
 * message.
 */
public class SendSupplyAction extends BaseAction {

    /**
     * Only the low 8 bits come back to onActivityResult, so this must stay within 0..255.
     */
    private static final int REQUEST_SUPPLY = 1;

    public SendSupplyAction() {
        super(R.string.im_action_send_supply);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent();
        // Named by string, like the supply bubble's link to DetailsActivity: the screen is the app's.
        intent.setComponent(new ComponentName(getActivity(),
                "com.bralator.bralator.ui.activity.business.SendSupplyActivity"));
        // The result returns through CommodityActivity, which finds this action by its index.
        getActivity().startActivityForResult(intent, makeRequestCode(REQUEST_SUPPLY));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Going back or cancelling sends nothing.
        if (requestCode == REQUEST_SUPPLY && resultCode == Activity.RESULT_OK) {
            // SendSupplyActivity must return the chosen freight as a PayBean.ListBean under
            // "data".
            PayBean.ListBean freight = (PayBean.ListBean) data.getSerializableExtra("data");
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), new SupplyAttachment(freight)));
        }
    }
}

package com.netease.nim.uikit.nim.session.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.nim.custom.PayBean;
import com.netease.nim.uikit.nim.session.extension.MoneyAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发起支付: picks a freight for the peer to pay for (PayActivity, which may change its fee for this
 * peer) and sends it to the peer as a payment message.
 */
public class PayAction extends BaseAction {

    /**
     * Only the low 8 bits come back to onActivityResult, so this must stay within 0..255.
     */
    private static final int REQUEST_PAY = 2;

    public PayAction() {
        super(R.string.im_action_pay);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getActivity(),
                "com.bralator.bralator.ui.activity.business.PayActivity"));
        // PayActivity sends this as the payer when the fee is changed.
        intent.putExtra("userId", getAccount());
        // CommodityActivity routes the result here by this action's index and passes REQUEST_PAY
        // back as the low byte.
        getActivity().startActivityForResult(intent, makeRequestCode(REQUEST_PAY));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, such as going back, sends nothing.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            // PayActivity must return the freight under "data". Its fee may already be changed for
            // this peer, and that value is what gets sent.
            PayBean.ListBean freight = (PayBean.ListBean) data.getSerializableExtra("data");
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), new MoneyAttachment(freight)));
        }
    }
}

package com.netease.nim.uikit.nim.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.nim.session.action.PayAction;
import com.netease.nim.uikit.nim.session.action.SendSupplyAction;
import com.netease.nim.uikit.nim.session.extension.CommodityMoneyAttachment;
import com.netease.nim.uikit.nim.session.extension.CustomAttachParser;
import com.netease.nim.uikit.nim.session.extension.MoneyAttachment;
import com.netease.nim.uikit.nim.session.extension.SupplyAttachment;
import com.netease.nim.uikit.nim.session.viewholder.MsgViewHolderCommodityMoney;
import com.netease.nim.uikit.nim.session.viewholder.MsgViewHolderMoney;
import com.netease.nim.uikit.nim.session.viewholder.MsgViewHolderSupply;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * The app's chat: its custom messages and the actions of a one-to-one chat.
 */
public class SessionHelper {

    /**
     * Reads the custom messages and draws each kind with its bubble. Runs after NIMClient.init.
     */
    public static void init() {
        // Without this parser, received custom messages have no attachment to draw.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Keyed by attachment class. A new kind of message needs a type in CustomAttachParser and
        // a view holder here.
        NimUIKit.registerMsgItemViewHolder(SupplyAttachment.class, MsgViewHolderSupply.class);
        NimUIKit.registerMsgItemViewHolder(MoneyAttachment.class, MsgViewHolderMoney.class);
        NimUIKit.registerMsgItemViewHolder(CommodityMoneyAttachment.class, MsgViewHolderCommodityMoney.class);
    }

    /**
     * A one-to-one chat with its two actions, 发送货源 and 发起支付. A new one for each chat, since
     * the actions keep the chat screen they are in.
     */
    public static SessionCustomization getMyP2pCustomization() {
        SessionCustomization customization = new SessionCustomization();
        // The list order is the order of the buttons and each action's index in its request codes.
        customization.actions = new ArrayList<>();
        customization.actions.add(new SendSupplyAction());
        customization.actions.add(new PayAction());
        return customization;
    }
}

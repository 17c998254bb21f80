/*
 * Turns one NIM RecentContact into a chat-list row through four ButterKnife-bound text views.
 * bindItem writes the name, preview, time and badge on every call, so a reused row never keeps an
 * earlier contact's content.
 */
package com.bralator.bralator.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseRecyclerViewHolder;
import com.bralator.bralator.R;
import com.netease.nim.uikit.nim.session.extension.CommodityMoneyAttachment;
import com.netease.nim.uikit.nim.session.extension.MoneyAttachment;
import com.netease.nim.uikit.nim.session.extension.SupplyAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row for one chat session: the peer's account, the last message (a custom one by its kind), its
 * time and the unread count (hidden at 0).
 */
public class RecentContactHolder extends BaseRecyclerViewHolder<RecentContact> {

    @BindView(R.id.tv_contactName)
    TextView tv_contactName;
    @BindView(R.id.tv_contactContent)
    TextView tv_contactContent;
    @BindView(R.id.tv_contactTime)
    TextView tv_contactTime;
    @BindView(R.id.tv_contactUnread)
    TextView tv_contactUnread;

    public RecentContactHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindItem(RecentContact contact, int position) {
        // Shows the raw contact id, not a nickname, since nothing here looks one up.
        tv_contactName.setText(contact.getContactId());
        // Custom attachments get a fixed label in place of text; any other message falls through
        // to getContent.
        if (contact.getAttachment() instanceof SupplyAttachment) {
            tv_contactContent.setText("[货源]");
        } else if (contact.getAttachment() instanceof MoneyAttachment) {
            tv_contactContent.setText("[发起支付]");
        } else if (contact.getAttachment() instanceof CommodityMoneyAttachment) {
            tv_contactContent.setText("[报价]");
        } else {
            tv_contactContent.setText(contact.getContent());
        }
        // Formats the millisecond time without a year: a message at 09:05 on 7 March shows "03-07
        // 09:05"; SimpleDateFormat is not thread-safe, and a fresh one per bind keeps calls
        // independent.
        tv_contactTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(contact.getTime())));
        if (contact.getUnreadCount() > 0) {
            tv_contactUnread.setVisibility(View.VISIBLE);
            // Caps the badge text: 5 shows "5", 150 shows "99+".
            tv_contactUnread.setText(contact.getUnreadCount() > 99 ? "99+" : String.valueOf(contact.getUnreadCount()));
        } else {
            // Hiding at zero is needed because the view may still show a badge from the contact it
            // was last bound to.
            tv_contactUnread.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows two panes. One hosts a child SystemFragment; the other lists recent sessions from the NIM
 * message service. A single observer, registered in initView and removed in onDestroyView,
 * re-queries all sessions on each change. Each refresh refills the adapter, toggles the empty
 * hint, writes the unread total into the chat tab label and posts a CountBean. The tab clicks
 * switch panes and colours through showSystemTab, and the two entries start their own activities.
 */
package com.bralator.bralator.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CountBean;
import com.bralator.bralator.holder.RecentContactHolder;
import com.bralator.bralator.ui.activity.business.CallActivity;
import com.bralator.bralator.ui.activity.business.ServiceActivity;
import com.bralator.bralator.ui.fragment.business.SystemFragment;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 消息: the system messages (SystemFragment) and the chat sessions, each opening its chat; entries
 * to the call records and customer service. Each change of the sessions tells MainActivity's badge
 * (CountBean) to show the new unread count.
 */
public class MessageFragment extends BaseDefaultFragment {

    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.fl_system)
    FrameLayout flSystem;
    @BindView(R.id.fl_chat)
    FrameLayout flChat;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.tv_nochat)
    TextView tvNochat;

    /**
     * Created in initView before the observer is registered, because refreshRecentContacts writes
     * into it.
     */
    private BaseRecyclerAdapter<RecentContact> chatAdapter;

    /**
     * Held in a field so that the same instance is passed to register and to unregister; a new
     * lambda each time would leave the first one registered. The list of changed contacts is
     * ignored, and the whole list is queried again.
     */
    private final Observer<List<RecentContact>> recentContactObserver = changed -> refreshRecentContacts();

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean requestHeadLayout() {
        // No header bar from the base class on this page.
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // After re-creation the child fragment manager restores SystemFragment itself; checking
        // first keeps a second copy out of the same container.
        if (getChildFragmentManager().findFragmentById(R.id.fl_system) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_system, new SystemFragment()).commit();
        }
        chatAdapter = new BaseRecyclerAdapter<>(R.layout.item_recent_contact, RecentContactHolder.class);
        rvChat.setLayoutManager(new LinearLayoutManager(context()));
        rvChat.setAdapter(chatAdapter);
        // The clicked item's contact id becomes the chat partner; the app's P2P session
        // customization and an empty Bundle go along with it.
        chatAdapter.setClickListener((itemView, clickedView, contact, position) ->
                CommodityActivity.start(getActivity(), contact.getContactId(),
                        SessionHelper.getMyP2pCustomization(), new Bundle()));
        // true registers, and the matching false call in onDestroyView removes it. The refresh
        // right after fills the list now rather than waiting for the first change.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        refreshRecentContacts();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so that no refresh writes to views that are being torn down.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroyView();
    }

    /**
     * Lists the sessions, newest first, shows the unread total on the chat tab and tells the badge.
     */
    private void refreshRecentContacts() {
        // A synchronous query, run on whichever thread calls this method, including the main
        // thread from initView.
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        chatAdapter.clearAdd(contacts);
        // An empty list shows the hint; the list view itself is left visible.
        tvNochat.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // For example, 3 unread gives "聊天消息(3)", while 0 keeps the plain label.
        tvChat.setText(unread > 0 ? "聊天消息(" + unread + ")" : "聊天消息");
        // Posted on every refresh, even when the count has not changed; the event carries only
        // true, not the count.
        EventBus.getDefault().post(new CountBean(true));
    }

    /**
     * Shows exactly one pane and colours the chosen tab as selected and the other as normal; true
     * selects the system pane.
     */
    private void showSystemTab(boolean system) {
        flSystem.setVisibility(system ? View.VISIBLE : View.GONE);
        flChat.setVisibility(system ? View.GONE : View.VISIBLE);
        tvSystem.setTextColor(ContextCompat.getColor(context(), system ? R.color.im_tab_selected : R.color.im_tab_normal));
        tvChat.setTextColor(ContextCompat.getColor(context(), system ? R.color.im_tab_normal : R.color.im_tab_selected));
    }

    /**
     * tv_call and tv_service have no fields here; they serve only as click sources.
     */
    @OnClick({R.id.tv_system, R.id.tv_chat, R.id.tv_call, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_system:
                showSystemTab(true);
                break;
            case R.id.tv_chat:
                showSystemTab(false);
                break;
            case R.id.tv_call:
                startActivity(new Intent(getActivity(), CallActivity.class));
                break;
            case R.id.tv_service:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
        }
    }
}

/*
 * Opens a chat with one peer: start() packs the account and customization into the intent,
 * initView reads them back, wires the list, send button and one button per action, and registers a
 * message observer. Each path that changes the conversation, onResume, a send, an incoming message
 * for this peer and an action's result, rebuilds the whole list from the SDK's stored messages and
 * scrolls to the last one. The observer registered in initView must be unregistered in onDestroy
 * with the same instance.
 */
package com.netease.nim.uikit.nim.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * One-to-one chat with a driver or owner (the peer's IM account): the session's messages, a text
 * box and the customization's actions. While it is open the peer's messages count as read.
 */
public class CommodityActivity extends BaseDefaultActivity {

    /**
     * Keys shared by start() and the getIntent reads in initHeadTitle and initView.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_CUSTOMIZATION = "customization";

    private String account;
    private SessionCustomization customization;
    private RecyclerView rv_messages;
    private EditText et_message;
    private BaseMultiItemFetchLoadAdapter adapter;

    /**
     * Runs per incoming batch; it clears unread and reloads once, as soon as any message belongs
     * to this peer, and ignores batches from other sessions.
     */
    private final Observer<List<IMMessage>> receiveMessageObserver = messages -> {
        for (IMMessage message : messages) {
            if (account.equals(message.getSessionId())) {
                NIMClient.getService(MsgService.class).clearUnreadCount(account);
                refreshMessages();
                return;
            }
        }
    };

    /**
     * putExtras runs after the two puts, so an "account" or "customization" key in extras
     * overrides the given values.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, Bundle extras) {
        Intent intent = new Intent(context, CommodityActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_commodity;
    }

    @Override
    public String initHeadTitle() {
        // The title is the peer's raw account string.
        return getIntent().getStringExtra(EXTRA_ACCOUNT);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);

        rv_messages = (RecyclerView) findViewById(R.id.rv_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation next to the input box at the bottom.
        layoutManager.setStackFromEnd(true);
        rv_messages.setLayoutManager(layoutManager);
        adapter = new BaseMultiItemFetchLoadAdapter();
        rv_messages.setAdapter(adapter);

        et_message = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendText());

        // One button per action, in the customization's order; the index also routes its results.
        LinearLayout ll_actions = (LinearLayout) findViewById(R.id.ll_actions);
        for (int i = 0; i < customization.actions.size(); i++) {
            BaseAction action = customization.actions.get(i);
            // Each action learns its position i, which onActivityResult later recovers from the
            // request code to route the result back.
            action.setContainer(this, account, i);
            TextView button = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_commodity_action, ll_actions, false);
            button.setText(action.getTitleId());
            // action is a fresh local each iteration, so every button's lambda calls its own
            // action.
            button.setOnClickListener(v -> action.onClick());
            ll_actions.addView(button);
        }

        // true registers the observer; onDestroy passes false with the same instance to unregister
        // it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the peer's messages read each time the screen returns to the front, then loads the
        // current list.
        NIMClient.getService(MsgService.class).clearUnreadCount(account);
        refreshMessages();
    }

    private void sendText() {
        // Trimmed, so a message of only spaces is treated as empty and only the toast appears.
        String text = et_message.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort("请输入消息内容");
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(account, text), false);
        et_message.setText("");
        refreshMessages();
    }

    private void refreshMessages() {
        // The adapter's data is replaced wholesale each time rather than appended, then the list
        // jumps to the newest message.
        adapter.setNewData(NIMClient.getService(MsgService.class).queryMessageList(account));
        if (adapter.getItemCount() > 0) {
            rv_messages.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action receives only the low byte of the request code, for example 0x0203 & 0xff
        // gives 0x03.
        int index = BaseAction.actionIndexOf(requestCode);
        // Request codes that do not map to an existing action are left alone, and no reload
        // happens for them.
        if (index >= 0 && index < customization.actions.size()) {
            customization.actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
            refreshMessages();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, keeping the SDK from calling into a destroyed
        // screen.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, false);
        super.onDestroy();
    }
}

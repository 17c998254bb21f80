/*
 * Stand-in for the NetEase IM UIKit's BaseAction: an action button of a chat screen. The chat screen
 * puts each action in its container (setContainer, with the action's index); onClick runs on a tap.
 * An action that starts a screen for its result asks with makeRequestCode(code), and the chat screen
 * hands that result back to onActivityResult with the action's own code.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private final int titleId;
    private transient Activity activity;
    private transient String account;
    private transient int index;

    protected BaseAction(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Activity activity, String account, int index) {
        this.activity = activity;
        this.account = account;
        this.index = index;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The peer's account: the session this action works in.
     */
    public String getAccount() {
        return account;
    }

    /**
     * The action's index in the upper byte, its own code (0..255) in the lower one.
     */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /**
     * The action whose request code this is, or -1.
     */
    public static int actionIndexOf(int requestCode) {
        return (requestCode >> 8) - 1;
    }

    protected void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

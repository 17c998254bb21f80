/*
 * Stand-in for the NetEase IM UIKit's SessionCustomization: what a chat screen adds to the plain
 * chat, here the actions offered under the text box.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;
}

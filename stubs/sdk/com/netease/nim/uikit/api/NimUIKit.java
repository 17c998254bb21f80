/*
 * Stand-in for the NetEase IM UIKit's NimUIKit: init makes the cache directory; the view holder
 * registered for an attachment class draws the custom messages carrying it in the chat's message
 * list (BaseMultiItemFetchLoadAdapter).
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NimUIKit {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgItemViewHolders =
            new HashMap<>();
    private static LocationProvider locationProvider;

    public static void init(Context context, UIKitOptions options) {
        new File(options.appCacheDir).mkdirs();
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        msgItemViewHolders.put(attachment, viewHolder);
    }

    /**
     * The view holder registered for the attachment class, or null.
     */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attachment) {
        return msgItemViewHolders.get(attachment);
    }
}

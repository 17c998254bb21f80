/*
 * WeakHandler forwards each Message to this callback, so the receiver can be held only weakly.
 */
package com.brarotro.micoe.applibrary.engine.handler;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message msg);
}

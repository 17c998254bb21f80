/*
 * Android Handler that forwards messages to a MessageHandler held through a weak reference, so
 * queued messages do not keep the receiver alive.
 */
package com.brarotro.micoe.applibrary.engine.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends MessageHandler> extends Handler {
    private WeakReference<T> weakReference;

    public WeakHandler(T t) {
        this.weakReference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        if (weakReference != null) {
            T t = weakReference.get();
            // Once the receiver has been garbage-collected, get returns null and the message is
            // dropped without notice.
            if (t != null) {
                t.handleMessage(msg);
            }
        }
    }
}

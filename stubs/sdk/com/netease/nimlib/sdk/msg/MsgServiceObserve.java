/*
 * Stand-in for the NetEase IM SDK's MsgServiceObserve: observers of the in-memory IM service.
 * Observers are called on the main thread (at once when the change happens there, else posted to
 * it). The recent-contact observer gets the session that changed (a message sent or received, or
 * its unread count cleared); the receive observer gets the peer's messages as they arrive.
 */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveMessageObservers = new ArrayList<>();

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentContactObservers, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveMessageObservers, observer, register);
    }

    void notifyRecentContact(List<RecentContact> changed) {
        notify(recentContactObservers, changed);
    }

    void notifyReceiveMessage(List<IMMessage> received) {
        notify(receiveMessageObservers, received);
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private static <T> void notify(List<Observer<T>> observers, T event) {
        Runnable dispatch = () -> {
            // A copy, since an observer may unregister itself while being called.
            for (Observer<T> observer : new ArrayList<>(observers)) {
                observer.onEvent(event);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            new Handler(Looper.getMainLooper()).post(dispatch);
        }
    }
}

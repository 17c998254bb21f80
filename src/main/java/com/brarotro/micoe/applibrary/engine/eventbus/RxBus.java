/*
 * Keeps one subject per integer event code in a process-wide singleton. toObservable creates the
 * subject for a code on first request, send pushes an event to the subject for its code, and
 * removeObservable drops that subject. SubscriberBuilder wraps toObservable, can bind the stream
 * to an activity or fragment lifecycle, and filters by code. A code must be requested through
 * toObservable before anything is sent on it, since send throws when no subject exists.
 */
package com.brarotro.micoe.applibrary.engine.eventbus;

import android.util.SparseArray;

import com.trello.rxlifecycle.components.RxActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * Guarded by this bus: send, removeObservable and toObservable are synchronized.
     */
    private SparseArray<Subject<Events<?>, Events<?>>> busList = new SparseArray<>();
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that skips the
     * lock still sees a fully constructed bus.
     */
    private static volatile RxBus rxBus;

    private RxBus() {
    }

    public static RxBus getInstance() {
        // The outer check avoids locking once the bus exists. The inner check stops two threads
        // that both saw null from creating two buses.
        if (rxBus == null) {
            synchronized (RxBus.class) {
                if (rxBus == null) {
                    rxBus = new RxBus();
                }
            }
        }
        return rxBus;
    }

    public synchronized void send(Events<?> events) {
        int code = events.code;
        Subject<Events<?>, Events<?>> subject = busList.get(code);
        // Sending on a code that toObservable has never created, or that removeObservable has
        // dropped, throws here instead of discarding the event.
        if (subject == null) {
            throw new NullPointerException("busList can not get the specific 'Subject<Events<?>, Events<?>>'");
        }
        subject.onNext(events);
    }

    public void send(int code, Object content) {
        Events<Object> event = new Events<>();
        event.code = code;
        event.content = content;
        send(event);
    }

    /**
     * Sends an event whose content stays null.
     */
    public void send(int code) {
        Events<Object> event = new Events<>();
        event.code = code;
        send(event);
    }

    public synchronized void removeObservable(int code) {
        // The removed subject is not completed, so existing subscribers stay attached but receive
        // nothing more. Later sends on this code throw until toObservable is called again.
        busList.remove(code);
    }

    public synchronized Observable<Events<?>> toObservable(final int code) {
        Subject<Events<?>, Events<?>> subject = busList.get(code);
        if (subject == null) {
            // SerializedSubject delivers onNext calls from different threads one at a time. A
            // PublishSubject passes subscribers only the events sent after they subscribe.
            subject = new SerializedSubject<>(PublishSubject.create());
            busList.put(code, subject);
        }
        return subject;
    }


    public static SubscriberBuilder with() {
        return new SubscriberBuilder();
    }

    public static class SubscriberBuilder {
        /**
         * Each setEvent overload sets this field before init reads it. The filter in after reads
         * it again at delivery time, so each builder is meant to serve one code.
         */
        private int event;
        private Observable<Events<?>> eventsObservable;


        private Observable<Events<?>> init() {
            eventsObservable = RxBus.getInstance().toObservable(event);
            return eventsObservable;
        }

        private Observable<Events<?>> after(Observable<Events<?>> eventsObservable) {
            return eventsObservable.filter(new Func1<Events<?>, Boolean>() {
                @Override
                public Boolean call(Events<?> events) {
                    // For example, an event sent with code 5 passes only on streams built with
                    // setEvent(5).
                    return events.code == event;
                }
            });
        }

        public Observable<Events<?>> setEvent(int event) {
            this.event = event;
            return after(init());
        }

        public Observable<Events<?>> setEvent(int event, RxAppCompatActivity activity) {
            this.event = event;
            // bindToLifecycle ends the stream at the lifecycle event that matches the one it was
            // subscribed in. The compose step runs before the code filter is added.
            return after(init().compose(activity.<Events<?>>bindToLifecycle()));
        }

        public Observable<Events<?>> setEvent(int event, RxActivity activity) {
            this.event = event;
            return after(init().compose(activity.<Events<?>>bindToLifecycle()));
        }

        public Observable<Events<?>> setEvent(int event, RxFragment fragment) {
            this.event = event;
            return after(init().compose(fragment.<Events<?>>bindToLifecycle()));
        }

        /**
         * This overload takes the framework RxFragment, which shares its simple name with the
         * support RxFragment above.
         */
        public Observable<Events<?>> setEvent(int event, com.trello.rxlifecycle.components.RxFragment fragment) {
            this.event = event;
            return after(init().compose(fragment.<Events<?>>bindToLifecycle()));
        }

        public Observable<Events<?>> setEvent(int event, RxFragmentActivity activity) {
            this.event = event;
            return after(init().compose(activity.<Events<?>>bindToLifecycle()));
        }

    }
}

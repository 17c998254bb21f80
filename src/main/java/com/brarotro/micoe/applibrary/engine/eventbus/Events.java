/*
 * Carries an integer code and a payload through RxBus; setContent leaves code at zero, and
 * getContent casts content to whatever type the caller expects.
 */
package com.brarotro.micoe.applibrary.engine.eventbus;

public class Events<T> {
    public int code;
    public T content;

    public static <O> Events<O> setContent(O content) {
        Events<O> event = new Events<>();
        event.content = content;
        return event;
    }

    public <T> T getContent() {
        return (T) content;
    }

    public Events(int code, T content) {
        this.code = code;
        this.content = content;
    }


    public Events() {
    }
}

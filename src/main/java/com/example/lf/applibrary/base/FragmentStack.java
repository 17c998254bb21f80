/*
 * Last-in-first-out stack of fragments over a LinkedList whose head is the top; pop and peek
 * return null when empty instead of throwing.
 */
package com.example.lf.applibrary.base;

import java.util.LinkedList;

public class FragmentStack<T> {

    private LinkedList<T> linkedList;

    /**
     * Only peek is public; creation, push, pop and size stay within this package.
     */
    FragmentStack() {
        linkedList = new LinkedList<>();
    }

    void push(T fragment) {
        linkedList.addFirst(fragment);
    }

    T pop() {
        if (linkedList.size() == 0) {
            return null;
        }
        return linkedList.removeFirst();
    }

    public T peek() {
        if (linkedList.size() == 0) {
            return null;
        }
        return linkedList.peek();
    }

    int size() {
        return linkedList.size();
    }
}

/*
 * Callbacks a view gives a presenter: request start and end, messages, and data that arrives typed
 * and tagged.
 */
package com.lanravan.minigame.base;

public interface CommonContract {

    interface View<T> {
        void showMessage(String message);

        void onRequestStart();

        void onRequestEnd();

        void onCommonData(int tag, T data);
    }
}

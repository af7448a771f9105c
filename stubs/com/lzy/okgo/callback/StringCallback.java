package com.lzy.okgo.callback;

/**
 * Stand-in part of OkGo (not served): called on the main thread, onFinish last.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String body);

    public void onError(Exception e) {
    }

    public void onFinish() {
    }
}

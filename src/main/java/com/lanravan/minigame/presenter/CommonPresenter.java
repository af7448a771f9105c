/*
 * Serves one view at a time. takeView must come first, because it records the view and reads the
 * view's generic type argument, and commonData later uses that type to turn the answer's data into
 * the view's type. Each request calls onRequestStart, then either onCommonData or showMessage, and
 * then onRequestEnd. dropView clears the view, and every callback checks for that, so a request
 * still in flight reports nothing.
 */
package com.lanravan.minigame.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravan.minigame.base.CommonContract;
import com.lanravan.minigame.entity.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Posts a body to the server's path for a tag (98: the main menu); the answer's data goes to the
 * view as its type.
 */
public class CommonPresenter<T> {
    /**
     * Compared as a string with the answer's code field. With "1", an answer like
     * {code:"1",data:{...}} goes to onCommonData, and any other code shows the answer's msg.
     */
    private final String successCode;
    private CommonContract.View<T> view;
    private Type dataType;

    public CommonPresenter(String successCode) {
        this.successCode = successCode;
    }

    public void takeView(CommonContract.View<T> view) {
        this.view = view;
        // Only interfaces that the view's own class declares directly are searched. The view must
        // therefore implement CommonContract.View<SomeType> itself, or dataType stays null.
        for (Type type : view.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CommonContract.View.class) {
                dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
    }

    public void dropView() {
        view = null;
    }

    public void commonData(int tag, JsonObject body) {
        // The view must already be set, since this call has no null check.
        view.onRequestStart();
        // The tag becomes the last path segment: tag 98 posts the body as JSON to BASE_URL plus
        // api/common/98.
        OkGo.post(Constant.BASE_URL + "api/common/" + tag).upJson(body.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may have been dropped while the request ran.
                if (view == null) {
                    return;
                }
                JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
                // The answer must hold code as a string, and msg as well when the code differs.
                if (successCode.equals(answer.get("code").getAsString())) {
                    view.onCommonData(tag, new Gson().fromJson(answer.get("data"), dataType));
                } else {
                    view.showMessage(answer.get("msg").getAsString());
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.onRequestEnd();
                }
            }
        });
    }
}

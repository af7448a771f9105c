package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for OkGo (com.lzy.net:okgo, not served): JSON POSTs with the common headers and params,
 * retried, answered on the main thread; no cache.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return INSTANCE.new PostRequest(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /**
     * Cache mode is ignored in this stub and responses are never cached, unlike OkGo, which can
     * serve them from its cache.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * Cache time is ignored as well, since this stub keeps no cached responses.
     */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    public class PostRequest {
        private final HttpUrl.Builder url;
        private String json = "";

        PostRequest(String url) {
            this.url = HttpUrl.get(url).newBuilder();
        }

        public PostRequest upJson(String json) {
            this.json = json;
            return this;
        }

        public void execute(StringCallback callback) {
            commonParams.urlParamsMap.forEach(url::addQueryParameter);
            Request.Builder request = new Request.Builder().url(url.build())
                    .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
            commonHeaders.headersMap.forEach(request::header);
            send(okHttpClient.newCall(request.build()), retryCount, callback);
        }
    }

    private static void send(Call call, int retries, StringCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (retries > 0) {
                    send(failed.clone(), retries - 1, callback);
                } else {
                    deliver(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call done, Response response) {
                try (response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, response.body().string(), null);
                } catch (IOException e) {
                    onFailure(done, e);
                }
            }
        });
    }

    private static void deliver(StringCallback callback, String body, IOException e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                callback.onSuccess(body);
            } else {
                callback.onError(e);
            }
            callback.onFinish();
        });
    }
}

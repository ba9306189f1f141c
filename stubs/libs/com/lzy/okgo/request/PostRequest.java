// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): a form POST sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends its parameters as a form body, or as a multipart body when a file is among them. The
 * callback converts the reply on OkHttp's worker thread; onSuccess or onError, then onFinish, run
 * on the main thread.
 */
public class PostRequest<T> {
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    /**
     * Nothing is called on the callback before the request goes out here, whereas OkGo first calls
     * the callback's onStart on the main thread.
     */
    public void execute(final Callback<T> callback) {
        Request request = new Request.Builder().url(url).post(buildBody()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<T>(null, e, -1));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = new Response<>(callback.convertResponse(response), null, response.code());
                } catch (Throwable e) {
                    result = new Response<>(null, e, response.code());
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private RequestBody buildBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            // Every file part is sent as application/octet-stream here, whereas OkGo guesses the
            // content type from the file name.
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        return builder.build();
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}

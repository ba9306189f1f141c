package com.example.lnx.mingpin.callbacks;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the reply with Gson into the type argument of the anonymous subclass, so it must be
 * subclassed with a concrete type, e.g. new JsonCallback<LzyResponse<List<X>>>() {...}. A reply
 * whose code is not 0 becomes an error whose message is the server's msg.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().charStream(), type);
        if (data instanceof LzyResponse && ((LzyResponse) data).code != 0) {
            throw new IllegalStateException(((LzyResponse) data).msg);
        }
        return data;
    }
}

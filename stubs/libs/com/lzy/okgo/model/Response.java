// Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body or the failure of a
// request.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final int code;

    /**
     * code is the HTTP status, or -1 when no reply came.
     */
    public Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}

package com.example.lnx.mingpin.callbacks;

/**
 * The envelope of every server reply: code 0 is success, any other code is a failure that msg
 * explains.
 */
public class LzyResponse<T> {
    public int code;
    public String msg;
    public T data;
}

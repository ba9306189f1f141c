package com.example.lnx.mingpin.utils;

/**
 * Declares no members; OkGoUtils uses this class only as its lock object.
 */
public class OkHttpClientUtils {
}

/*
 * Static helpers that open other screens from any Context. Most of them pack their arguments into
 * a Bundle and attach that Bundle to the Intent under one shared key, so a receiving screen must
 * first read the Bundle stored under bundleKey and then look up each value inside it. gotoLogin
 * sends no extras.
 */
package com.example.lnx.mingpin.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.lnx.mingpin.DetailActivity;
import com.example.lnx.mingpin.LoginActivity;
import com.example.lnx.mingpin.ShopChoseActivity;
import com.example.lnx.mingpin.WebViewActivity;
import com.example.lnx.mingpin.bean.GoodpriceBean;
import com.example.lnx.mingpin.bean.MpRecomBean;

public class Uimanager {
    /**
     * Receivers read the nested Bundle under this key. Every method except gotoLogin writes it.
     */
    static String bundleKey = "URL_INFO";


    /**
     * Each argument goes into the Bundle under a fixed string key, and keyid is stored as
     * "key_id". Null arguments are stored as null entries, so readers get null for them.
     */
    public static void enterWebAc(Context context, String url, @Nullable String name_cn,@Nullable String name_en,@Nullable String location,@Nullable String image, @Nullable String from, @Nullable String keyid) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name_cn", name_cn);
        bundle.putString("name_en", name_en);
        bundle.putString("location", location);
        bundle.putString("image", image);
        bundle.putString("from", from);
        bundle.putString("key_id", keyid);
        intent.putExtra(bundleKey, bundle);
        context.startActivity(intent);
    }

    /**
     * Puts the same string keys as enterWebAc and adds the bean under "MpRecomBean", so
     * WebViewActivity can read both from the same Bundle.
     */
    public static void enterWebAcShopslist(Context context, String url, @Nullable String name_cn,@Nullable String name_en,@Nullable String location, @Nullable String image, @Nullable String from, @Nullable String keyid, @Nullable MpRecomBean mpRecomBean) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name_cn", name_cn);
        bundle.putString("name_en", name_en);
        bundle.putString("location", location);
        bundle.putString("image", image);
        bundle.putString("from", from);
        bundle.putString("key_id", keyid);
        // putSerializable accepts only Serializable values, so MpRecomBean must implement
        // Serializable for this call to compile.
        bundle.putSerializable("MpRecomBean",mpRecomBean);
        intent.putExtra(bundleKey, bundle);
        context.startActivity(intent);
    }


    /**
     * Opens DetailActivity, passing only the bean under the key "GoodpriceBean".
     */
    public static void showding(Context context,@Nullable GoodpriceBean goodpriceBean){
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GoodpriceBean",goodpriceBean);
        intent.putExtra(bundleKey,bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the bean under "MpRecomBean", the same key enterWebAcShopslist uses.
     */
    public static void showshopchose(Context context,@Nullable MpRecomBean mpRecomBean){
        Intent intent = new Intent(context,ShopChoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MpRecomBean",mpRecomBean);
        intent.putExtra(bundleKey,bundle);
        context.startActivity(intent);
    }

    /**
     * Starts LoginActivity with no extras, so the login screen receives nothing from this call.
     */
    public static void gotoLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Wraps OkGo POST requests to the shop server behind one shared instance. Each endpoint method
 * copies only its non-empty string arguments or bean fields into a key-value map. It then passes
 * that map, with a URL from Constants, to goPost, which adds the entries as request parameters,
 * attaches the caller's tag and runs the request with the given callback. The tag links requests
 * to cancelBytag, which cancels pending requests carrying it. Separately, uploadFile sends a file
 * to its own fixed address, and isNetworkAvailable reports connectivity through the application
 * context.
 */
package com.example.lnx.mingpin.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.example.lnx.mingpin.app.GlobalApplication;
import com.example.lnx.mingpin.bean.GoodpriceBean;
import com.example.lnx.mingpin.bean.LoginBean;
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.bean.UserFavBean;
import com.example.lnx.mingpin.bean.UsersetBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.constants.Constants;
import com.example.lnx.mingpin.utils.OkHttpClientUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkGoUtils {
    /**
     * Holds the instance handed out by newInstance; it stays null until the first call creates it.
     */
    private static OkGoUtils httpUtils;

    /**
     * 获取OkGoUtils封装单例
     */
    public static OkGoUtils newInstance() {
        // The null check is repeated inside the synchronized block so that a caller who waited for
        // the lock does not replace an instance another caller has just set.
        if (httpUtils == null) {
            synchronized (OkHttpClientUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new OkGoUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * Each argument is sent only when TextUtils.isEmpty reports it non-null and non-empty; for
     * example getHome("7", "", cb, tag) posts only userid=7, and passing null for both posts to
     * HOME with no parameters.
     */
    public <T> void getHome(@Nullable String userid, @Nullable String mode,
                            JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(mode)) {
            params.put("mode", mode);
        }
        goPost(Constants.HOME, params, callback, tag);
    }

    public <T> void getStory(@Nullable String userid,
                             JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        goPost(Constants.STORY, params, callback, tag);
    }

    /**
     * offset is not marked nullable but is filtered the same way: with null or "" the request
     * carries no offset key at all, so getRecom(null, "20", cb, tag) posts only offset=20.
     */
    public <T> void getRecom(@Nullable String userid, String offset,
                             JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        goPost(Constants.RECOM, params, callback, tag);
    }

    /**
     * Builds the same optional userid and offset map as getRecom, differing only in the endpoint.
     */
    public <T> void getSale(@Nullable String userid, String offset,
                            JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        goPost(Constants.SALE, params, callback, tag);
    }

    /**
     * Same optional userid and offset pattern as getRecom, posted to TIPS.
     */
    public <T> void getTips(@Nullable String userid, String offset,
                            JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        goPost(Constants.TIPS, params, callback, tag);
    }

    /**
     * With a null or empty category_id this posts to SERIES with no parameters.
     */
    public <T> void getSeries(@Nullable String category_id,
                              JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(category_id)) {
            params.put("category_id", category_id);
        }
        goPost(Constants.SERIES, params, callback, tag);
    }

    /**
     * city is only checked for emptiness; its text is sent unchanged.
     */
    public <T> void getShop(@Nullable String userid, @Nullable String city,
                            JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        goPost(Constants.SHOP, params, callback, tag);
    }

    public <T> void getCategory(@Nullable String userid,
                                JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        goPost(Constants.CATEGORY, params, callback, tag);
    }

    /**
     * All three values are optional here, so an empty word leaves out the word key and the request
     * can go out with only mode or offset.
     */
    public <T> void getSearch(@Nullable String mode, String word, String offset,
                              JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mode)) {
            params.put("mode", mode);
        }
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }

        goPost(Constants.SEARCH, params, callback, tag);
    }

    public <T> void getBanner(@Nullable String mode, @Nullable String category,
                              JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mode)) {
            params.put("mode", mode);
        }
        if (!TextUtils.isEmpty(category)) {
            // The category argument is sent under the key category_id, not category.
            params.put("category_id", category);
        }
        goPost(Constants.BANNER, params, callback, tag);
    }

    /**
     * bean itself must be non-null because its getters are called directly; each of its five
     * fields becomes a parameter of the same name when non-empty.
     */
    public <T> void UserRegister(RegisterBean bean, JsonCallback<T> callback,
                                 Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getPcode())) {
            params.put("pcode", bean.getPcode());
        }
        if (!TextUtils.isEmpty(bean.getPhone())) {
            params.put("phone", bean.getPhone());
        }
        if (!TextUtils.isEmpty(bean.getToken())) {
            params.put("token", bean.getToken());
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            params.put("type", bean.getType());
        }
        if (!TextUtils.isEmpty(bean.getUpwd())) {
            params.put("upwd", bean.getUpwd());
        }
        goPost(Constants.USER_REGISTER, params, callback, tag);
    }

    /**
     * Sends upwd, phone and token from the bean, each only when non-empty; the order they reach
     * the request is decided by HashMap iteration in goPost, not by the order of these checks.
     */
    public <T> void Userlogin(LoginBean bean, JsonCallback<T> callback,
                              Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getUpwd())) {
            params.put("upwd", bean.getUpwd());
        }
        if (!TextUtils.isEmpty(bean.getPhone())) {
            params.put("phone", bean.getPhone());
        }
        if (!TextUtils.isEmpty(bean.getToken())) {
            params.put("token", bean.getToken());
        }
        goPost(Constants.USER_LOGIN, params, callback, tag);
    }

    /**
     * The user id goes out under the key user_id, while most methods here that take a user id send
     * it as userid.
     */
    public <T> void Userlogout(String userid, JsonCallback<T> callback,
                               Object tag) {
        Map<String, Object> params = new HashMap<>();
        String token = "";
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", userid);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        goPost(Constants.USER_OUT, params, callback, tag);
    }

    /**
     * Forwards user_id, key_id, mode, type and offset from the bean, each only when non-empty,
     * without interpreting any of them on the client.
     */
    public <T> void getUserFav(UserFavBean bean, JsonCallback<T> callback,
                               Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getUser_id())) {
            params.put("user_id", bean.getUser_id());
        }
        if (!TextUtils.isEmpty(bean.getKey_id())) {
            params.put("key_id", bean.getKey_id());
        }
        if (!TextUtils.isEmpty(bean.getMode())) {
            params.put("mode", bean.getMode());
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            params.put("type", bean.getType());
        }
        if (!TextUtils.isEmpty(bean.getOffset())) {
            params.put("offset", bean.getOffset());
        }
        goPost(Constants.USER_FAV, params, callback, tag);
    }

    /**
     * Forwards up to six bean fields, including old_pwd and new_pwd as ordinary parameters; any
     * field that is null or empty is omitted rather than sent blank.
     */
    public <T> void UserSet(UsersetBean bean, JsonCallback<T> callback,
                            Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getUser_id())) {
            params.put("user_id", bean.getUser_id());
        }
        if (!TextUtils.isEmpty(bean.getType())) {
            params.put("type", bean.getType());
        }
        if (!TextUtils.isEmpty(bean.getField_key())) {
            params.put("field_key", bean.getField_key());
        }
        if (!TextUtils.isEmpty(bean.getField_value())) {
            params.put("field_value", bean.getField_value());
        }
        if (!TextUtils.isEmpty(bean.getNew_pwd())) {
            params.put("new_pwd", bean.getNew_pwd());
        }
        if (!TextUtils.isEmpty(bean.getOld_pwd())) {
            params.put("old_pwd", bean.getOld_pwd());
        }
        goPost(Constants.USER_SET, params, callback, tag);

    }

    /**
     * Shared sender for every endpoint method except uploadFile. Each map value is turned into
     * text with toString, so values must be non-null; the callers meet this by inserting only
     * non-empty strings.
     */
    public <T> void goPost(String url, Map<String, Object> params, JsonCallback<T> callback,
                           Object tag) {

        PostRequest<T> request = OkGo.post(url);
        // The tag lets cancelBytag later cancel this request together with any others given the
        // same tag object.
        request.tag(tag);
        for (String key : params.keySet()) {
            request.params(key, params.get(key).toString());
            // Logs each parameter key, without its value, at error level.
            Log.e("TAG", "doPost: " + key);
        }
        Log.e("TAG", "goPost: " + url);
        // execute with a callback runs the request asynchronously, so goPost returns before any
        // response, and results arrive only through callback.
        request.execute(callback);
    }

    /**
     * Same optional userid and offset pattern as getRecom, posted to ORDER_LIST.
     */
    public <T> void getorderlist(@Nullable String userid, @Nullable String offset,
                                 JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        goPost(Constants.ORDER_LIST, params, callback, tag);
    }

    /**
     * Pass the same tag object that was given to the endpoint methods; every pending OkGo request
     * carrying that tag is cancelled.
     */
    public void cancelBytag(Object tag) {
        OkGo.getInstance().cancelTag(tag);

    }

    /**
     * Sends userid plus seven order fields from goodpriceBean, each only when non-empty, so an
     * order with no remark posts without a remark key.
     */
    public <T> void getorderadd(@Nullable String userid, @Nullable GoodpriceBean goodpriceBean, JsonCallback<T> callback, Object tag) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(goodpriceBean.getGood_id())) {
            params.put("good_id", goodpriceBean.getGood_id());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getShop_id())) {
            params.put("shop_id", goodpriceBean.getShop_id());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getName())) {
            params.put("name", goodpriceBean.getName());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getPhone())) {
            params.put("phone", goodpriceBean.getPhone());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getStrtime())) {
            params.put("strtime", goodpriceBean.getStrtime());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getPassport())) {
            params.put("passport", goodpriceBean.getPassport());
        }
        if (!TextUtils.isEmpty(goodpriceBean.getRemark())) {
            params.put("remark", goodpriceBean.getRemark());
        }
        goPost(Constants.ORDER_ADD, params, callback, tag);
    }

    /**
     * Takes a plain OkGo Callback rather than JsonCallback and bypasses goPost; the address is
     * written out here instead of built from Constants.HOSTURL, so changing that constant does not
     * move uploads.
     */
    public <T> void uploadFile(String filepath, Callback<T> callback, Object tag) {
        PostRequest<T> upload = OkGo.<T>post("https://api-v1.shop.example/file_upload/")
                .tag(tag)
                .params("file", new File(filepath));
        upload.execute(callback);
    }

    /**
     * 检查网络是否正常
     */
    public static boolean isNetworkAvailable() {
        boolean network = false;
        // Any exception while getting the system service or the network info is logged and leaves
        // the result false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) GlobalApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // All three checks must pass; for example an active network that is available but not
            // yet connected yields false, and no active network at all gives a null netInfo and
            // false.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                network = true;
            }
        } catch (Exception e) {
            Log.v("Connectivity", e.getMessage());
        }
        return network;
    }

}

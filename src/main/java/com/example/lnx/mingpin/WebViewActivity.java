/*
 * Web page screen that loads the address passed in the "URL_INFO" bundle, titles itself from the
 * page, and offers a context button and a share sheet. The bundle's "from" value picks what the
 * button does: "save" and "saved" send add or delete favorite requests through usersave, "dianjia"
 * opens MapActivity with the shop location, and "ding" opens JoindeatilActivity with the
 * MpRecomBean. The share button opens SharePopupWindow, whose clicks go through itemsOnClick to
 * one ShareSDK method per platform, each building ShareParams from the same fields. All setup
 * happens in init, which runs on every resume and so rereads the bundle and reloads the page each
 * time.
 */
package com.example.lnx.mingpin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.MpRecomBean;
import com.example.lnx.mingpin.bean.UserFavBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.widget.JocellWebView;
import com.example.lnx.mingpin.widget.SharePopupWindow;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.jocellwebview)
    JocellWebView jocellwebview;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_entermap)
    TextView tvEntermap;
    /**
     * Page details copied from the intent bundle in init; the share methods, the map intent and
     * the favorite request all read them from here.
     */
    private String url;
    private String location;
    private String name_cn;
    private String name_en;
    private String image;
    private String from;
    private String keyid;
    /**
     * "add" or "del", sent as the favorite request mode; set from "from" in init and flipped after
     * each successful request.
     */
    private String mode;

    /**
     * Replaced in init by the bundle's "MpRecomBean" entry and forwarded unchanged to
     * JoindeatilActivity for "ding".
     */
    MpRecomBean mpRecomBean = new MpRecomBean();
    /**
     * Handed to SharePopupWindow, so these ids must match the items in its layout; an id not
     * listed here is ignored.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                //微信好友
                case R.id.ll_wechat_friends:
                    showWeChat(false, Wechat.NAME);
                    break;
                //微信朋友圈
                case R.id.ll_circlefriends:
                    showWeChatMoment(false, WechatMoments.NAME);
                    break;
                //新浪微博
                case R.id.ll_sina_micoblog:
                    showSina(false, SinaWeibo.NAME);
                    break;
                //腾讯微博
                case R.id.ll_tencent_micoblog:
                    // Tencent Weibo only shows a "not supported" toast; nothing is shared.
                    Toast.makeText(WebViewActivity.this, "暂不支持", Toast.LENGTH_SHORT).show();

                    break;
                //qq 好友
                case R.id.ll_qqfriend:
                    showQQ(false, QQ.NAME);
                    break;
                //QQ 空间
                case R.id.ll_share_qqspace:
                    showQQZone(false, QZone.NAME);
                    break;
                //短信
                case R.id.ll_share_message:
                    showMessage(false, ShortMessage.NAME);
                    break;
                //复制链接
                case R.id.ll_share_copylink:
                    copyLink();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Only binds views; reading the intent and loading the page are left to onResume.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs here rather than in onCreate, coming back to this screen reloads the
        // page and resets the button label and mode from the intent.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void init() {
        //页面参数，含收藏店铺要用的keyid
        Bundle bundle = this.getIntent().getBundleExtra("URL_INFO");
        // The intent must carry a "URL_INFO" bundle, since the bundle is dereferenced directly
        // here.
        mpRecomBean = (MpRecomBean) bundle.getSerializable("MpRecomBean");
        //判断tvEntermap的状态，收藏还是导航
        tvEntermap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // from and mode are read when the button is clicked, so assigning them further
                // down in init is early enough.
                switch (from) {
                    case "save":
                        usersave();
                        break;
                    case "saved":
                        usersave();
                        break;
                    case "dianjia":
                        // "dianjia" passes the shop location and both names to the map screen.
                        Intent intent = new Intent(WebViewActivity.this, MapActivity.class);
                        intent.putExtra("location", location);
                        intent.putExtra("name_cn", name_cn);
                        intent.putExtra("name_en", name_en);
                        startActivity(intent);
                        break;
                    case "ding":
                        Intent intents = new Intent(WebViewActivity.this, JoindeatilActivity.class);
                        Bundle b = new Bundle();
                        // "ding" sends an empty shop id and name and passes the MpRecomBean from
                        // the bundle instead.
                        b.putString("shopid", "");
                        b.putString("shopname", "");
                        b.putSerializable("MpRecomBean", mpRecomBean);
                        intents.putExtra("URL_INFO", b);
                        startActivity(intents);
                        break;
                }
            }
        });
        //返回上一页
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new popup anchored at the bottom centre of the window, wired
                // to itemsOnClick.
                SharePopupWindow popupWindow = new SharePopupWindow(WebViewActivity.this, itemsOnClick);
                popupWindow.showAtLocation((View) findViewById(R.id.share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        url = bundle.getString("url");
        name_cn = bundle.getString("name_cn");
        name_en = bundle.getString("name_en");
        location = bundle.getString("location");
        image = bundle.getString("image");
        from = bundle.getString("from");
        // Read from "key_id"; used as the favorite target in usersave.
        keyid = bundle.getString("key_id");
        //判断tvEntermap的显示还是隐藏
        if (!TextUtils.isEmpty(from)) {
            tvEntermap.setVisibility(View.VISIBLE);
            switch (from) {
                case "save":
                    tvEntermap.setText("收藏");
                    // "save" means not yet a favorite, so the first request adds; "saved" starts
                    // with delete.
                    mode = "add";
                    break;
                case "saved":
                    tvEntermap.setText("取消收藏");
                    mode = "del";
                    break;
                case "dianjia":
                    tvEntermap.setText("导航");
                    break;
                case "ding":
                    tvEntermap.setText("预定");
                    break;
            }


        } else {
            tvEntermap.setVisibility(View.GONE);
        }

        if (url != null) {
            Log.d("URL", url);
        }
        WebSettings webSettings = jocellwebview.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The header shows the page's own title once the page reports one.
        jocellwebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //根据网页设置标题
                mainHeader.setText(title);
            }
        });
        // Loading goes through JocellWebView's load method with the bundle's url.
        jocellwebview.load(url);
    }

    //用户收藏与取消收藏网络请求
    private void usersave() {
        // Request fields: the stored "userid" (null when none is saved), the page's key id, the
        // current mode and no type.
        UserFavBean bean = new UserFavBean();
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        bean.setUser_id(userid);
        bean.setKey_id(keyid);
        bean.setMode(mode);
        bean.setType(null);
        // Example: opened with "save", mode is "add"; after a successful call the server message
        // is toasted, mode becomes "del" and the label reads 取消收藏, so the next tap deletes. A
        // failed call leaves mode and label as they were.
        OkGoUtils.newInstance().getUserFav(bean, new JsonCallback<LzyResponse<List<Object>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Object>>> response) {
                LzyResponse<List<Object>> body = response.body();
                String msg = body.msg;
                Toast.makeText(WebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The button now offers the other action, with the mode that matches its label.
                mode = "add".equals(mode) ? "del" : "add";
                tvEntermap.setText("add".equals(mode) ? "收藏" : "取消收藏");
            }

            @Override
            public void onError(Response<LzyResponse<List<Object>>> response) {
                super.onError(response);
                // Shows the exception message from the failed response as a toast.
                String message = response.getException().getMessage();
                Toast.makeText(WebViewActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this);

    }

    /**
     * 新浪微博分享
     */
    private void showSina(boolean silent, String platform) {
        Platform.ShareParams weiboSp = new Platform.ShareParams();
        // 处理图文分享
        weiboSp.setTitle(name_cn);
        // Sina also gets the link inside the text, joined with fixed runs of spaces: name_cn, four
        // spaces, name_en, three spaces, then the url.
        weiboSp.setText(name_cn+"    "+name_en+"   "+url);
        weiboSp.setImageUrl(image);
        weiboSp.setUrl(url);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

            }

            // Errors and cancels are ignored, so the user gets feedback only on success.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // 对微博进行分享
        weibo.share(weiboSp);

    }


    /**
     * 微信好友分享
     */
    private void showWeChat(boolean silent, String platform) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Sent as a web page card: name_cn as title, name_en as description, image as thumbnail
        // and url as the link.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(name_cn);
        sp.setUrl(url);
        sp.setImageUrl(image);
        sp.setText(name_en);
        // 对微信进行分享
        wechat.share(sp);
    }

    /**
     * 微信朋友圈分享
     */
    private void showWeChatMoment(boolean silent, String platform) {
        Platform wechatmoment = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Same card as WeChat friends but without description text.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(name_cn);
        sp.setUrl(url);
        sp.setImageUrl(image);
        wechatmoment.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 对微信朋友圈进行分享
        wechatmoment.share(sp);


    }

    /**
     * QQ好友分享
     */
    private void showQQ(boolean silent, String platform) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // QQ takes the link through setTitleUrl rather than setUrl.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 处理网页分享
        sp.setTitleUrl(url);
        sp.setTitle(name_cn);
        sp.setText(name_en);
        sp.setImageUrl(image);
        qq.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(WebViewActivity.this, "finish", Toast.LENGTH_SHORT).show();

            }

            public void onError(Platform platform, int i, Throwable throwable) {

            }

            public void onCancel(Platform platform, int i) {
            }
        });

        // 对QQ好友进行分享
        qq.share(sp);

    }

    /**
     * qq空间分享
     */
    private void showQQZone(boolean silent, String platform) {
        Platform qqzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(url);
        sp.setTitle(name_cn);
        sp.setText(name_en);
        sp.setImageUrl(image);
        // QZone gets the link both as url and as title url.
        sp.setTitleUrl(url);

        qqzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "onComplete: ");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qqzone.share(sp);
    }

    /**
     * 短信分享
     */
    private void showMessage(boolean silent, String platform) {
        Platform message = ShareSDK.getPlatform(ShortMessage.NAME);
        // No share type is set here, unlike the web page shares above.
        Platform.ShareParams sp = new Platform.ShareParams();
        // 处理短信分享
        sp.setUrl(url);
        sp.setTitle(name_cn);
        sp.setText(name_en);
        sp.setImageUrl(image);
        // All three callbacks are empty, so an SMS share gives no feedback.
        message.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 对短信进行分享
        message.share(sp);
    }


    /**
     * 复制链接
     */
    private void copyLink() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("share_url", url);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        // Only the page url is copied, under the clip label "share_url"; the names and image are
        // left out.
        Toast.makeText(this, "复制链接成功", Toast.LENGTH_SHORT).show();
    }
}

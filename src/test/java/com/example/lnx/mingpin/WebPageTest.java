/*
 * Tests the story page (WebViewActivity) and the favourites list under Robolectric, against the
 * ShopServerRule server. openPage starts the page through Uimanager.enterWebAc, as the app's
 * screens do, so the test sees the extras the app itself sets. The from argument picks the action
 * button's label. login, addFavourites and favourites call OkGoUtils directly to set up or read
 * the server's state. Each request, and each tap that sends one, is followed by server.settle()
 * before its result is read, because the callbacks only fill their lists by then.
 */
package com.example.lnx.mingpin;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lnx.mingpin.bean.MMPPBean;
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.bean.UserFavBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Every page in these tests loads this url. Its last path segment matches the key id sto1 that
     * openPage passes, and the copy-link check expects this exact string on the clipboard.
     */
    private static final String URL = "https://www.shop.example/story/sto1";

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void pageLoadsUrlAndLabelsButtonByFrom() {
        // Each pair is a from value and the label the button must show. A fresh page is opened for
        // each pair, so no label carries over from an earlier case.
        String[][] cases = {{"save", "收藏"}, {"saved", "取消收藏"}, {"dianjia", "导航"}, {"ding", "预定"}};
        for (String[] c : cases) {
            WebViewActivity page = openPage(c[0]);
            TextView button = page.findViewById(R.id.tv_entermap);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(c[1], button.getText().toString());
            // The WebView loads the same url whatever from is; only the button changes.
            assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.jocellwebview)).getLastLoadedUrl());
        }
        // With a null from, the button is hidden instead of labelled.
        assertEquals(View.GONE, openPage(null).findViewById(R.id.tv_entermap).getVisibility());
    }

    @Test
    public void saveAddsAndUnsaveRemovesFavourite() {
        // login stores the user in SharedPreferences first, so the save tap runs as that user. The
        // server's list then holds just sto1, the key id openPage passes.
        String userId = login();
        openPage("save").findViewById(R.id.tv_entermap).performClick();
        server.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("sto1"), favourites(userId));

        openPage("saved").findViewById(R.id.tv_entermap).performClick();
        server.settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // List equality compares contents, so an empty ArrayList matches any empty list the server
        // returns.
        assertEquals(new ArrayList<String>(), favourites(userId));
    }

    @Test
    public void saveWhenLoggedOutToastsRefusal() {
        // No login() call here, so no user id is stored in this test and the tap is refused with a
        // toast instead of a request.
        openPage("save").findViewById(R.id.tv_entermap).performClick();
        server.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesShowFirstPageAndTapOpensSavedPage() {
        // With 7 favourites, only the first five names appear after opening, so the first page
        // holds five rows and the last two wait for a load-more.
        addFavourites(login(), 7);
        ActivityController<MainActivity> main = openFavourites();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.rv_save);
        assertEquals(Arrays.asList("Aurelle", "Ardent", "Belmont", "Castello", "Galloway"), shown(list));

        // Row 0 opens WebViewActivity with key_id sto1. The page built from that intent shows
        // 取消收藏, the same label as the saved case in pageLoadsUrlAndLabelsButtonByFrom.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sto1", intent.getBundleExtra("URL_INFO").getString("key_id"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("取消收藏", ((TextView) page.findViewById(R.id.tv_entermap)).getText().toString());
    }

    @Test
    public void loadMoreAppendsSecondPageAndRefreshReloadsFirst() {
        addFavourites(login(), 7);
        ActivityController<MainActivity> main = openFavourites();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.rv_save);
        // Scrolling 5000 pixels reaches the end of the five rows and triggers the next page. After
        // settling, its two rows are appended: 5 + 2 = 7 names.
        list.scrollBy(0, 5000);
        server.settle();
        assertEquals(Arrays.asList("Aurelle", "Ardent", "Belmont", "Castello", "Galloway", "Kestrel", "Wexford"), shown(list));

        // Coming back to the screen refreshes it: page 0 again, in place of what was shown.
        main.pause().resume();
        server.settle();
        assertEquals(Arrays.asList("Aurelle", "Ardent", "Belmont", "Castello", "Galloway"), shown(list));
    }

    @Test
    public void shareTargetsShareOrCopyAndCancelCloses() {
        WebViewActivity page = openPage("save");
        page.findViewById(R.id.share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The eight share rows, in the order the expected toasts below are listed.
        int[] rows = {R.id.ll_wechat_friends, R.id.ll_circlefriends, R.id.ll_sina_micoblog,
                R.id.ll_tencent_micoblog, R.id.ll_qqfriend, R.id.ll_share_qqspace,
                R.id.ll_share_message, R.id.ll_share_copylink};
        List<String> toasts = new ArrayList<>();
        for (int row : rows) {
            // Counting toasts before each tap means a row that shows none records an empty string,
            // instead of reading again a toast left by an earlier row.
            int before = ShadowToast.shownToastCount();
            content.findViewById(row).performClick();
            server.settle();
            toasts.add(ShadowToast.shownToastCount() == before ? "" : ShadowToast.getTextOfLatestToast());
        }
        // An empty string marks a row whose tap showed no toast.
        assertEquals(Arrays.asList("", "分享成功", "分享成功", "暂不支持", "finish", "分享成功", "", "复制链接成功"), toasts);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy-link row put the page url on the clipboard.
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        content.findViewById(R.id.share_cancle_button).performClick();
        assertFalse(popup.isShowing());
    }

    /** Opens the story page as the app's own screens do, through Uimanager. */
    private WebViewActivity openPage(String from) {
        // Started intents are read from the application's shadow, because enterWebAc starts the
        // page from a separate AboutActivity.
        Application app = RuntimeEnvironment.getApplication();
        // The arguments are the url, the Chinese and English titles, a null, the image url, the
        // from value and the key id sto1.
        Uimanager.enterWebAc(Robolectric.buildActivity(AboutActivity.class).setup().get(), URL,
                "奥瑞尔的百年工坊", "Aurelle", null, "https://img.shop.example/story/sto1.jpg", from, "sto1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** MainActivity, then the menu's 收藏 entry. */
    private ActivityController<MainActivity> openFavourites() {
        // Settles after setup so the home data is loaded, then again after the 收藏 tap so the first
        // page of favourites is in the list before it is returned.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        server.settle();
        main.get().findViewById(R.id.tv_saved).performClick();
        server.settle();
        return main;
    }

    /**
     * Registers a fresh phone and password, and takes user_id from the first map in the reply's
     * data. The list is there because the anonymous callback cannot assign a local variable. If
     * the callback never ran, ids.get(0) throws and the test fails. The id, phone and password are
     * then stored in SharedPreferences, so screens built afterwards see this user as signed in.
     */
    private String login() {
        RegisterBean bean = new RegisterBean();
        bean.setPhone("13900000007");
        bean.setUpwd("secret7");
        final List<String> ids = new ArrayList<>();
        OkGoUtils.newInstance().UserRegister(bean, new JsonCallback<LzyResponse<List<Map<String, String>>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Map<String, String>>>> response) {
                ids.add(response.body().data.get(0).get("user_id"));
            }
        }, this);
        server.settle();
        SharedPreferencesUtils.getInstance().putString("userid", ids.get(0));
        SharedPreferencesUtils.getInstance().putString("username", "13900000007");
        SharedPreferencesUtils.getInstance().putString("userpsw", "secret7");
        return ids.get(0);
    }

    private void addFavourites(String userId, int count) {
        // Key ids run from sto1 to stoN; for example, a count of 7 adds sto1 through sto7. The
        // tests settle after each add, so requests go one at a time in key order.
        for (int i = 1; i <= count; i++) {
            UserFavBean bean = new UserFavBean();
            bean.setUser_id(userId);
            bean.setMode("add");
            bean.setKey_id("sto" + i);
            OkGoUtils.newInstance().getUserFav(bean, new JsonCallback<LzyResponse<Object>>() {
                @Override
                public void onSuccess(Response<LzyResponse<Object>> response) {
                }
            }, this);
            server.settle();
        }
    }

    private List<String> favourites(String userId) {
        // No mode is set on the bean, and the reply is read as the list of saved items. Only their
        // key ids are kept, and the list stays empty if the callback never ran.
        UserFavBean bean = new UserFavBean();
        bean.setUser_id(userId);
        final List<String> keys = new ArrayList<>();
        OkGoUtils.newInstance().getUserFav(bean, new JsonCallback<LzyResponse<List<MMPPBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MMPPBean>>> response) {
                for (MMPPBean item : response.body().data) {
                    keys.add(item.getKey_id());
                }
            }
        }, this);
        server.settle();
        return keys;
    }

    /** The English names on the list's rows, bound as the list binds them. */
    private static List<String> shown(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_en)).getText().toString());
        }
        return names;
    }
}

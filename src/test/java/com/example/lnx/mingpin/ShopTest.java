/*
 * Tests the shops tab of MainActivity against the local server from ShopServerRule: the
 * three-column list grouped under city headers, filtering by the area popup and by search, and
 * opening a shop's web page and then its map. Before each test the activity is set up and the tab
 * tapped, with a settle after each step so server replies are on screen. Lists are laid out by
 * hand at a fixed size and read back as strings, "#city" for a header, so whole orders can be
 * compared at once. Robolectric shadows supply the latest popup, started intents and toasts.
 */
package com.example.lnx.mingpin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class ShopTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    private MainActivity activity;
    private RecyclerView shops;

    @Before
    public void openShopsTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        activity.findViewById(R.id.foot_bar_dian).performClick();
        server.settle();
        shops = (RecyclerView) activity.findViewById(R.id.rv_dianjia);
    }

    /** The rows on screen: "#city" for a header, the shop's Chinese name for a shop. */
    private static List<String> rows(RecyclerView rv) {
        // A RecyclerView attaches its child views only during layout, so it is laid out before
        // they are read.
        layOut(rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView city = row.findViewById(R.id.tv_city);
            // A row with tv_city is a header; any other row is read from tv_detail and fails with
            // a NullPointerException if it has none.
            rows.add(city != null ? "#" + city.getText() : ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
        }
        return rows;
    }

    private static void layOut(RecyclerView rv) {
        // EXACTLY specs fix the width at 1080, so a shop column is 1080 / 3 = 360 wide and
        // positions in the tests can be worked out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
    }

    private PopupWindow tapArea() {
        activity.findViewById(R.id.tv_area).performClick();
        // ButterKnife takes no second tap until the main looper has run.
        server.settle();
        // Returns the most recent popup the application shadow recorded, which is an earlier one
        // if this tap opened none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void pick(PopupWindow popup, String city) {
        // Clicks every item whose text equals the city and none if it is absent, then settles so
        // the filtered list reply arrives.
        RecyclerView areas = (RecyclerView) popup.getContentView().findViewById(R.id.rv_area);
        layOut(areas);
        for (int i = 0; i < areas.getChildCount(); i++) {
            TextView item = (TextView) areas.getChildAt(i).findViewById(R.id.tv_itemarea);
            if (item.getText().toString().equals(city)) {
                item.performClick();
            }
        }
        server.settle();
    }

    @Test
    public void listsShopsUnderFullWidthCityHeadersInThreeColumns() {
        // Eleven rows: three headers and eight shops.
        assertEquals(Arrays.asList("#北京", "奥瑞尔北京国贸店", "卡斯特罗北京王府井店", "杜瓦尔北京三里屯店",
                "#上海", "奥瑞尔上海南京西路店", "哈尔登上海外滩店", "芳丹上海陆家嘴店",
                "#广州", "奥瑞尔广州天河店", "贝尔蒙广州珠江新城店"), rows(shops));
        assertEquals(3, ((GridLayoutManager) shops.getLayoutManager()).getSpanCount());
        // A header spans all three columns, 1080 px; a shop takes one, 360 px, and the third shop
        // (child 3) starts at 2 × 360 = 720.
        assertEquals(1080, shops.getChildAt(0).getWidth());
        assertEquals(360, shops.getChildAt(1).getWidth());
        assertEquals(720, shops.getChildAt(3).getLeft());
        // The next city's header takes a row of its own, and its first shop starts the row below.
        assertEquals(1080, shops.getChildAt(4).getWidth());
        assertTrue(shops.getChildAt(4).getTop() >= shops.getChildAt(3).getBottom());
        // The first Shanghai shop starts again at column 0.
        assertEquals(0, shops.getChildAt(5).getLeft());
        assertTrue(shops.getChildAt(5).getTop() >= shops.getChildAt(4).getBottom());
    }

    @Test
    public void areaPopupListsCitiesAndShowsOnlyThePickedCity() {
        PopupWindow popup = tapArea();
        assertTrue(popup.isShowing());
        // "全部" comes first, then the cities in the order of the list's headers.
        assertEquals(Arrays.asList("全部", "北京", "上海", "广州"), rowsOfAreas(popup));
        pick(popup, "上海");
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("#上海", "奥瑞尔上海南京西路店", "哈尔登上海外滩店", "芳丹上海陆家嘴店"), rows(shops));
    }

    private static List<String> rowsOfAreas(PopupWindow popup) {
        RecyclerView areas = (RecyclerView) popup.getContentView().findViewById(R.id.rv_area);
        layOut(areas);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.getChildCount(); i++) {
            names.add(((TextView) areas.getChildAt(i).findViewById(R.id.tv_itemarea)).getText().toString());
        }
        return names;
    }

    @Test
    public void areaPopupReopensWithOneTapAfterAPickAndAllShowsEveryShop() {
        pick(tapArea(), "广州");
        // Three rows: the 广州 header and its two shops.
        assertEquals(3, rows(shops).size());
        PopupWindow popup = tapArea();
        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList("全部", "北京", "上海", "广州"), rowsOfAreas(popup));
        pick(popup, "全部");
        // "全部" brings back all eleven rows.
        assertEquals(11, rows(shops).size());
    }

    @Test
    public void searchShowsMatchingShopsAndClosingShowsAllAgain() {
        SearchView search = (SearchView) activity.findViewById(R.id.searchview);
        search.findViewById(android.support.v7.appcompat.R.id.search_button).performClick();
        // Submits the query; a lowercase query matches the three 奥瑞尔 shops, whose English name, as
        // the map test shows for one of them, begins "Aurelle".
        search.setQuery("aurelle", true);
        server.settle();
        assertEquals(Arrays.asList("#北京", "奥瑞尔北京国贸店", "#上海", "奥瑞尔上海南京西路店",
                "#广州", "奥瑞尔广州天河店"), rows(shops));
        View close = search.findViewById(android.support.v7.appcompat.R.id.search_close_btn);
        // A SearchView's close button clears the query while it has text and closes the search on
        // the next tap, hence two taps.
        close.performClick();
        close.performClick();
        server.settle();
        assertEquals(11, rows(shops).size());
    }

    private Intent tapShop(int row) {
        // Lays out the list first so the row to tap exists.
        rows(shops);
        shops.getChildAt(row).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second tap in the same test
        // reads its own intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tappingAShopOpensItsPageWithTheUserKeyWhenLoggedIn() {
        // Before any login the shop URL has no ukey parameter.
        assertEquals("https://www.shop.example/shop/shop4",
                tapShop(5).getBundleExtra("URL_INFO").getString("url"));

        RegisterBean bean = new RegisterBean();
        bean.setPhone("13800000006");
        bean.setUpwd("secret6");
        OkGoUtils.newInstance().UserRegister(bean, new JsonCallback<LzyResponse<List<Map<String, String>>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Map<String, String>>>> response) {
                SharedPreferencesUtils.getInstance().putString("userid", response.body().data.get(0).get("user_id"));
            }
        }, this);
        server.settle();
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        String url = tapShop(5).getBundleExtra("URL_INFO").getString("url");
        // ukey must be three digits, the stored user id, then three more digits; the URL is the
        // failure message.
        assertTrue(url, url.matches("https://www\\.shop\\.example/shop/shop4\\?ukey=\\d{3}" + userid + "\\d{3}"));
    }

    @Test
    public void navigationOpensMapWithTheShopAndHandsItsLocationToAMapApp() {
        // Row 1 is the first Beijing shop, 奥瑞尔北京国贸店, whose details the map page should show.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, tapShop(1)).setup().get();
        TextView enterMap = page.findViewById(R.id.tv_entermap);
        assertEquals(View.VISIBLE, enterMap.getVisibility());
        assertEquals("导航", enterMap.getText().toString());
        enterMap.performClick();
        Intent toMap = shadowOf(page).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());

        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        assertEquals("奥瑞尔北京国贸店", ((TextView) map.findViewById(R.id.tv_map_name_cn)).getText().toString());
        assertEquals("Aurelle Beijing China World", ((TextView) map.findViewById(R.id.tv_map_name_en)).getText().toString());
        assertEquals("北京市朝阳区建国门外大街1号", ((TextView) map.findViewById(R.id.tv_map_location)).getText().toString());

        map.findViewById(R.id.btn_map_open).performClick();
        // With no installed activity able to take the geo intent, the page shows this toast
        // instead of starting one.
        assertEquals("未找到地图应用", ShadowToast.getTextOfLatestToast());

        // Registers an activity that accepts ACTION_VIEW in the default category for the geo
        // scheme, so the second tap's intent resolves; the checked exception from adding the
        // filter is rethrown unchecked.
        ComponentName mapApp = new ComponentName("com.example.maps", "com.example.maps.MapsActivity");
        shadowOf(map.getPackageManager()).addActivityIfNotPresent(mapApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        try {
            shadowOf(map.getPackageManager()).addIntentFilterForActivity(mapApp, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        map.findViewById(R.id.btn_map_open).performClick();
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The query carries the shop's address, and the coordinates are given as 0,0.
        assertEquals("geo:0,0?q=北京市朝阳区建国门外大街1号", geo.getData().getScheme() + ":" + geo.getData().getSchemeSpecificPart());
    }
}

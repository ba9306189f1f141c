/*
 * Checks the catalogue screens against the rule's server: the home tab, the category tab with its
 * indexed series grid, stories, recommendations, sale and tips. It covers refresh, load-more,
 * search, and which web page each row opens. rows reads a list by creating and binding a holder
 * for every adapter position, so it sees every item and not only the laid-out ones. layout and
 * scrollToEnd give a list a fixed size, so scrolling can reach the end and request the next page.
 * webButton builds the web page from a captured intent to report its action button.
 */
package com.example.lnx.mingpin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.bean.BannersBean;
import com.example.lnx.mingpin.bean.MpRecomBean;
import com.example.lnx.mingpin.widget.RollHeaderView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * The recommendations' first page as rows reads it: the banner header as "" followed by five
     * items.
     */
    private static final List<String> RECOM_PAGE0 = Arrays.asList("", "奥瑞尔经典手袋", "卡斯特罗自动腕表",
            "贝尔蒙托特手袋", "杜瓦尔钻石项链", "哈尔登计时腕表");

    @Test
    public void homeRefreshReloadsBannersAndImages() {
        MainActivity activity = startMain();
        LinearLayout images = activity.findViewById(R.id.linear_content);
        RollHeaderView banner = (RollHeaderView) activity.findViewById(R.id.rollview);
        // Images and banners are emptied first so the counts below can only come from the refresh.
        images.removeAllViews();
        banner.setImgUrlData(new ArrayList<BannersBean>());
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refresh_shoye);
        refresh.autoRefresh();
        server.settle();
        // The refresh puts back three images and three banner pages.
        assertEquals(3, images.getChildCount());
        assertEquals(3, AppStart.findPager(banner).getAdapter().getCount());
        // The refresh spinner has to stop once the reload finishes.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity activity = startMain();
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.tv_mpstory, R.id.tv_xprecom, R.id.mpsale, R.id.mptips}) {
            activity.findViewById(id).performClick();
            // Idling the main looper lets the click's activity start run; each intent is taken
            // right after its click, so the list keeps the order of the ids.
            shadowOf(getMainLooper()).idle();
            opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(MMPPActivity.class.getName(), FamousRecomActivity.class.getName(),
                MpSaleActivity.class.getName(), MpTipsActivity.class.getName()), opened);
    }

    @Test
    public void categoryTabSelectsOneCategoryAndOpensItsSeries() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.foot_bar_category).performClick();
        server.settle();
        // The category tab's root, two levels above its category list.
        View root = (View) activity.findViewById(R.id.rv_category).getParent().getParent();
        // The category list is laid out so findViewHolderForAdapterPosition below can return a
        // holder for the click.
        RecyclerView categories = layout((RecyclerView) root.findViewById(R.id.rv_category), 1920);
        RecyclerView series = ((IndexableLayout) root.findViewById(R.id.indexlayout)).getRecyclerView();
        RollHeaderView banner = (RollHeaderView) root.findViewById(R.id.rollview);
        // "*" marks the selected category, and at first that is the first entry.
        assertEquals(Arrays.asList("全部*", "箱包", "腕表", "珠宝"), rows(categories));
        // The 24 rows count letter headers and series together.
        assertEquals(24, rows(series).size());
        assertEquals(12, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.indexlayout)).getChildAt(1)).getChildCount());
        assertEquals(5, AppStart.findPager(banner).getAdapter().getCount());

        // Position 2 is the third category; clicking it reloads the series for that category and
        // moves the mark.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        server.settle();
        assertEquals(Arrays.asList("全部", "箱包", "腕表*", "珠宝"), rows(categories));
        // Each letter header comes before the series filed under it.
        assertEquals(Arrays.asList("C", "卡斯特罗", "H", "哈尔登", "O", "奥尔西尼", "T", "泰萨罗"), rows(series));
        // In a 3-span grid, position 2, the H header, takes span size 3 and so fills a whole line.
        assertEquals(3, ((GridLayoutManager) series.getLayoutManager()).getSpanCount());
        assertEquals(3, ((GridLayoutManager) series.getLayoutManager()).getSpanSizeLookup().getSpanSize(2));
        // Clicking a banner page opens that banner's URL, which StartTest.openedUrl reads back.
        AppStart.findPager(banner).getChildAt(0).performClick();
        assertEquals("https://www.shop.example/banner/ban6", StartTest.openedUrl(activity));

        // Position 3 is the series under the H header, and it opens with key id ser6.
        layout(series, 1920).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("ser6", web.getBundleExtra("URL_INFO").getString("key_id"));
        assertEquals("收藏", webButton(web));
    }

    @Test
    public void storiesTileShowsIndexedGridAndOpensStory() {
        MMPPActivity activity = Robolectric.buildActivity(MMPPActivity.class).setup().get();
        server.settle();
        RecyclerView grid = ((IndexableLayout) activity.findViewById(R.id.indexlayout)).getRecyclerView();
        assertEquals(Arrays.asList("A", "奥瑞尔的百年工坊", "雅登的第一只皮箱", "B", "贝尔蒙家族传奇", "C", "卡斯特罗与钟表",
                "G", "加洛韦的匠心", "K", "凯斯特的旅行精神", "W", "韦克斯福德的珠宝梦"), rows(grid));
        // Position 2 skips the A header and the first story, which opens sto2.
        layout(grid, 1920).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("sto2", web.getBundleExtra("URL_INFO").getString("key_id"));
        assertEquals("收藏", webButton(web));
    }

    @Test
    public void storyListSortsByLetterWithIndexBarAndOpensStory() {
        MpStoryActivity activity = Robolectric.buildActivity(MpStoryActivity.class).setup().get();
        server.settle();
        RecyclerView list = activity.findViewById(R.id.rv_mpstory);
        // This list has seven rows and no letter headers, so position 3 below is the fourth story.
        assertEquals(7, rows(list).size());
        assertEquals("韦克斯福德的珠宝梦", rows(list).get(6));
        IndexBar bar = (IndexBar) activity.findViewById(R.id.indexBar);
        // The bar is given a 600 px height so a touch at y 590, near its bottom, selects the
        // letter the hint then shows.
        bar.layout(0, 0, 24, 600);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 590, 0));
        TextView hint = activity.findViewById(R.id.tvSideBarHint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("W", hint.getText().toString());
        layout(list, 1920).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("sto4", web.getBundleExtra("URL_INFO").getString("key_id"));
        assertEquals("收藏", webButton(web));
    }

    @Test
    public void recommendationsShowBannerAndFirstPageAndOpenBooking() {
        FamousRecomActivity activity = Robolectric.buildActivity(FamousRecomActivity.class).setup().get();
        server.settle();
        RecyclerView list = layout((RecyclerView) activity.findViewById(R.id.rv_recom), 1920);
        assertEquals(RECOM_PAGE0, rows(list));
        // The list's first child is the banner header, and its pager holds two banners.
        assertEquals(2, AppStart.findPager(list.getChildAt(0)).getAdapter().getCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Recommendations pass the whole bean under "MpRecomBean" instead of a key id string.
        assertEquals("rec2", ((MpRecomBean) web.getBundleExtra("URL_INFO").getSerializable("MpRecomBean")).getKey_id());
        assertEquals("预定", webButton(web));
    }

    @Test
    public void recommendationsLoadMoreAppendsAndRefreshReplaces() {
        FamousRecomActivity activity = Robolectric.buildActivity(FamousRecomActivity.class).setup().get();
        server.settle();
        RecyclerView list = activity.findViewById(R.id.rv_recom);
        // With page 0 loaded, scrolling to the end appends the next page.
        scrollToEnd(list);
        server.settle();
        assertEquals(RECOM_PAGE0, rows(list).subList(0, 6));
        // The appended page adds two rows after the unchanged first page.
        assertEquals(Arrays.asList("芳丹珍珠耳环", "马洛旅行箱"), rows(list).subList(6, 8));
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refresh_recom);
        // The load-more spinner has to stop once the page has arrived.
        assertFalse(refresh.isLoading());
        refresh.autoRefresh();
        server.settle();
        // Refresh drops the appended rows and shows page 0 again.
        assertEquals(RECOM_PAGE0, rows(list));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void recommendationSearchLoadsMoreOfTheSearchAndCloseReturnsToFeed() {
        FamousRecomActivity activity = Robolectric.buildActivity(FamousRecomActivity.class).setup().get();
        server.settle();
        RecyclerView list = activity.findViewById(R.id.rv_recom);
        // A second feed page is loaded first, so the search must replace those rows rather than
        // append to them.
        scrollToEnd(list);
        server.settle();
        SearchView search = (SearchView) activity.findViewById(R.id.searchview);
        search.setIconified(false);
        // Submitting "o" reloads the list with the matches, and the header stays at row 0.
        search.setQuery("o", true);
        server.settle();
        assertEquals(Arrays.asList("", "卡斯特罗自动腕表", "贝尔蒙托特手袋", "杜瓦尔钻石项链", "哈尔登计时腕表",
                "芳丹珍珠耳环"), rows(list));
        // Load-more during a search fetches the search's next page, not the feed's.
        scrollToEnd(list);
        server.settle();
        assertEquals(7, rows(list).size());
        assertEquals("马洛旅行箱", rows(list).get(6));
        // Clearing the query and then collapsing the view returns the list to the feed's first
        // page.
        search.setQuery("", false);
        search.setIconified(true);
        server.settle();
        assertEquals(RECOM_PAGE0, rows(list));
    }

    @Test
    public void recommendationsAndSaleLoadTheirListAndStopTheSpinnerWhenTheBannerFails() {
        // Requests to /banner fail from here on.
        server.fail("/banner");
        Activity[] pages = {Robolectric.buildActivity(FamousRecomActivity.class).setup().get(),
                Robolectric.buildActivity(MpSaleActivity.class).setup().get()};
        int[][] ids = {{R.id.refresh_recom, R.id.rv_recom}, {R.id.refresh_sale, R.id.rv_sale}};
        for (int i = 0; i < pages.length; i++) {
            SmartRefreshLayout refresh = (SmartRefreshLayout) pages[i].findViewById(ids[i][0]);
            refresh.autoRefresh();
            server.settle();
            assertFalse(refresh.isRefreshing());
            // Each list still loads its five items, and its spinner stops, even though the banner
            // request failed.
            assertEquals(5, rows((RecyclerView) pages[i].findViewById(ids[i][1])).size());
        }
    }

    @Test
    public void saleShowsBannerPagesSearchAndOpensPageWithoutButton() {
        MpSaleActivity activity = Robolectric.buildActivity(MpSaleActivity.class).setup().get();
        server.settle();
        RecyclerView list = activity.findViewById(R.id.rv_sale);
        // Six rows: the header plus five items.
        assertEquals(6, rows(list).size());
        assertEquals(2, AppStart.findPager(layout(list, 1920).getChildAt(0)).getAdapter().getCount());
        scrollToEnd(list);
        server.settle();
        // Load-more adds two more rows.
        assertEquals(8, rows(list).size());

        SearchView search = (SearchView) activity.findViewById(R.id.searchview);
        search.setIconified(false);
        search.setQuery("o", true);
        server.settle();
        // After the search, row 1 holds the first match.
        assertEquals("奥尔西尼钢带腕表", rows(list).get(1));
        scrollToEnd(list);
        server.settle();
        assertEquals(Arrays.asList("", "奥尔西尼钢带腕表", "索兰玫瑰金手镯", "维兰斜挎包", "泰萨罗月相腕表", "流光钻石戒指",
                "贝尔蒙钱夹"), rows(list));
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_sale)).autoRefresh();
        server.settle();
        // The refresh replaces the rows, so row 1 is no longer the search's first match.
        assertEquals("奥瑞尔链条手袋", rows(list).get(1));

        layout(list, 1920).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Sale rows pass the page URL under "url" rather than a key id.
        assertEquals("https://www.shop.example/sale/sal1", web.getBundleExtra("URL_INFO").getString("url"));
        // Sale pages show no action button, so webButton gives null.
        assertNull(webButton(web));
    }

    @Test
    public void tipsPageLoadMoreRefreshAndOpen() {
        MpTipsActivity activity = Robolectric.buildActivity(MpTipsActivity.class).setup().get();
        server.settle();
        RecyclerView list = activity.findViewById(R.id.rv_tips);
        assertEquals(5, rows(list).size());
        scrollToEnd(list);
        server.settle();
        // Row 6 is the second row of the appended page.
        assertEquals("皮具清洁的正确步骤", rows(list).get(6));
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_tips)).autoRefresh();
        server.settle();
        // Refresh cuts the list back to the first page of five.
        assertEquals(5, rows(list).size());
        layout(list, 1920).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Tips have no header row, so position 1 is the second tip.
        assertEquals("https://www.shop.example/tips/2", web.getBundleExtra("URL_INFO").getString("url"));
    }

    MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        return activity;
    }

    /** The first text of each row as the adapter binds it ("" for the banner header); "*" marks a selected category. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header rows are not bound; "" stands in their place so list indexes match adapter
            // positions.
            if (adapter.getItemViewType(i) == BaseQuickAdapter.HEADER_VIEW) {
                out.add("");
                continue;
            }
            // Holders are created apart from layout, so every position is read whatever size the
            // list has.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            TextView text = firstText(holder.itemView);
            // Text in colour 0xFF3F51B5 counts as selected and gets "*"; a row with no TextView
            // gives "".
            out.add(text == null ? "" : text.getText() + (text.getCurrentTextColor() == 0xFF3F51B5 ? "*" : ""));
        }
        return out;
    }

    static TextView firstText(View view) {
        // Depth-first search, returning the view itself when it is a TextView, or null when there
        // is no TextView at all.
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static RecyclerView layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** Scrolls a short list from its top to its end, as a user's fling does, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling far up first puts the list at its top, so the next scroll covers the whole
        // content; the 400 px height keeps the list shorter than its rows.
        layout(list, 400).scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /** The web page's action button text, or null when it shows none. */
    static String webButton(Intent intent) {
        // Setting up the activity applies the intent, which decides whether the button is visible.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        TextView button = web.findViewById(R.id.tv_entermap);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }
}

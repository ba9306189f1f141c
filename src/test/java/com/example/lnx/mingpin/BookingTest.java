/*
 * Drives the booking flow through Robolectric activities and checks the result on the server. A
 * recommendation opens a web page whose button leads to the booking form, where a shop is chosen,
 * a date picked and the order sent; bookings are then listed per user, five a page, newest first.
 * Each helper that sends a request calls server.settle before returning, so its callback has run.
 * login stores the returned user id under "userid", which addOrders and orders read through pref.
 * Screens the app starts are rebuilt from shadowOf(...).getNextStartedActivity(), so each receives
 * the intent the app built.
 */
package com.example.lnx.mingpin;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lnx.mingpin.bean.GoodpriceBean;
import com.example.lnx.mingpin.bean.MpRecomBean;
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void bookRecommendationChoosingShopAndDate() {
        // The booking and the order check below both read the stored user id, so logging in has to
        // come first.
        login("13800000001");
        FamousRecomActivity recom = Robolectric.buildActivity(FamousRecomActivity.class).setup().get();
        server.settle();
        // Position 0 of this list is the banner header, so the first recommendation is at position
        // 1.
        row((RecyclerView) recom.findViewById(R.id.rv_recom), 1).performClick(); // first item, below the banner
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(recom).getNextStartedActivity()).setup().get();
        assertEquals("预定", texts(page.findViewById(R.id.tv_entermap)));
        page.findViewById(R.id.tv_entermap).performClick();

        // The controller is kept so the chosen shop can later be delivered to this same form
        // instance through newIntent.
        ActivityController<JoindeatilActivity> controller = Robolectric.buildActivity(JoindeatilActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        JoindeatilActivity form = controller.get();
        fill(form, "王小明", "13800000001", "E12345678", "gift box");
        click(form.findViewById(R.id.ly_dingdetail_shop));
        ShopChoseActivity chose = Robolectric.buildActivity(ShopChoseActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        server.settle();
        RecyclerView shops = chose.findViewById(R.id.rv_shopchose);
        // Row 0 and row 4 carry the city labels, so Beijing's shops fill rows 0 to 4 and row 5 is
        // the first Shanghai shop.
        assertEquals("北京|上海", texts(row(shops, 0), R.id.tv_city) + "|" + texts(row(shops, 4), R.id.tv_city));
        row(shops, 5).performClick(); // the first shop in 上海
        assertTrue(chose.isFinishing());
        // Choosing a shop finishes the chooser and starts the form again; newIntent hands that
        // intent to the existing form.
        controller.newIntent(shadowOf(chose).getNextStartedActivity());
        View root = form.getWindow().getDecorView();
        // The typed name is checked next to the shop to prove the new intent did not clear the
        // form.
        assertEquals("王小明|奥瑞尔上海南京西路店", texts(root, R.id.ed_dingdetail_name, R.id.tv_dingdetail_shop));

        click(form.findViewById(R.id.tv_dingdetail_time));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar day = Calendar.getInstance();
        // The dialog opens on today's day of the month.
        assertEquals(day.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Both values are formatted as yyyyMMdd, so the time-of-day part of getMinDate's
        // milliseconds does not affect the comparison.
        assertEquals(DateFormat.format("yyyyMMdd", day), DateFormat.format("yyyyMMdd", picker.getMinDate())); // no earlier day
        // Three days ahead stays above the minimum date; near a month's end Calendar.add rolls
        // into the next month, and the check below follows it.
        day.add(Calendar.DAY_OF_MONTH, 3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // "yyyy-M-d" writes the month and day without leading zeros, matching how the form shows
        // the chosen date.
        String date = DateFormat.format("yyyy-M-d", day).toString();
        assertEquals(date, texts(root, R.id.tv_dingdetail_time));

        click(form.findViewById(R.id.tv_entermap));
        assertEquals("预定成功~", ShadowToast.getTextOfLatestToast());
        GoodpriceBean o = orders().get(0);
        // rec1 comes from the recommendation, shop4 from the chooser's row 5, and the rest are the
        // typed fields and the picked date, in order.
        assertEquals("rec1 shop4 王小明 13800000001 " + date + " E12345678 gift box", o.getGood_id() + " " + o.getShop_id()
                + " " + o.getName() + " " + o.getPhone() + " " + o.getStrtime() + " " + o.getPassport() + " " + o.getRemark());
    }

    @Test
    public void incompleteFormSendsNothing() {
        Bundle bundle = new Bundle();
        // An empty shopid together with a blank recommendation starts the form with no shop
        // chosen.
        bundle.putString("shopid", "");
        bundle.putSerializable("MpRecomBean", new MpRecomBean());
        JoindeatilActivity form = Robolectric.buildActivity(JoindeatilActivity.class,
                new Intent().putExtra("URL_INFO", bundle)).setup().get();
        // The remark is omitted, since fill stops after the values it is given.
        fill(form, "王小明", "13800000001", "E12345678");
        ((TextView) form.findViewById(R.id.tv_dingdetail_time)).setText("2030-1-1");
        click(form.findViewById(R.id.tv_entermap)); // no shop chosen
        assertEquals("请补全预定信息~", ShadowToast.getTextOfLatestToast());
        // orders() asks the server, which proves nothing was sent rather than only that the toast
        // appeared.
        assertEquals(0, orders().size());
    }

    @Test
    public void menuListsBookingsNewestFirstAndPages() {
        // The other user's booking is added first so the page counts below show the lists filter
        // by the stored user; the login that follows then replaces the stored id.
        otherUserBooked();
        login("13800000001");
        // Six bookings are one more than a page, so load-more has exactly one row to add.
        addOrders(1, 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        click(main.findViewById(R.id.tv_yuding));
        YudingActivity yuding = Robolectric.buildActivity(YudingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        server.settle();
        assertPages(yuding.getWindow().getDecorView());
    }

    @Test
    public void bookingsTabAsksLoginThenListsBookings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        server.settle();
        click(main.findViewById(R.id.foot_bar_my));
        // Logged out, the bookings tab starts LoginActivity instead of listing anything.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        otherUserBooked();
        login("13800000001");
        addOrders(1, 6);
        // The tab reloads on resume and now finds the stored user id.
        controller.pause().resume(); // back from logging in
        server.settle();
        View screen = main.getWindow().getDecorView();
        assertPages(screen); // the tab's list

        RecyclerView list = screen.findViewById(R.id.rv_sale);
        layout(list, 300);
        // assertPages has added a seventh booking and refreshed back to five rows, so this
        // load-more brings the remaining two for a total of 7.
        list.scrollBy(0, 10000); // load-more: all 7
        server.settle();
        assertEquals(7, list.getAdapter().getItemCount());
        // Resuming resets the list to its first page of 5 rather than keeping the 7 loaded rows.
        controller.pause().resume(); // back from a booking's detail: the first page again
        server.settle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Bookings on 2030-1-1 .. 2030-1-6: five a page, newest first; load-more and refresh page them. */
    private void assertPages(View screen) {
        RecyclerView list = screen.findViewById(R.id.rv_sale);
        // Five of the user's six bookings fill the first page; the other user's booking is not
        // among them.
        assertEquals(5, list.getAdapter().getItemCount());
        // The newest booking, on day 6, comes first; the fields read are its name, place, time and
        // shop.
        assertEquals("奥瑞尔经典手袋|地点：北京|预约时间：2030-1-6|商店：奥瑞尔北京国贸店", texts(row(list, 0),
                R.id.tv_dingname, R.id.tv_ding_adress, R.id.tv_dingprice, R.id.tv_dingoriginal));

        layout(list, 300); // shorter than a page, so it scrolls
        // A scroll longer than the content stops at the end, and reaching the end is what asks for
        // the next page.
        list.scrollBy(0, 10000); // to the end: load-more
        server.settle();
        // The second page holds only the remaining booking, the oldest one.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("预约时间：2030-1-1", texts(row(list, 5), R.id.tv_dingprice));

        // A seventh booking added just before the refresh has to appear at the top, which shows
        // the refresh fetches the first page again.
        addOrders(7, 7);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_sale)).autoRefresh();
        server.settle();
        // The refresh replaces the six rows with a fresh first page of five.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("预约时间：2030-1-7", texts(row(list, 0), R.id.tv_dingprice));
    }

    @Test
    public void tappingBookingShowsItsDetail() {
        addOrders(1, 1);
        YudingActivity yuding = Robolectric.buildActivity(YudingActivity.class).setup().get();
        server.settle();
        row((RecyclerView) yuding.findViewById(R.id.rv_sale), 0).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(yuding).getNextStartedActivity()).setup().get();
        // The detail shows the booking's own fields together with the recommendation's name and
        // price and the shop's name and city, looked up from rec1 and shop1.
        assertEquals("奥瑞尔经典手袋|¥28600|gift box|E12345678|王小明|13800000001|奥瑞尔北京国贸店|北京|2030-1-1",
                texts(detail.getWindow().getDecorView(), R.id.tv_detail_name, R.id.tv_detail_price,
                        R.id.tv_detail_message, R.id.tv_detail_passpost, R.id.tv_detail_namereal, R.id.tv_detail_phone,
                        R.id.tv_detail_shop, R.id.tv_detail_address, R.id.tv_detail_time));
    }

    /** Registers phone and stores its user id, as logging in does. */
    private void login(String phone) {
        RegisterBean bean = new RegisterBean();
        bean.setPhone(phone);
        bean.setUpwd("secret1");
        // The reply is read as a list of maps, and only the first entry's user_id is stored.
        OkGoUtils.newInstance().UserRegister(bean, new JsonCallback<LzyResponse<List<Map<String, String>>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Map<String, String>>>> response) {
                SharedPreferencesUtils.getInstance().putString("userid", response.body().data.get(0).get("user_id"));
            }
        }, this);
        // Settling before returning ensures the id is stored by the time the caller reads it.
        server.settle();
    }

    private static String pref(String key) {
        // Gives null for a key that was never stored.
        return SharedPreferencesUtils.getInstance().getString(key, null);
    }

    /** A booking of another user's, which this user's lists must not show. */
    private void otherUserBooked() {
        login("13800000002");
        addOrders(1, 1);
    }

    /** Books rec1 at shop1 for the stored user, 2030-1-from .. 2030-1-to, one after another. */
    private void addOrders(int from, int to) {
        // from and to are both inclusive; when from is greater than to, nothing is booked.
        for (int i = from; i <= to; i++) {
            GoodpriceBean bean = new GoodpriceBean();
            bean.setGood_id("rec1");
            bean.setShop_id("shop1");
            bean.setName("王小明");
            bean.setPhone("13800000001");
            // The loop index becomes the day, so each booking falls on its own later day.
            bean.setStrtime("2030-1-" + i);
            bean.setPassport("E12345678");
            bean.setRemark("gift box");
            // The user id is read again on each pass, so the bookings go to whoever logged in
            // last.
            OkGoUtils.newInstance().getorderadd(pref("userid"), bean, new JsonCallback<LzyResponse<List<String>>>() {
                @Override
                public void onSuccess(Response<LzyResponse<List<String>>> response) {
                }
            }, this);
            // Settling after each booking sends them one at a time, so the server receives them in
            // day order.
            server.settle();
        }
    }

    /** The stored user's bookings, as the server holds them. */
    private List<GoodpriceBean> orders() {
        final List<GoodpriceBean> orders = new ArrayList<>();
        // Only page "0" is fetched; the checks that use this need just its first entry or whether
        // it is empty.
        OkGoUtils.newInstance().getorderlist(pref("userid"), "0", new JsonCallback<LzyResponse<List<GoodpriceBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GoodpriceBean>>> response) {
                // The list is filled inside the callback, so it has content only after the settle
                // below.
                orders.addAll(response.body().data);
            }
        }, this);
        server.settle();
        return orders;
    }

    /** Lets the main looper run after a ButterKnife click, as a device does. */
    private void click(View view) {
        view.performClick();
        server.settle();
    }

    /** Types into name, phone, passport and remark, in that order. */
    private static void fill(JoindeatilActivity form, String... values) {
        // More than four values throws ArrayIndexOutOfBoundsException; fewer leave the remaining
        // fields untouched.
        int[] ids = {R.id.ed_dingdetail_name, R.id.ed_dingdetail_phone, R.id.ed_dingdetail_post, R.id.ed_dingdetail_de};
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static String texts(View root, int... ids) {
        // With no ids given, the root itself is the TextView read.
        if (ids.length == 0) return ((TextView) root).getText().toString();
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with "|", with no separator before the first; every id has to name
            // a TextView under root.
            s.append(s.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        }
        return s.toString();
    }

    private static View row(RecyclerView list, int position) {
        // A 1080x1920 layout first makes the list create holders for the rows that fit; a position
        // outside that height has no holder, and reading its itemView throws NullPointerException.
        layout(list, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView list, int height) {
        // EXACTLY specs fix the size whatever the content, so the height decides how many rows are
        // bound and whether the list can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}

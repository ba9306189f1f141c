/*
 * Drives the 我的 page of MainActivity under Robolectric against the local server that
 * ShopServerRule starts, checking that each profile field is sent to the server, shown on the page
 * and shown again after a fresh login. Before each test a user is registered and its id and
 * credentials go into SharedPreferences, where the page's login reads them. Tests open the page
 * with openMine, edit through rows, popups, dialogs or the editor activity, and call server.settle
 * so replies reach the main looper before any assertion. comeBack replays an activity result, and
 * its held paths let a test fix which server reply the page sees first.
 */
package com.example.lnx.mingpin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lnx.mingpin.bean.MsgEvent;
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.bean.UsersetBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Kept so comeBack can pause, stop, restart and resume the same activity; the wildcard lets
     * openMine build the NoAssetsActivity subclass too.
     */
    private ActivityController<? extends MainActivity> controller;
    private MainActivity activity;
    /**
     * Assigned only inside the registration callback, so it holds the id only after server.settle
     * has delivered that reply.
     */
    private String userId;

    /** Its assets hold no region data. */
    public static class NoAssetsActivity extends MainActivity {
        /**
         * Resources.getSystem() holds only the framework's resources, so lookups of the app's own
         * asset files find nothing.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    /** ButterKnife re-enables clicks in a posted message. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void register() {
        RegisterBean bean = new RegisterBean();
        bean.setPhone("138");
        bean.setUpwd("123456");
        // The callback runs on the main looper, so settle must come before userId is stored;
        // otherwise the stored id would still be null.
        OkGoUtils.newInstance().UserRegister(bean, new JsonCallback<LzyResponse<List<Map<String, String>>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Map<String, String>>>> response) {
                userId = response.body().data.get(0).get("user_id");
            }
        }, this);
        server.settle();
        SharedPreferencesUtils.getInstance().putString("userid", userId);
        // Matches the phone used to register, so the page's login uses the same account.
        SharedPreferencesUtils.getInstance().putString("username", "138");
        SharedPreferencesUtils.getInstance().putString("userpsw", "123456");
    }

    private MineFragment openMine(Class<? extends MainActivity> main) {
        // setup() creates, starts and resumes the activity; the first settle lets its startup
        // requests finish before the tab is tapped, and the second lets the page's login reply
        // fill in the fields.
        controller = Robolectric.buildActivity(main).setup();
        activity = controller.get();
        server.settle();
        activity.findViewById(R.id.tv_mine).performClick();
        server.settle();
        return mine();
    }

    /** A new 我的 page, which logs in afresh. */
    private MineFragment reopen() {
        // Sticky, so a subscriber that registers after the post still receives it; settle then
        // lets the new page's login reply arrive, and mine() looks the fragment up again instead
        // of reusing the earlier one.
        EventBus.getDefault().postSticky(new MsgEvent(1));
        server.settle();
        return mine();
    }

    private MineFragment mine() {
        // The page is nested: SecondFragment sits in the activity at frag2, and MineFragment sits
        // in its child fragment manager at fl_second; either cast fails if another fragment is
        // shown there.
        SecondFragment content = (SecondFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag2);
        return (MineFragment) content.getChildFragmentManager().findFragmentById(R.id.fl_second);
    }

    private static String text(MineFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Settles and retries the check, at most 51 times (i from 0 to 50); only the AssertionError
     * from the last try is rethrown, and any other exception escapes at once.
     */
    private void waitForMain(Runnable check) {
        for (int i = 0; ; i++) {
            server.settle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 50) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void mineLogsInAndShowsTheStoredDetails() {
        // Each entry is a field key, its value and the view that should show it; all of them are
        // stored on the server before the page is opened, so the values can only come from the
        // login reply.
        Object[][] fields = {{"nickname", "小明", R.id.tv_nickname}, {"gender", "男", R.id.tv_gender},
                {"born", "2012-05-20 08:30", R.id.tv_born}, {"loca", "上海上海徐汇区", R.id.tv_loca},
                {"slogan", "好好学习", R.id.tv_slogan}, {"skill", "设计师", R.id.tv_skill}};
        UsersetBean bean = new UsersetBean();
        bean.setUser_id(userId);
        bean.setType("individual");
        for (Object[] field : fields) {
            bean.setField_key((String) field[0]);
            bean.setField_value((String) field[1]);
            OkGoUtils.newInstance().UserSet(bean, new JsonCallback<LzyResponse<Object>>() {
                @Override
                public void onSuccess(Response<LzyResponse<Object>> response) {
                }
            }, this);
        }
        MineFragment page = openMine(MainActivity.class);
        for (Object[] field : fields) {
            // Compares the expected Object with the shown String through equals.
            assertEquals(field[1], text(page, (int) field[2]));
        }
    }

    /**
     * Hands a result back as Android does: the page, stopped under the other screen, gets it, then
     * resumes and logs in again. The held paths are answered one by one, each after all else.
     */
    private void comeBack(Intent started, int resultCode, Intent result, String... heldInOrder) {
        // Paths are held before the activity pauses, so the requests that resume sends to them
        // wait in the interceptor.
        for (String path : heldInOrder) {
            server.hold(path);
        }
        // The result reaches the page while it is stopped, and restart and resume then start its
        // login again, as when the editor or picker closes on a device.
        controller.pause().stop();
        shadowOf(activity).receiveResult(started, resultCode, result);
        controller.restart().resume();
        // Each settle lets all unheld work finish before the next path is released. With
        // "/user_login", "/user_set": the upload reply comes first, then the login is released and
        // delivered, then user_set, and the last settle delivers it.
        for (String path : heldInOrder) {
            server.settle();
            server.release(path);
        }
        server.settle();
    }

    /** Taps a row, saves text in the editor and hands its result back, stored after the page's login is read. */
    private EditUserInfoNeedActivity edit(MineFragment page, int row, String typed) {
        // The row starts the editor for a result; getNextStartedActivityForResult takes that
        // intent off the queue, and the editor is built from it so it reads the extras the page
        // sent.
        page.getView().findViewById(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditUserInfoNeedActivity editor = Robolectric.buildActivity(EditUserInfoNeedActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_edit_info)).setText(typed);
        editor.findViewById(R.id.tv_edit_save).performClick();
        // The result code and data are those the editor set when saving, read from its shadow.
        comeBack(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent(), "/user_set");
        return editor;
    }

    @Test
    public void nicknameSloganAndSkillAreEditedShownAndStored() {
        MineFragment page = openMine(MainActivity.class);
        // Each row holds the row to tap, the editor's title, hint and length limit, the view that
        // shows the value, and the text to type.
        Object[][] rows = {{R.id.linear_1, "设置昵称", "请输入昵称", 15, R.id.tv_nickname, "小红"},
                {R.id.linear_5, "个性签名", "请输入个性签名", 30, R.id.tv_slogan, "天天向上"},
                {R.id.linear_6, "设置职业", "请输入职业", 20, R.id.tv_skill, "工程师"}};
        for (Object[] row : rows) {
            // Clears earlier toasts so the check below sees only this row's save.
            ShadowToast.reset();
            EditUserInfoNeedActivity editor = edit(page, (int) row[0], (String) row[5]);
            assertEquals(row[1], ((TextView) editor.findViewById(R.id.tv_edit_title)).getText().toString());
            EditText input = editor.findViewById(R.id.et_edit_info);
            assertEquals(row[2], input.getHint().toString());
            // Reads the first input filter as a LengthFilter; the cast fails if the editor puts
            // another filter first.
            assertEquals(row[3], ((InputFilter.LengthFilter) input.getFilters()[0]).getMax());
            assertEquals(row[5], text(page, (int) row[4]));
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        }
        // After one fresh login all three values must come back, not only the last one saved.
        page = reopen();
        for (Object[] row : rows) {
            assertEquals(row[5], text(page, (int) row[4]));
        }
    }

    @Test
    public void emptyNicknameIsRefusedByTheServer() {
        edit(openMine(MainActivity.class), R.id.linear_1, "");
        // The toast for an empty save is the one the test expects to come from the server's reply.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Popups sit in their own windows, not in the activity's view tree, so every root the window
     * manager shadow holds is searched; null means no window has the id, which is how the closed
     * popup is checked.
     */
    private View popupView(int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void genderIsPickedFromThePopup() {
        MineFragment page = openMine(MainActivity.class);
        page.getView().findViewById(R.id.linear_2).performClick();
        // Cancelling sends nothing, so the gender stays empty.
        popupView(R.id.cancel_pop).performClick();
        server.settle();
        assertNull(popupView(R.id.cancel_pop));
        assertEquals("", text(page, R.id.tv_gender));

        // The second pick overwrites the first, and each is checked on screen, by toast and after
        // a fresh login.
        Object[][] picks = {{R.id.male, "男"}, {R.id.female, "女"}};
        for (Object[] pick : picks) {
            ShadowToast.reset();
            page.getView().findViewById(R.id.linear_2).performClick();
            popupView((int) pick[0]).performClick();
            server.settle();
            assertEquals(pick[1], text(page, R.id.tv_gender));
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            page = reopen();
            assertEquals(pick[1], text(page, R.id.tv_gender));
        }
    }

    @Test
    public void birthdayIsPickedWithTheDateAndTimeDialogs() {
        MineFragment page = openMine(MainActivity.class);
        page.getView().findViewById(R.id.linear_3).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May and is shown as "05".
        date.updateDate(1990, 4, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the time dialog is showing before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        server.settle();
        assertEquals("1990-05-20 08:30", text(page, R.id.tv_born));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-05-20 08:30", text(reopen(), R.id.tv_born));
    }

    @Test
    public void locationIsPickedProvinceCityAndCounty() {
        MineFragment page = openMine(MainActivity.class);
        page.getView().findViewById(R.id.linear_4).performClick();
        // Province, city and county are picked in three dialogs in turn; each appears only after
        // region data is read, so the loop waits for a showing dialog and clicks the item with the
        // given name.
        for (String pick : new String[]{"广东", "深圳", "南山区"}) {
            waitForMain(() -> assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(pick));
        }
        server.settle();
        // The three names are joined with no separator.
        assertEquals("广东深圳南山区", text(page, R.id.tv_loca));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("广东深圳南山区", text(reopen(), R.id.tv_loca));
    }

    @Test
    public void unreadableRegionDataIsReported() {
        // With the app's assets unreachable, reading region data fails, and the page is expected
        // to report it with a toast.
        MineFragment page = openMine(NoAssetsActivity.class);
        page.getView().findViewById(R.id.linear_4).performClick();
        waitForMain(() -> assertEquals("数据初始化失败", ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The avatar loads asynchronously, so the check retries until the shown bitmap was not made
     * from the default avatar resource.
     */
    private void assertAvatarLoaded(final MineFragment page) {
        waitForMain(() -> {
            ImageView avatar = (ImageView) page.getView().findViewById(R.id.iv_avater);
            BitmapDrawable shown = (BitmapDrawable) avatar.getDrawable();
            assertNotEquals(R.drawable.defaulit_avater, shadowOf(shown.getBitmap()).getCreatedFromResId());
        });
    }

    @Test
    public void avatarIsPickedUploadedStoredAndShown() throws IOException {
        MineFragment page = openMine(MainActivity.class);
        page.getView().findViewById(R.id.iv_avater).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The decoded bytes are written to a cache file, whose file URI is handed back as the
        // picked image.
        File file = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        }
        // The upload is read first, then the page's login, then the stored avatar.
        comeBack(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)), "/user_login", "/user_set");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertAvatarLoaded(page);
        // The next login returns the stored URL, and the new page loads the image from it.
        assertAvatarLoaded(reopen());
    }
}

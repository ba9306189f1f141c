/*
 * Checks MainActivity's menu pane and bottom tabs. The header icon opens the sliding pane on every
 * page, two back presses exit, each tab swaps the shown fragment, and menu entries open login when
 * logged out or switch content when logged in. start() sets controller and activity, which click,
 * pane, content and shownTab all read, so start must come before them. logIn writes the user keys
 * to SharedPreferences before start, so MainActivity comes up logged in. Pane movement is played
 * by slide, which advances the main looper's clock and draws frames.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.example.lnx.mingpin.bean.LoginBean;
import com.example.lnx.mingpin.bean.LoginSuccessBean;
import com.example.lnx.mingpin.bean.RegisterBean;
import com.example.lnx.mingpin.bean.RegisterOkBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.lzy.okgo.model.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Set by start and replaced on recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Test
    public void headerLeftIconOpensMenuPaneOnEveryPage() {
        // Logged in, so the mine and saved entries open their pages rather than login.
        logIn();
        start();
        int[] tabs = {R.id.foot_bar_main, R.id.foot_bar_category, R.id.foot_bar_dian, R.id.foot_bar_my};
        for (int tab : tabs) {
            click(tab);
            // The check closes the pane at its end, so each later check begins from a closed pane.
            assertPaneOpensFromHeader();
        }
        for (int entry : new int[]{R.id.tv_mine, R.id.tv_saved}) {
            click(entry);
            assertPaneOpensFromHeader();
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        start();
        // The first back press only shows a toast; the second one finishes the activity and exits.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // This manager allows every permission, so restoring the old manager below is not blocked,
        // and it turns System.exit into an exception carrying the status, so the test process
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later code runs under the previous manager even when an
            // assertion fails.
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomTabsShowTheirPagesAndFollowTheCheck() {
        logIn();
        start();
        int[] tabs = {R.id.foot_bar_category, R.id.foot_bar_dian, R.id.foot_bar_my, R.id.foot_bar_main};
        // pages runs parallel to tabs; home comes last so it too is reached from another tab.
        Class<?>[] pages = {FenleiFragment.class, DianjiaFragment.class, AboutmeFragment.class, ShouyeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(pages[i], shownTab().getClass());
            for (int tab : tabs) {
                // Only the clicked tab's button is checked.
                assertEquals(tab == tabs[i], ((RadioButton) activity.findViewById(tab)).isChecked());
            }
        }
    }

    @Test
    public void recreatedMainShowsOnlyTheHomeTab() {
        start();
        click(R.id.foot_bar_category);
        // recreate returns a new activity, so the field is reassigned; the home tab must then be
        // the only one shown even though category was selected before.
        activity = controller.recreate().get();
        server.settle();
        assertTrue(shownTab() instanceof ShouyeFragment);
    }

    @Test
    public void repliesThatArriveAfterTheirPageIsGoneAreDropped() {
        logIn();
        // Replies on these paths are held back until after the activity is destroyed.
        String[] paths = {"/banner", "/famous_shop", "/order_list", "/user_login", "/user_fav", "/user_out"};
        for (String path : paths) {
            server.hold(path);
        }
        start();
        // Each entry sends requests whose replies are held, tv_exit included.
        int[] entries = {R.id.foot_bar_category, R.id.foot_bar_dian, R.id.foot_bar_my, R.id.tv_mine, R.id.tv_saved,
                R.id.tv_zhu, R.id.tv_exit};
        for (int entry : entries) {
            click(entry);
        }
        // Destroying before release means every held reply reaches a page that is gone.
        controller.pause().stop().destroy();
        for (String path : paths) {
            server.release(path);
        }
        server.settle();
        // The username is still stored, so the held exit reply did not change it.
        assertEquals("13800000000", SharedPreferencesUtils.getInstance().getString("username", null));
    }

    @Test
    public void loggedOutMenuGatesEntriesBehindLogin() {
        start();
        // Logged out, the exit entry is hidden and the avatar shows the default drawable.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(R.drawable.defaulit_avater, avatarModel());
        // The category tab is selected first so the loop can show the shown tab does not change.
        click(R.id.foot_bar_category);
        for (int entry : new int[]{R.id.tv_mine, R.id.tv_saved, R.id.tv_yuding, R.id.tv_setting}) {
            click(entry);
            // Each gated entry starts login and leaves both the content fragment and the shown tab
            // as they were.
            assertEquals(LoginActivity.class.getName(), nextStarted());
            assertTrue(content() instanceof MainFragment);
            assertTrue(shownTab() instanceof FenleiFragment);
        }
        // No activity beyond the four logins was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.tv_zhu);
        // The home entry needs no login and brings back the home tab.
        assertTrue(shownTab() instanceof ShouyeFragment);
    }

    @Test
    public void loggedInMenuSwitchesContentAndClosesPane() {
        String avatar = logIn();
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(avatar, avatarModel());
        int[] entries = {R.id.tv_mine, R.id.tv_saved, R.id.tv_zhu};
        Class<?>[] pages = {MineFragment.class, SaveFragment.class, MainFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // The pane is opened and played fully open before each entry so that its closing can
            // be seen.
            pane().openPane();
            slide();
            assertTrue(pane().isOpen());
            click(entries[i]);
            slide();
            assertEquals(pages[i], content().getClass());
            // Choosing an entry also closes the pane.
            assertFalse(pane().isOpen());
        }
        // Settings and bookings start activities rather than swapping the content.
        click(R.id.tv_setting);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted());
        click(R.id.tv_yuding);
        assertEquals(YudingActivity.class.getName(), nextStarted());
    }

    @Test
    public void homeRightIconOpensAboutWhoseBackCloses() {
        start();
        click(R.id.setting_friend);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        about.findViewById(R.id.tv_about_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** Registers a user on the server and stores it as the app does on login; returns its avatar. */
    private String logIn() {
        RegisterBean bean = new RegisterBean();
        bean.setPhone("13800000000");
        bean.setUpwd("secret");
        OkGoUtils.newInstance().UserRegister(bean, new JsonCallback<LzyResponse<List<RegisterOkBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<RegisterOkBean>>> response) {
            }
        }, this);
        server.settle();
        LoginBean login = new LoginBean();
        login.setPhone("13800000000");
        login.setUpwd("secret");
        // A one-element array lets the anonymous callback hand the id back.
        final String[] id = new String[1];
        OkGoUtils.newInstance().Userlogin(login, new JsonCallback<LzyResponse<List<LoginSuccessBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<LoginSuccessBean>>> response) {
                id[0] = response.body().data.get(0).getUser_id();
            }
        }, this);
        server.settle();
        // The avatar URL is built on the server's base URL; avatarModel must later return exactly
        // this string.
        String avatar = server.server.getBaseUrl() + "/avatar.png";
        // Stored under the keys the app reads to tell it is logged in.
        SharedPreferencesUtils.getInstance().putString("userid", id[0]);
        SharedPreferencesUtils.getInstance().putString("username", "13800000000");
        SharedPreferencesUtils.getInstance().putString("userpsw", "secret");
        SharedPreferencesUtils.getInstance().putString("useravater", avatar);
        return avatar;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        server.settle();
        // The run-time permission request that MainActivity starts on resume.
        shadowOf(activity).getNextStartedActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        server.settle();
    }

    private void assertPaneOpensFromHeader() {
        assertFalse(pane().isOpen());
        // When the content is MainFragment, the header sits inside the shown tab; other content
        // fragments hold the header themselves.
        Fragment page = content() instanceof MainFragment ? shownTab() : content();
        View header = page.getView().findViewById(R.id.login_back);
        header.performClick();
        slide();
        assertTrue(pane().isOpen());
        pane().closePane();
        slide();
    }

    /** Plays the pane's slide as frames are drawn while the clock moves on. */
    private void slide() {
        View decor = activity.getWindow().getDecorView();
        // A bitmap of the decor's size gives the draws a canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty 50 ms steps move the clock on by one second, with a draw after each step so the
        // pane's slide advances.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    private SlidingPaneLayout pane() {
        return activity.getPaneLayout();
    }

    private Fragment content() {
        // frag2's child manager holds the content fragment in fl_second.
        Fragment second = activity.getSupportFragmentManager().findFragmentById(R.id.frag2);
        return second.getChildFragmentManager().findFragmentById(R.id.fl_second);
    }

    private Fragment shownTab() {
        Fragment shown = null;
        for (Fragment f : content().getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails if two fragments are visible at once; returns null when none is visible.
                assertNull("one page at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** What Glide was last asked to show in the menu's avatar. */
    private Object avatarModel() {
        ImageView head = activity.findViewById(R.id.iv_head);
        try {
            // The ImageView's tag is read as the load request, and its private model field holds
            // what was asked to load.
            Object request = head.getTag();
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access turns into a test failure.
            throw new AssertionError(e);
        }
    }
}

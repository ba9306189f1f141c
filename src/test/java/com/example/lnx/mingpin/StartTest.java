/*
 * Starts MainActivity under Robolectric against the ShopServerRule server and checks the screen it
 * builds: FirstFragment in frag1, and SecondFragment in frag2 holding MainFragment in its
 * fl_second container. It then taps each home image and the first banner page. After each tap,
 * openedUrl takes the oldest started intent not yet read, so the collected urls follow the order
 * of the taps.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.example.lnx.mingpin.widget.RollHeaderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void startsWithMenuAndHomeFilledFromServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called after setup and before any view is read, so the home content the activity asked
        // the server for is in place when the views are checked.
        server.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frag1) instanceof FirstFragment);
        SecondFragment content = (SecondFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag2);
        assertTrue(content.getChildFragmentManager().findFragmentById(R.id.fl_second) instanceof MainFragment);

        // Each home image opens its own url: the images are the server's home items, in order.
        LinearLayout images = activity.findViewById(R.id.linear_content);
        List<String> opened = new ArrayList<>();
        // The image views are tapped in child order, and each url is read back right after its
        // tap, so the list of urls keeps that order.
        for (int i = 0; i < images.getChildCount(); i++) {
            images.getChildAt(i).performClick();
            opened.add(openedUrl(activity));
        }
        assertEquals(Arrays.asList("https://www.shop.example/home/1", "https://www.shop.example/home/2",
                "https://www.shop.example/home/3"), opened);

        RollHeaderView banner = (RollHeaderView) activity.findViewById(R.id.rollview);
        // The banner's ViewPager is reached through AppStart.findPager, and its adapter count of 3
        // is the number of banner pages.
        ViewPager pager = AppStart.findPager(banner);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals("https://www.shop.example/banner/ban1", openedUrl(activity));
    }

    /**
     * Takes the next started activity from the shadow. If nothing was started, the intent is null
     * and the getComponent call fails the test. The url is read from the bundle stored under
     * URL_INFO.
     */
    static String openedUrl(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("URL_INFO").getString("url");
    }
}

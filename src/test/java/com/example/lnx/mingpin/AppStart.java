/*
 * Launches MainActivity through Robolectric against the rule's server and calls settle so the home
 * tab's replies are bound. It then walks the window's view tree and prints the shown texts, the
 * number of home images and the banner pager's page count. collectTexts and findPager are
 * depth-first walks, and CatalogueTest reuses findPager for its banner counts.
 */
package com.example.lnx.mingpin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the stand-in server, launches MainActivity as Android
 * would, waits for the home tab to load from the server and prints what the screen shows.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The rule provides the server the app talks to; its base URL is printed below.
     */
    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling before the walk lets the home tab's replies fill the views, so the counts
        // reflect loaded data rather than the empty layout.
        server.settle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        LinearLayout content = root.findViewById(R.id.linear_content);
        ViewPager banners = findPager(root.findViewById(R.id.rollview));
        System.out.println("MainActivity started against " + server.server.getBaseUrl());
        System.out.println("Visible texts: " + texts);
        System.out.println("Home images: " + content.getChildCount());
        // A pager that has no adapter yet prints 0 banners instead of throwing.
        System.out.println("Banners: " + (banners.getAdapter() == null ? 0 : banners.getAdapter().getCount()));
    }

    static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree, so texts on pages that are not shown
        // are left out.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so labels still waiting for data add no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first ViewPager in depth-first order, or null if there is none; the view itself
     * counts, so passing a pager returns that pager.
     */
    static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // Because the instanceof check is in the loop condition, a leaf view ends the loop at once
        // and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }
}

/*
 * Shows a list of banner images in a ViewPager built in code, and moves it on by one page every
 * ROLL_DELAY milliseconds. One runnable on a main-thread handler drives the rolling: setImgUrlData
 * and attaching start it, and detaching removes it. Each page is an ImageView loaded with Glide,
 * and a click on it passes its position to the listener if one is set.
 */
package com.example.lnx.mingpin.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.BannersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one page per BannersBean image, turning to the next page every few seconds while
 * the view is attached. Tapping a page reports its position in the list last given to
 * setImgUrlData.
 */
public class RollHeaderView extends FrameLayout {

    private static final long ROLL_DELAY = 3000;

    private ViewPager mViewPager;
    private List<BannersBean> mData = new ArrayList<>();
    private HeaderViewClickListener mListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reposts itself even with no pages or one page, so the loop stops only through
     * removeCallbacks.
     */
    private Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 1) {
                // Wraps at the end: with 3 banners and page 2 showing, (2 + 1) % 3 gives 0, the
                // first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            mHandler.postDelayed(this, ROLL_DELAY);
        }
    };

    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImgUrlData(List<BannersBean> list) {
        // A copy, so that later changes to the caller's list do not reach the pages shown.
        mData = new ArrayList<>(list);
        // A new adapter on each call replaces every page with the pages of the new list.
        mViewPager.setAdapter(new BannerAdapter(mData));
        startRoll();
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        mListener = listener;
    }

    private void startRoll() {
        // Removing first keeps exactly one pending run, however many times setImgUrlData and
        // attaching call this.
        mHandler.removeCallbacks(mRollRunnable);
        // While detached nothing is posted; onAttachedToWindow calls this again later.
        if (ViewCompat.isAttachedToWindow(this)) {
            mHandler.postDelayed(mRollRunnable, ROLL_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the handler from running the roll, and from holding this view, after
        // it leaves the window.
        mHandler.removeCallbacks(mRollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A pager cannot wrap its content: without a fixed height (as a list header) the banner
        // is half as high as it is wide.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, a width of 1080 pixels gives a height of 540.
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        private final List<BannersBean> banners;

        BannerAdapter(List<BannersBean> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(getContext()).load(banners.get(position).getImg())
                    .placeholder(R.drawable.placeholder2)
                    .error(R.drawable.placeholder2)
                    .centerCrop()
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is fixed when the page is built and indexes the list given to
                        // the adapter.
                        mListener.HeaderViewClick(position);
                    }
                }
            });
            // The pager shows only the views added to its container here; destroyItem removes them
            // again.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

// Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv): a RecyclerView
// with an index bar of the present group letters; touching a letter scrolls to its group.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecy;
    private final LinearLayout mIndexBar;
    private TextView mCenterOverlay;
    private IndexableAdapter<?> mAdapter;

    /**
     * Nothing floats at the top of the list while scrolling here, whereas IndexableLayout by
     * default keeps the current group's title stuck at the top.
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onIndexTouch(event);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mAdapter != null && mAdapter.isTitleRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecy.setAdapter(adapter.mRecyclerAdapter);
        showIndexes();
    }

    /** While the index bar is touched, its letter is shown large in the middle of the layout. */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) return;
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setBackgroundColor(0xAA333333);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        int size = dp(80);
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    /** Shows the adapter's present group letters in the index bar. */
    void showIndexes() {
        mIndexBar.removeAllViews();
        for (String index : mAdapter.mTitles) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            // Letter size and colour are fixed here and the XML attributes are ignored, whereas
            // IndexableLayout reads the index bar's text size and colours from its attributes.
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setTextColor(Color.DKGRAY);
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(dp(6), dp(1), dp(6), dp(1));
            mIndexBar.addView(letter);
        }
    }

    private boolean onIndexTouch(MotionEvent event) {
        int count = mIndexBar.getChildCount();
        if (count == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mCenterOverlay != null) mCenterOverlay.setVisibility(GONE);
            return true;
        }
        int i = (int) (event.getY() / mIndexBar.getHeight() * count);
        i = Math.max(0, Math.min(count - 1, i));
        if (mCenterOverlay != null) {
            mCenterOverlay.setText(mAdapter.mTitles.get(i));
            mCenterOverlay.setVisibility(VISIBLE);
        }
        int row = mAdapter.mTitleRows.get(i);
        RecyclerView.LayoutManager manager = mRecy.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(row, 0);
        } else {
            mRecy.scrollToPosition(row);
        }
        return true;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

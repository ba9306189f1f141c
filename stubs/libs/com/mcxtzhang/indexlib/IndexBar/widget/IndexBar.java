// Stand-in for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib.IndexBar.widget): a column of
// index letters; touching one scrolls the list to the first item of that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is fixed at 12sp and the XML attributes are ignored here, whereas the
        // library's IndexBar reads its text size and pressed background from attributes.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.DKGRAY);
        showIndexes();
    }

    /** This view shows the touched letter while the bar is pressed, and is hidden on release. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters that the data holds; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        showIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Tags each item with the first letter of its target (A-Z, else #) and sorts the list in place
     * by that letter, # last; items of one letter keep their order.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            // The target's first character is taken as written, with no pinyin conversion, so a
            // target that starts with a Chinese character is tagged # here. SuspensionIndexBar
            // first converts such text to pinyin and tags it by the pinyin's first letter.
            char first = target.isEmpty() ? '#' : Character.toUpperCase(target.charAt(0));
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                return rank(a.getBaseIndexTag()) - rank(b.getBaseIndexTag());
            }
        });
        showIndexes();
        return this;
    }

    private static int rank(String tag) {
        return "#".equals(tag) ? 26 : tag.charAt(0) - 'A';
    }

    private void showIndexes() {
        mIndexDatas = new ArrayList<>();
        if (isNeedRealIndex) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                if (!mIndexDatas.contains(bean.getBaseIndexTag())) mIndexDatas.add(bean.getBaseIndexTag());
            }
        } else {
            for (char c = 'A'; c <= 'Z'; c++) mIndexDatas.add(String.valueOf(c));
            mIndexDatas.add("#");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float baseline = getPaddingTop() + cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(View.GONE);
            return true;
        }
        setBackgroundColor(0x33000000);
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        int i = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
        String index = mIndexDatas.get(i);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(index);
        }
        if (mLayoutManager != null) {
            for (int position = 0; position < mSourceDatas.size(); position++) {
                if (index.equals(mSourceDatas.get(position).getBaseIndexTag())) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                    break;
                }
            }
        }
        return true;
    }
}

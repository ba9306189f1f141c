// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): pull-to-refresh is handed
// on to the support SwipeRefreshLayout; load-more fires when the RecyclerView inside reaches its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Wraps one child view. A pull on it refreshes; when the first RecyclerView found inside it is
 * scrolled down to its last row, load-more fires once until finishLoadmore.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mLoading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findRecyclerView(this);
        // With no RecyclerView inside, load-more never fires here, whereas SmartRefreshLayout also
        // works with other scrolling content such as ListView or ScrollView.
        if (list == null) return;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mEnableLoadmore
                        && mLoadmoreListener != null && !mLoading && !isRefreshing()) {
                    mLoading = true;
                    mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * Shows the refreshing state and calls the refresh listener, unless a refresh is running.
     */
    @Override
    public void autoRefresh() {
        if (isRefreshing()) return;
        setRefreshing(true);
        // The listener runs at once, with no animation, here, whereas SmartRefreshLayout first
        // animates the header open.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}

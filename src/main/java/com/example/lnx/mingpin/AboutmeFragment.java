/*
 * Shows the signed-in user's order list in a pull-to-refresh, paged RecyclerView, and sends a user
 * with no stored user id to login instead. onResume rebuilds the list and adapter, wires the
 * refresh and load-more listeners, and starts the first fetch through initRecyclerview.
 * getOrderList and search each request one page keyed by offset, then replace or extend the shared
 * list depending on isLoadmore. Callbacks are tagged with the fragment, so onDestroyView can
 * cancel them before the bound views are cleared.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.DingAdapter;
import com.example.lnx.mingpin.bean.GoodpriceBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutmeFragment extends Fragment {
    /**
     * When true, load-more only advances offset and does not fetch. A refresh sets it back to
     * false, and no shown code sets it true.
     */
    private boolean isQuery;
    /**
     * Decides whether a successful reply appends to list (true) or replaces it (false).
     */
    private boolean isLoadmore;
    /**
     * Page index sent to the server as a string. It starts at 0 and rises by one on each
     * load-more.
     */
    private int offset = 0;
    /**
     * Backing list handed to DingAdapter. Replies change it in place and then notify the adapter.
     */
    private List<GoodpriceBean> list;
    private DingAdapter mAdapter;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.refresh_sale)
    SmartRefreshLayout refreshSale;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_yuding, container, false);
        unbinder = ButterKnife.bind(this, view);
        mainHeader.setText("预定");
        GlideApp.with(this)
                .load(R.drawable.firstperson1)
                .into(loginBack);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getPaneLayout().openPane();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GlideApp.with(this)
                .load(R.drawable.firstperson1)
                .into(loginBack);
    }
    @Override
    public void onResume() {
        super.onResume();
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        // With no stored user id the fragment only opens login and leaves the list, adapter and
        // listeners unset.
        if (TextUtils.isEmpty(userid)) {
            Uimanager.gotoLogin(getActivity());
        }else {
            // Each resume starts over from page 0 with a new list, so the adapter built next shows
            // nothing until the first reply arrives.
            list = new ArrayList<>();
            isLoadmore = false;
            offset = 0;
            initRecyclerview();
            refreshSale.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    isQuery = false;
                    isLoadmore = false;
                    offset = 0;
                    getOrderList();
                }
            });
            refreshSale.setEnableLoadmore(true);
            refreshSale.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    isLoadmore = true;
                    // Offset moves before the request: for example from 0 to 1. If that request
                    // fails, onError moves it back to 0, so the next load-more asks for page 1
                    // again.
                    offset++;
                    if (!isQuery){
                        getOrderList();
                    }
                }
            });
        }
    }
    void getOrderList(){
        OkGoUtils.newInstance().getorderlist(SharedPreferencesUtils.getInstance().getString("userid", null), String.valueOf(offset), new JsonCallback<LzyResponse<List<GoodpriceBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GoodpriceBean>>> response) {
                LzyResponse<List<GoodpriceBean>> body = response.body();
                // A refresh or the first load clears the old rows; a load-more keeps them and
                // appends the new page.
                if (!isLoadmore) {
                    list.clear();
                }
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<GoodpriceBean>>> response) {
                super.onError(response);
                // Only a failed load-more rolls back the page index; a failed refresh leaves
                // offset at 0.
                if (isLoadmore) offset--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so whichever indicator is spinning
                // is stopped either way.
                if (refreshSale.isRefreshing()) {
                    refreshSale.finishRefresh();
                }
                if (refreshSale.isLoading()) {
                    refreshSale.finishLoadmore();
                }
            }
        }, this);
    }
    private void initRecyclerview() {
        rvSale.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // The count check keeps repeated resumes from stacking another divider on the same
        // RecyclerView.
        if (rvSale.getItemDecorationCount() == 0)
            rvSale.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new DingAdapter(R.layout.item_ding, list);
        rvSale.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, which matches because the adapter shows list
                // with no extra header rows.
                GoodpriceBean item = list.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", item.getKey_id());
                MobclickAgent.onEvent(getContext(), "cheap", map);
                Uimanager.showding(getContext(), item);
            }
        });
        // Runs with isLoadmore false and offset 0, as set by onResume, so it loads the first page.
        getOrderList();
    }

    void search(String word) {
        // Searches the "sale" category at the current offset with the same replace-or-append rule
        // as getOrderList. There is no onError handler here, so offset keeps its advanced value
        // after a failure.
        OkGoUtils.newInstance().getSearch("sale", word, String.valueOf(offset), new JsonCallback<LzyResponse<List<GoodpriceBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GoodpriceBean>>> response) {
                LzyResponse<List<GoodpriceBean>> body = response.body();
                if (!isLoadmore) {
                    list.clear();
                }
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshSale.isRefreshing()) {
                    refreshSale.finishRefresh();
                }
                if (refreshSale.isLoading()) {
                    refreshSale.finishLoadmore();
                }
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        // Nulls the bound view fields. It must run only once per bind, because the binding throws
        // on a second unbind.
        unbinder.unbind();
    }
}

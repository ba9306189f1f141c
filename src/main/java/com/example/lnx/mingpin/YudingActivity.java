/*
 * Shows a paged list of GoodpriceBean records for the user id kept in shared preferences, with
 * pull-to-refresh and load-more. onCreate binds the views, creates the shared list, builds the
 * adapter and starts the first fetch. The refresh and load-more listeners set offset and
 * isLoadmore before calling getOrderList. Its callbacks then replace or extend the list in place
 * and close whichever refresh indicator is running. The search method reads the same offset and
 * flags. Tapping an item logs an analytics event and opens a detail screen.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.DingAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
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

public class YudingActivity extends BaseActivity {


    private DingAdapter mAdapter;
    private List<GoodpriceBean> list;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    /**
     * Page index sent to the server as a string. Refresh resets it to 0, load-more adds 1, and a
     * failed load-more takes the 1 back. Example: after two load-mores it is 2, and if that page
     * fails it drops to 1, so the next load-more asks for 2 again.
     */
    private int offset = 0;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.refresh_sale)
    SmartRefreshLayout refreshSale;
    /**
     * Read in onSuccess to choose between append and replace. Load-more sets it true and refresh
     * sets it false. The first fetch from initRecyclerview runs with the default false, so it
     * replaces.
     */
    private boolean isLoadmore;
    /**
     * While true, load-more only advances offset and does not call getOrderList.
     */
    private boolean isQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuding);
        ButterKnife.bind(this);
        // Must exist before initRecyclerview, because the adapter is built on this same list
        // object and getOrderList fills it in place.
        list = new ArrayList<>();
        initRecyclerview();
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A refresh starts over: clearing isLoadmore makes onSuccess empty the list before adding
        // page 0.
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
        // Offset is advanced before the request so getOrderList sends the next page number.
        refreshSale.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadmore = true;
                offset = offset + 1;
                if (!isQuery) getOrderList();


            }
        });



    }


    /**
     * Fetches one page for the stored user id at the current offset. The request is asynchronous,
     * so the list and adapter change only later, inside the callbacks.
     */
    void getOrderList() {
        OkGoUtils.newInstance().getorderlist(SharedPreferencesUtils.getInstance().getString("userid", null), String.valueOf(offset), new JsonCallback<LzyResponse<List<GoodpriceBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GoodpriceBean>>> response) {
                LzyResponse<List<GoodpriceBean>> body = response.body();
                // Example: the list holds 20 items and the page brings 10; a refresh leaves 10, a
                // load-more leaves 30.
                if (!isLoadmore) list.clear();
                list.addAll(body.data);
                // A full notify is used because the list may have been cleared as well as
                // extended.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<LzyResponse<List<GoodpriceBean>>> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (isLoadmore) offset = offset - 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Each check closes an indicator only if it is active, so the first fetch, which
                // started neither, closes nothing.
                if (refreshSale.isRefreshing()) refreshSale.finishRefresh();
                if (refreshSale.isLoading()) refreshSale.finishLoadmore();
            }
        }, YudingActivity.this);

    }

    /**
     * The adapter wraps the same list object that the callbacks change, so notifyDataSetChanged is
     * enough to show new data.
     */
    private void initRecyclerview() {
        //设置布局管理器
        rvSale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSale.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //设置Adapter
        mAdapter = new DingAdapter(R.layout.item_ding, list);
        rvSale.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly because the adapter displays that very list.
                GoodpriceBean sbean = list.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", sbean.getKey_id());
                MobclickAgent.onEvent(YudingActivity.this, "cheap", map);

                Uimanager.showding(YudingActivity.this, sbean);
            }
        });


        // Starts the first page at offset 0, after the adapter exists, so the callbacks never find
        // mAdapter null.
        getOrderList();
    }


    /**
     * Keyword search over "sale" that uses the same offset, append and clear rules as getOrderList.
     */
    void search(String word) {
        OkGoUtils.newInstance().getSearch("sale", word, String.valueOf(offset), new JsonCallback<LzyResponse<List<GoodpriceBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GoodpriceBean>>> response) {
                LzyResponse<List<GoodpriceBean>> body = response.body();
                if (!isLoadmore) list.clear();
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshSale.isRefreshing()) refreshSale.finishRefresh();
                if (refreshSale.isLoading()) refreshSale.finishLoadmore();
            }
        }, YudingActivity.this);
    }
}

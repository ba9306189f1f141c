/*
 * Shows a paged list of sale items under a rotating banner header, with pull-to-refresh, load-more
 * and keyword search. A page counter and two flags drive every request. isQuery chooses between
 * the plain listing (banner request first, then getSale) and search. isLoadmore decides whether a
 * successful page replaces the list or extends it, and offset is the page number, sent as text.
 * The adapter and the click handler share the same list object, so results are written into it in
 * place and the adapter is then notified.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.SaleAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.BannersBean;
import com.example.lnx.mingpin.bean.MpSaleBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.example.lnx.mingpin.widget.RollHeaderView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MpSaleActivity extends BaseActivity {

    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.refresh_sale)
    SmartRefreshLayout refreshSale;
    /**
     * Backs the adapter directly, so it is refilled with clear and addAll rather than reassigned,
     * because the adapter keeps this instance.
     */
    private List<MpSaleBean> list;
    /**
     * Page number sent with each listing or search request. It starts at 0 for the first page and
     * each load-more adds one.
     */
    private int offset;
    private SaleAdapter mAdapter;
    private List<BannersBean> bannersBeanList;
    private RollHeaderView rollHeaderView;
    /**
     * True while the pending request was started by load-more, so its results are appended instead
     * of replacing the list.
     */
    private boolean isLoadmore;
    /**
     * True from a submitted search until refresh or the close button, so load-more pages through
     * search results instead of the listing.
     */
    private boolean isQuery;
    /**
     * Last submitted query, sent again by load-more.
     */
    private String searchtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_salee);
        ButterKnife.bind(this);
        // The list and offset are set before initRecyclerview, which hands list to the adapter and
        // starts the first banner request.
        offset = 0;
        list = new ArrayList<>();
        bannersBeanList = new ArrayList<>();
        initRecyclerview();
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainHeader.setText("名品促销");
        searchview.setSubmitButtonEnabled(true);//有搜索按钮
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //输入确定时（按键盘的确认键）执行   用户键入内容被提交时执行
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new search starts from page 0 and replaces whatever the list holds.
                isQuery = true;
                isLoadmore = false;
                offset = 0;
                searchtext = query;
                search(query);
                return false;
            }

            //搜索框变化时执行（输入发生变化时）   用户键入内容变化时执行
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; only a submit searches.
                return false;
            }
        });
        searchview.setOnCloseListener(new SearchView.OnCloseListener() {//设置叉号回调
            @Override
            public boolean onClose() {
                // Closing the search goes back to the unfiltered listing from page 0, loading the
                // banner again and then the items.
                offset = 0;
                isQuery = false;
                isLoadmore = false;
                getRollhead();
                return false;
            }
        });
        refreshSale.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always leaves search mode and reloads the banner and the first page of
                // the listing.
                isQuery = false;
                isLoadmore = false;
                offset = 0;
                getRollhead();
            }
        });
        refreshSale.setEnableLoadmore(true);
        refreshSale.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first page (offset 0), a load-more sends "1". The mode set by
                // the last submit, close or refresh picks which request is made.
                isLoadmore = true;
                offset = offset + 1;
                if (isQuery) {
                    search(searchtext);
                } else {
                    // The banner is requested again here too, because getSale is only reached
                    // through getRollhead.
                    getRollhead();
                }
            }
        });
    }

    void getSale() {
        OkGoUtils.newInstance().getSale(null, String.valueOf(offset), new JsonCallback<LzyResponse<List<MpSaleBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MpSaleBean>>> response) {
                LzyResponse<List<MpSaleBean>> body = response.body();
                // A refresh, a new search or the first load clears the list first, so page 0
                // replaces the rows rather than duplicating them.
                if (!isLoadmore) {
                    list.clear();
                }
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MpSaleBean>>> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (isLoadmore) {
                    offset = offset - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends whichever gesture started the request; both checks are needed because
                // either one may be running.
                if (refreshSale.isRefreshing()) {
                    refreshSale.finishRefresh();
                }
                if (refreshSale.isLoading()) {
                    refreshSale.finishLoadmore();
                }
            }
        }, this);
    }


    /**
     * getSale is only reached from here, after the banner request ends, so the header and the list
     * load in that order. A failed banner request leaves the header as it was.
     */
    private void getRollhead() {
        OkGoUtils.newInstance().getBanner("sale", null, new JsonCallback<LzyResponse<List<BannersBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BannersBean>>> response) {
                LzyResponse<List<BannersBean>> body = response.body();
                bannersBeanList.clear();
                bannersBeanList.addAll(body.data);
                // The header is attached and filled on every banner success, including those
                // reached through load-more.
                mAdapter.setHeaderView(rollHeaderView);
                rollHeaderView.setImgUrlData(bannersBeanList);
                getSale();
            }

            @Override
            public void onError(Response<LzyResponse<List<BannersBean>>> response) {
                super.onError(response);
                // The item list still loads when the banner request fails.
                getSale();
            }
        }, this);
    }

    private void initRecyclerview() {
        rvSale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSale.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter holds the same list object, which is why later updates only change that list
        // and then notify.
        mAdapter = new SaleAdapter(R.layout.item_sale, list);
        rvSale.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the shared list, logged as an analytics event
                // "cheap" with the item's key id, and then opened as a web page with its names and
                // image.
                MpSaleBean saleBean = list.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", saleBean.getKey_id());
                MobclickAgent.onEvent(MpSaleActivity.this, "cheap", map);
                Uimanager.enterWebAc(MpSaleActivity.this, saleBean.getUrl(), saleBean.getName_cn(), saleBean.getName_en(), null, saleBean.getImage(), null, null);
            }
        });
        // Created once here; getRollhead attaches it as the adapter header when banners arrive.
        rollHeaderView = new RollHeaderView(this);
        rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                // position indexes bannersBeanList, which getRollhead refilled with the same data
                // it gave the header.
                BannersBean bannersBean = bannersBeanList.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", bannersBean.getKey_id());
                MobclickAgent.onEvent(MpSaleActivity.this, "cheapBanner", map);
                Uimanager.enterWebAc(MpSaleActivity.this, bannersBean.getUrl(), null, null, null, bannersBean.getImg(), null, null);
            }
        });
        // First load of the screen, at offset 0 with isLoadmore false.
        getRollhead();
    }

    void search(String word) {
        // Follows the same paging and replace-or-append rules as getSale, but runs the "sale"
        // search with the given word.
        OkGoUtils.newInstance().getSearch("sale", word, String.valueOf(offset), new JsonCallback<LzyResponse<List<MpSaleBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MpSaleBean>>> response) {
                LzyResponse<List<MpSaleBean>> body = response.body();
                if (!isLoadmore) {
                    list.clear();
                }
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MpSaleBean>>> response) {
                super.onError(response);
                // As in getSale, a failed load-more moves the page back, so the next load-more
                // asks for the same page again.
                if (isLoadmore) {
                    offset = offset - 1;
                }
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


}

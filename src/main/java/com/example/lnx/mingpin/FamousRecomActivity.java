/*
 * Shows a paged product list under a rotating banner header, with search, pull-to-refresh and
 * load-more. The first load, a refresh and closing the search all reset to page 0 and call
 * getRollhead, which loads the banners and then calls getFamousRecom for the feed. Submitting a
 * query calls search instead. Load-more raises offset and repeats whichever request isQuery
 * selects. Both list requests share list, offset and isLoadmore: a reply replaces the list or
 * appends to it, and a failed load-more moves offset back one page.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.RecomAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.BannersBean;
import com.example.lnx.mingpin.bean.MpRecomBean;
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

public class FamousRecomActivity extends BaseActivity {

    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.refresh_recom)
    SmartRefreshLayout refreshRecom;
    /**
     * Built on the same list instance as the field below, so every change to list must be made in
     * place and followed by a notify call.
     */
    private RecomAdapter mAdapter;
    /**
     * Backs the adapter and is read by position in the item click handler, so replies clear and
     * refill it rather than assigning a new list.
     */
    private List<MpRecomBean> list;
    /**
     * Holds the last submitted query so that load-more in search mode can ask for the next page of
     * that query.
     */
    private String searchtext;
    /**
     * When true, a successful reply is appended instead of replacing the list, and a failed reply
     * moves offset back one page.
     */
    private boolean isLoadmore;
    /**
     * Makes load-more call search(searchtext) instead of the banner-then-feed chain.
     */
    private boolean isQuery;
    /**
     * Page index rather than item count: each load-more adds one, and refresh, a new search or
     * closing search resets it to 0. It is sent to the server as a string, e.g. "2" for the third page.
     */
    private int offset = 0;
    private RollHeaderView rollHeaderView;
    /**
     * Read by banner click position and refilled in place on each banner reply.
     */
    private List<BannersBean> bannersBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_recom);
        ButterKnife.bind(this);
        // Both lists must exist before initRecyclerview, which hands list to the adapter and
        // starts the first banner request.
        list = new ArrayList<>();
        bannersBeanList = new ArrayList<>();
        initRecyclerview();
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainHeader.setText("新品推荐");
        searchview.setSubmitButtonEnabled(true);
        searchview.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search goes back to page 0 of the unfiltered feed and replaces the
                // list. Returning false still lets the SearchView run its own close handling.
                offset = 0;
                isQuery = false;
                isLoadmore = false;
                getRollhead();
                return false;
            }
        });
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query always starts at page 0 and replaces the list. The query is stored
                // so load-more can continue it. Returning false lets the SearchView also run its
                // default submit action.
                isQuery = true;
                isLoadmore = false;
                offset = 0;
                searchtext = query;
                search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never sends a request; only submitting does.
                return false;
            }
        });
        refreshRecom.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // Pull-to-refresh always leaves search mode, even if query text is still shown, and
               // reloads banners and page 0 of the feed.
               isQuery = false;
               isLoadmore = false;
               offset = 0;
                getRollhead();
            }
        });
        refreshRecom.setEnableLoadmore(true);
        refreshRecom.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // offset is raised before the request. For example, with page 0 shown, load-more
                // sends "1", and a failure sets it back to 0. In feed mode the banners are also
                // fetched again before the page is appended.
                isLoadmore = true;
                offset++;
                if (isQuery) search(searchtext);
                else getRollhead();
            }
        });
    }

    private void initRecyclerview() {
        rvRecom.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvRecom.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The adapter is given the activity's list instance itself, which is why replies change it
        // in place.
        mAdapter = new RecomAdapter(R.layout.item_recom, list);
        rvRecom.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MpRecomBean mpRecomBean = list.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", mpRecomBean.getKey_id());
                // Logs an analytics event with the item's key id before opening its page.
                MobclickAgent.onEvent(FamousRecomActivity.this, "newProduct", map);
                Uimanager.enterWebAcShopslist(FamousRecomActivity.this, mpRecomBean.getUrl(),
                        mpRecomBean.getName_cn(), mpRecomBean.getName_en(), null, mpRecomBean.getImage(), "ding", mpRecomBean.getKey_id(),mpRecomBean);
            }
        });
        // A single header view is reused across loads. getRollhead attaches it to the adapter only
        // after a banner reply succeeds.
        rollHeaderView = new RollHeaderView(this);
        rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                BannersBean bannersBean = bannersBeanList.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", bannersBean.getKey_id());
                MobclickAgent.onEvent(FamousRecomActivity.this, "newProductBanner", map);
                Uimanager.enterWebAc(FamousRecomActivity.this, bannersBean.getUrl(), null, null, null, bannersBean.getImg(), null, null);
            }
        });
        // Starts the first load; the feed request follows the banner reply.
        getRollhead();
    }

    private void getFamousRecom() {
        // The page index goes out as a string, so offset 2 is sent as "2".
        OkGoUtils.newInstance().getRecom(null, String.valueOf(offset), new JsonCallback<LzyResponse<List<MpRecomBean>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<MpRecomBean>>> response) {
                LzyResponse<List<MpRecomBean>> body = response.body();
                // Example: after a refresh that returns 10 items the list holds those 10, and a
                // following load-more that returns 10 more brings it to 20.
                if (!isLoadmore) list.clear();
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MpRecomBean>>> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (isLoadmore) offset--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the indicator that is running is stopped. A refresh spinner and a load-more
                // footer are handled separately.
                if (refreshRecom.isRefreshing()) refreshRecom.finishRefresh();
                if (refreshRecom.isLoading()) refreshRecom.finishLoadmore();
            }
        }, this);
    }

    /**
     * The feed fetch follows the banner response. If the banner request fails, the header is left
     * as it was and the feed is still requested.
     */
    private void getRollhead() {
        OkGoUtils.newInstance().getBanner("recom",null,new JsonCallback<LzyResponse<List<BannersBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BannersBean>>> response) {
                LzyResponse<List<BannersBean>> body = response.body();
                // The old banners are dropped and the new ones are handed to the header view,
                // whose click positions index this list.
                bannersBeanList.clear();
                bannersBeanList.addAll(body.data);
                mAdapter.setHeaderView(rollHeaderView);
                rollHeaderView.setImgUrlData(bannersBeanList);
                // The feed request is sent only once the banner reply arrives, so it reads
                // isLoadmore and offset as they are at that moment.
                getFamousRecom();
            }

            @Override
            public void onError(Response<LzyResponse<List<BannersBean>>> response) {
                super.onError(response);
                getFamousRecom();
            }
        },this);
    }
    void search(String word){
        // Asks for one page of results for the word under the same "recom" key used for banners,
        // with the current offset as the page.
        OkGoUtils.newInstance().getSearch("recom",word,String.valueOf(offset), new JsonCallback<LzyResponse<List<MpRecomBean>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<MpRecomBean>>> response) {
                LzyResponse<List<MpRecomBean>> body = response.body();
                // Same rule as the feed: replace on a new search, append on load-more.
                if (!isLoadmore) list.clear();
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MpRecomBean>>> response) {
                super.onError(response);
                // Moves offset back so the next load-more asks for the same page of the query
                // again.
                if (isLoadmore) offset--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever refresh or load-more indicator is still running after the search
                // reply.
                if (refreshRecom.isRefreshing()) refreshRecom.finishRefresh();
                if (refreshRecom.isLoading()) refreshRecom.finishLoadmore();
            }
        },this);
    }
}

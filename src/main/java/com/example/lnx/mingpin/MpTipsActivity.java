/*
 * Shows a paged list of tips with pull-to-refresh and load-more, and opens a tip's web page when
 * its row is tapped. getTips sends offset as the page number. On success it either replaces the
 * shared list or appends to it, depending on isLoadmore, and then notifies the adapter, which
 * wraps the same list. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.TipsAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.MpTipsBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MpTipsActivity extends BaseActivity {

  @BindView(R.id.rv_tips)
  RecyclerView rvTips;
  @BindView(R.id.login_back)
  ImageView loginBack;
  @BindView(R.id.main_header)
  TextView mainHeader;
  @BindView(R.id.setting_friend)
  ImageView settingFriend;
  @BindView(R.id.refresh_tips)
  SmartRefreshLayout refreshTips;
  private List<MpTipsBean> list;
  private TipsAdapter mAdapter;
  /**
   * Page number sent with getTips: 0 is the first page and each load-more adds one.
   */
  private int offset;
  /**
   * True for a load-more request, so its page is appended instead of replacing the list.
   */
  private boolean isLoadmore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mp_tips);
    ButterKnife.bind(this);
    list = new ArrayList<>();
    // initRv runs before getTips so the adapter exists when the first page arrives; offset and
    // isLoadmore start at their defaults, 0 and false.
    initRv();
    getTips();
    mainHeader.setText("名品贴士");
    settingFriend.setVisibility(View.GONE);
    loginBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    refreshTips.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh goes back to page 0 and replaces the list.
        isLoadmore = false;
        offset = 0;
        getTips();
      }
    });
    refreshTips.setEnableLoadmore(true);
    refreshTips.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        isLoadmore = true;
        // Example: with pages 0 and 1 loaded, offset becomes 2 and "2" is requested.
        offset = offset + 1;
        getTips();
      }
    });

  }

  private void initRv() {
    rvTips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mAdapter = new TipsAdapter(R.layout.item_tips, list);
    rvTips.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    rvTips.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the shared list that the adapter displays.
        MpTipsBean mpTipsBean = list.get(position);
        Uimanager.enterWebAc(MpTipsActivity.this, mpTipsBean.getUrl(), null, null, null, mpTipsBean.getImage(), null, null);
      }
    });
  }

  void getTips() {
    OkGoUtils.newInstance().getTips(null, String.valueOf(offset), new JsonCallback<LzyResponse<List<MpTipsBean>>>() {
      @Override
      public void onSuccess(Response<LzyResponse<List<MpTipsBean>>> response) {
        LzyResponse<List<MpTipsBean>> body = response.body();
        if (!isLoadmore) {
          list.clear();
        }
        list.addAll(body.data);
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Ends whichever indicator is running. The first load from onCreate started neither, so
        // both checks do nothing then.
        if (refreshTips.isRefreshing()) {
          refreshTips.finishRefresh();
        }
        if (refreshTips.isLoading()) {
          refreshTips.finishLoadmore();
        }
      }
    }, this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels pending requests tagged with this activity, the same tag that getTips passes.
    OkGoUtils.newInstance().cancelBytag(this);
  }
}

/*
 * Shows the brand stories in one list with an alphabetic side index and section headers, loaded
 * once when the screen opens. The same list object is shared by the adapter, the suspension
 * decoration and the index bar. getMinpinStory refills that list in place, and setData hands it
 * again to all three before the list redraws. initRecyclerview runs before the request so the
 * adapter, decoration and layout manager exist when the data arrives.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lnx.mingpin.adapter.MpAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.MpStoryBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class MpStoryActivity extends BaseActivity {

  @BindView(R.id.login_back)
  ImageView loginBack;
  @BindView(R.id.main_header)
  TextView mainHeader;
  @BindView(R.id.setting_friend)
  ImageView settingFriend;
  @BindView(R.id.rv_mpstory)
  RecyclerView rvMpstory;
  @BindView(R.id.indexBar)
  IndexBar indexBar;
  @BindView(R.id.tvSideBarHint)
  TextView tvSideBarHint;
  private List<MpStoryBean> list;
  private MpAdapter mAdapter;
  private LinearLayoutManager mManager;
  private SuspensionDecoration mDecoration;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ming_pin);
    ButterKnife.bind(this);

    list = new ArrayList<>();

    mainHeader.setText("名品故事");
    settingFriend.setVisibility(View.GONE);
    loginBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back starts MMPPActivity instead of finishing this screen.
        Intent intent = new Intent(MpStoryActivity.this, MMPPActivity.class);
        startActivity(intent);
      }
    });
    initRecyclerview();
    getMinpinStory();
  }

  private void initRecyclerview() {

    // The layout manager and decoration are kept in fields: the index bar is given the manager
    // below, and setData updates the decoration later.
    rvMpstory.setLayoutManager(mManager = new LinearLayoutManager(this));
    mAdapter = new MpAdapter(this, list);
    rvMpstory.setAdapter(mAdapter);
    rvMpstory.addItemDecoration(mDecoration = new SuspensionDecoration(this, list));
    indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
        .setNeedRealIndex(true)
        .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

  }

  void setData() {
    // The index bar is given the data and redrawn first, then the adapter and decoration are
    // updated, so all three match before the list refreshes.
    indexBar.setmSourceDatas(list)//设置数据
        .invalidate();
    mAdapter.setDatas(list);
    mDecoration.setmDatas(list);
    mAdapter.notifyDataSetChanged();
  }

  private void getMinpinStory() {
    OkGoUtils.newInstance().getStory(null, new JsonCallback<LzyResponse<List<MpStoryBean>>>() {
      @Override
      public void onSuccess(Response<LzyResponse<List<MpStoryBean>>> response) {
        LzyResponse<List<MpStoryBean>> body = response.body();
        // Only success is handled here, and it replaces the whole list because this screen has no
        // paging.
        list.clear();
        list.addAll(body.data);
        setData();
      }
    } , "");
  }
}

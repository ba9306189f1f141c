/*
 * Favourites screen: it fetches the current user's saved items page by page and shows them in a
 * RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets offset to 0 and replaces the
 * rows. Load-more advances offset by one and appends. Both go through getSaveData, and the
 * isLoadmore flag tells its callback which of the two to do. The adapter is built on the same list
 * the callback fills, so notifyDataSetChanged is enough to redraw. Item taps open a web screen,
 * and requests still tagged with this fragment are cancelled when its view is destroyed.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.SaveAdapter;
import com.example.lnx.mingpin.bean.MMPPBean;
import com.example.lnx.mingpin.bean.UserFavBean;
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

import java.util.ArrayList;
import java.util.List;

public class SaveFragment extends Fragment {
    /**
     * Returned by bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.rv_save)
    RecyclerView rvSave;
    @BindView(R.id.refresh_save)
    SmartRefreshLayout refreshSave;
    private SaveAdapter mAdapter;
    /**
     * A page index, not an item count: each load-more adds one, a failed load-more takes it back,
     * and a refresh resets it to 0.
     */
    private int offset = 0;
    /**
     * The adapter and the network callback share this instance, so it is only cleared and appended
     * to, never replaced.
     */
    private List<MMPPBean> list;
    /**
     * Set by whichever listener started the request. The reply reads it to choose between
     * replacing and appending.
     */
    private boolean isLoadmore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GlideApp.with(this).load(R.drawable.firstperson1).into(loginBack);
        mainHeader.setText("收藏");
        settingFriend.setVisibility(View.GONE);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getPaneLayout().openPane();
            }
        });
        refreshSave.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                isLoadmore = false;
                getSaveData();
            }
        });
        refreshSave.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                offset++;
                isLoadmore = true;
                getSaveData();
            }
        });
        // Created before initRecv so the adapter receives this instance.
        list = new ArrayList<>();
        initRecv();
        // The first load runs with offset 0 and isLoadmore false, so it fills the empty list.
        getSaveData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "setUserVisibleHint: ");
        if (isVisibleToUser) {
            // autoRefresh runs the refresh listener above, which resets to the first page and
            // replaces the rows.
            refreshSave.autoRefresh();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page through the same refresh listener.
        refreshSave.autoRefresh();
        Log.e("TAG", "onResume: aaaaaaa");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("TAG", "onHiddenChanged: ");
    }

    private void initRecv() {
        rvSave.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SaveAdapter(R.layout.item_savefra, list);
        rvSave.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvSave.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped entry by position from the shared list and passes its url,
                // names, image and key_id to Uimanager.enterWebAc, with "saved" as the source.
                MMPPBean mmppBean = list.get(position);
                Uimanager.enterWebAc(getActivity(), mmppBean.getUrl(), mmppBean.getName_cn(),
                        mmppBean.getName_en(), null, mmppBean.getImage(), "saved", mmppBean.getKey_id());
            }
        });
    }

    private void getSaveData() {
        // Reads the user id from the "userid" preference. It is null if never stored and is sent
        // as is.
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        UserFavBean userFavBean = new UserFavBean();
        userFavBean.setUser_id(userid);
        userFavBean.setOffset(String.valueOf(offset));
        OkGoUtils.newInstance().getUserFav(userFavBean, new JsonCallback<LzyResponse<List<MMPPBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MMPPBean>>> response) {
                LzyResponse<List<MMPPBean>> body = response.body();
                // With two pages loaded, a refresh clears the list first, leaving only the new
                // first page. A load-more keeps the rows and appends the next page.
                if (!isLoadmore) {
                    list.clear();
                }
                list.addAll(body.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<LzyResponse<List<MMPPBean>>> response) {
                super.onError(response);
                String message = response.getException().getMessage();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                // Rolls the page index back so the next load-more asks for the same page again:
                // offset goes 2→3, the request fails, and it returns to 2.
                if (isLoadmore) offset--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error. Both indicators are stopped because
                // either one may have started the request.
                refreshSave.finishRefresh();
                refreshSave.finishLoadmore();
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();
    }
}

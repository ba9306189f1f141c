/*
 * Home screen fragment that shows a banner carousel, a vertical list of tappable images, and four
 * entry tiles that open other screens. Loading is a two-step chain: lunbo requests the "home"
 * banners and, from its onFinish, calls getLinearContent, which requests the image list and
 * rebuilds linearContent from it. Pull-to-refresh reruns the same chain. The refresh spinner is
 * only stopped in the list request's onFinish, so it stays up until both requests are done. Both
 * requests are tagged with the fragment, which lets onDestroyView cancel them before the
 * ButterKnife views are unbound.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.lnx.mingpin.bean.BannersBean;
import com.example.lnx.mingpin.bean.HomeBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.example.lnx.mingpin.widget.RollHeaderView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouyeFragment extends Fragment {
    /**
     * Kept from onCreateView so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_mpstory)
    LinearLayout tvMpstory;

    @BindView(R.id.rollview)
    RollHeaderView rollview;
    @BindView(R.id.tv_xprecom)
    LinearLayout tvXprecom;
    @BindView(R.id.mpsale)
    LinearLayout mpsale;
    @BindView(R.id.mptips)
    LinearLayout mptips;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.refresh_shoye)
    SmartRefreshLayout refreshShoye;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;

    /**
     * Backs the image list; click handlers index into it at click time, so it must stay in the
     * same order as the child views of linearContent.
     */
    private List<HomeBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        // Views are bound here, so code touching the bound fields must run after onCreateView
        // returns, as onViewCreated does.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the banner request, which in turn starts the list request once it finishes.
        lunbo();
        GlideApp.with(this).load(R.drawable.firstperson1).into(loginBack);
        mainHeader.setText("欧洲名品汇");
        GlideApp.with(this).load(R.drawable.xinxi).into(settingFriend);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host activity to be MainActivity; any other host throws a
                // ClassCastException on this click.
                MainActivity activity = (MainActivity) getActivity();
                activity.getPaneLayout().openPane();
            }
        });
        refreshShoye.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-runs the whole chain; the refresh indicator is closed later by
                // getLinearContent's onFinish, not here.
                lunbo();

            }
        });
        settingFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AboutActivity.class);
                    startActivity(intent);
            }
        });
    }



        /**
         * Holds the current banners; the carousel click listener reads it by position, so it is
         * refilled in place rather than replaced.
         */
        private List<BannersBean> bannerEntityList = new ArrayList<>();

        private void getLinearContent() {
            OkGoUtils.newInstance().getHome(null, null, new JsonCallback<LzyResponse<List<HomeBean>>>() {


                @Override
                public void onSuccess(Response<LzyResponse<List<HomeBean>>> response) {
                    LzyResponse<List<HomeBean>> body = response.body();

                    // Clearing before adding, together with removeAllViews below, makes each
                    // refresh replace the list instead of appending to it; for example a reply of
                    // three items leaves exactly three ImageViews tagged 0, 1 and 2.
                    data.clear();
                    data.addAll(body.data);
                    linearContent.removeAllViews();
                    for (int i = 0; i < data.size(); i++) {
                        ImageView iv = new ImageView(getActivity());
                        // Full width with natural height, so fitCenter scales each image to the
                        // column width, with 10 px padding around it.
                        iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        iv.setPadding(10, 10, 10, 10);
                        try {
                            // A malformed image address only logs the stack trace; the ImageView
                            // is still tagged and added, so it stays blank but clickable and
                            // positions still line up with data.
                            GlideApp.with(getActivity()).load(new URL(data.get(i).getImage())).fitCenter().transform(new RoundedCorners(40)).into(iv);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        // Each image keeps its index as its tag, under a key because Glide holds
                        // the plain tag. The click handler looks up data by that index when
                        // clicked, so it gets whatever HomeBean is at that position in the current
                        // list.
                        iv.setTag(R.id.linear_content, i);
                        linearContent.addView(iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int positon = (int) v.getTag(R.id.linear_content);
                                Log.e("TAG", "onClick: " + positon);
                                HomeBean homeBean = data.get(positon);
                                // Opens the web screen with the item's link and image, passing
                                // null for the other fields.
                                Uimanager.enterWebAc(getActivity(), homeBean.getUrl(), null, null, null, homeBean.getImage(), null, null);
                            }
                        });
                    }

                }

                @Override
                public void onError(Response<LzyResponse<List<HomeBean>>> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Only finishes the indicator when a pull-to-refresh started it, since the
                    // first load from onViewCreated runs without one.
                    if (refreshShoye.isRefreshing()) {
                        refreshShoye.finishRefresh();
                    }
                }
            }, this);
        }

        private void lunbo() {
            // The tag passed as the last argument is the fragment itself, matching the cancelBytag
            // call in onDestroyView.
            OkGoUtils.newInstance().getBanner("home", null, new JsonCallback<LzyResponse<List<BannersBean>>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<List<BannersBean>>> response) {
                            Log.e("TAG", "onSuccess: " + response.code() );
                            // Refilled in place so the click listener set below keeps seeing the
                            // current banners.
                            bannerEntityList.clear();
                            bannerEntityList.addAll(response.body().data);
                            if (bannerEntityList != null) {
                                rollview.setImgUrlData(bannerEntityList);
                            }
                            // The listener is set again on each successful load and looks up the
                            // banner by the clicked position in bannerEntityList.
                            rollview.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                                @Override
                                public void HeaderViewClick(int position) {
                                    BannersBean bannersBean = bannerEntityList.get(position);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("keyid", bannersBean.getKey_id());
                                    // Sends a "homeBanner" analytics event carrying the banner's
                                    // key id before opening its link.
                                    MobclickAgent.onEvent(getActivity(), "homeBanner", map);
                                    Uimanager.enterWebAc(getActivity(), bannersBean.getUrl(), null, null, null, bannersBean.getImg(), null, null);
                                }
                            });
                        }


                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Chained from onFinish rather than onSuccess, which in OkGo runs
                            // after either outcome, so the image list still loads when the banner
                            // request fails.
                            getLinearContent();
                        }

                    }

                    , this);


        }

    private void gotoWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        if (url != null) {
            Log.d("URLL", url);
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();

    }

    /**
     * One handler for the four entry tiles; each id opens its own activity through the shared
     * intent, and any other id does nothing.
     */
    @OnClick({R.id.tv_mpstory, R.id.tv_xprecom,R.id.mpsale, R.id.mptips})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_mpstory:
                intent.setClass(getActivity(), MMPPActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_xprecom:
                intent.setClass(getActivity(), FamousRecomActivity.class);
                startActivity(intent);
                break;
            case R.id.mpsale:
                intent.setClass(getActivity(), MpSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.mptips:
                intent.setClass(getActivity(), MpTipsActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows a category list beside a banner and an indexed three-column grid of series for the chosen
 * category. onViewCreated sets up both lists, then requests the categories and, separately, the
 * banners. Each banner reply starts getCategoryDetail, which loads the series for id_category and
 * then calls getData to refresh the grid and the banner view. Tapping a category selects it,
 * stores its key id and runs the banner-then-series chain again. Requests are passed the fragment,
 * which onDestroyView passes to cancelBytag before the views are unbound.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.CategoryAdapter;
import com.example.lnx.mingpin.adapter.FenleiDetailAdapter;
import com.example.lnx.mingpin.bean.BannersBean;
import com.example.lnx.mingpin.bean.FamousCategoryBean;
import com.example.lnx.mingpin.bean.FenleiDetailBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.example.lnx.mingpin.widget.RollHeaderView;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class FenleiFragment extends Fragment {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    Unbinder unbinder;
    @BindView(R.id.indexlayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.rollview)
    RollHeaderView rollview;
    private List<FamousCategoryBean> categorylist;
    /**
     * Starts null, so the first banner and series requests are sent before any category is tapped.
     * It changes only when a category is tapped.
     */
    private String id_category=null;

    /**
     * Handed to the grid adapter in initDetailRv and later refilled in place by getCategoryDetail.
     * getData then only calls notifyDataSetChanged on that adapter.
     */
    private List<FenleiDetailBean> detaillist;
    private FenleiDetailAdapter fenleiadapter;
    private CategoryAdapter categoryAdapter;
    private BannerHeaderAdapter bannerHeaderAdapter;
    private LinearLayoutManager mManager;
    /**
     * Read by banner click position. It is created in onCreateView and refilled in place by each
     * banner reply.
     */
    private List<BannersBean> bannerEntityList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mingpin, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        bannerEntityList = new ArrayList<>();

        // Loads a drawable into the back button's ImageView through GlideApp.
        GlideApp.with(this).load(R.drawable.firstperson1).into(loginBack);
        mainHeader.setText("名品分类");
        settingFriend.setVisibility(View.GONE);
        // The button opens the host's pane. The cast means the host activity must be a
        // MainActivity.
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getPaneLayout().openPane();
            }
        });
        return view;
    }

    void initDetailRv() {
        //开启快速索引条
        indexableLayout.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Shows the index letter overlay in the centre while the index bar is used.
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setIndexBarVisibility(true);
        RecyclerView recyclerView = indexableLayout.getRecyclerView();
        // setHasFixedSize tells the RecyclerView that changes to its content do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        fenleiadapter = new FenleiDetailAdapter(getActivity());
        indexableLayout.setAdapter(fenleiadapter);
        // Hands over the list while it is still empty; getCategoryDetail fills it later.
        fenleiadapter.setDatas(detaillist);
        fenleiadapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FenleiDetailBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FenleiDetailBean entity) {
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", entity.getKey_id());
                // Logs an analytics event with the series key id before opening its page.
                MobclickAgent.onEvent(getActivity(), "proTypes", map);
                Uimanager.enterWebAc(getActivity(), entity.getUrl(), entity.getName_cn(), entity.getName_en(), null, entity.getLogo(), "save", entity.getKey_id());
            }
        });
    }

    /**
     * Last step of the banner-then-series chain. It runs only after both replies have succeeded.
     */
    void getData(Object headlist) {
        fenleiadapter.notifyDataSetChanged();
        if (bannerEntityList != null) rollview.setImgUrlData(bannerEntityList);
        // The listener reads bannerEntityList when clicked, so each click uses the latest banners.
        rollview.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                BannersBean bannersBean = bannerEntityList.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("keyid", bannersBean.getKey_id());
                MobclickAgent.onEvent(getActivity(), "typeBanner", map);
                Uimanager.enterWebAc(getActivity(), bannersBean.getUrl(), null, null, null, bannersBean.getImg(), null, null);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before the adapters are built from them and before initDetailRv
        // hands detaillist over.
        detaillist = new ArrayList<>();
        categorylist = new ArrayList<>();
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        categoryAdapter = new CategoryAdapter(R.layout.item_category, categorylist);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the category text view are handled; other child views fall through
                // to the default case.
                switch (view.getId()) {
                    case R.id.tv_category:
                        // Single selection: tapping position 2 of 5 marks index 2 selected and
                        // clears the other four.
                        for (int i = 0; i < categorylist.size(); i++) {
                            if (position == i) categorylist.get(i).setSelected(true);
                            else categorylist.get(i).setSelected(false);
                        }
                        adapter.notifyDataSetChanged();
                        // The stored id is read by both getRollData and getCategoryDetail when
                        // they build their requests.
                        id_category = categorylist.get(position).getKey_id();
                        getRollData();
                        break;
                    default:
                        break;
                }
            }
        });
        // initDetailRv runs before any request so that fenleiadapter exists when getData is
        // called. The category request and the banner chain are not ordered against each other.
        initDetailRv();
        getCategory();
        getRollData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();
    }

    /**
     * Header adapter for the indexed layout, with one fixed view type. It inflates the banner
     * header layout, and its bind step only writes to the log.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            // The same constant is returned for every header item.
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_contact_banner, parent, false);
            Log.e("TAG", "onCreateContentViewHolder: " );
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            Log.e("TAG", "onCreateContentViewHolder: " + bannerEntityList.size());
        }

        private class VH extends RecyclerView.ViewHolder {
            RollHeaderView headerView;

            public VH(View itemView) {
                super(itemView);
                // Keeps the RollHeaderView found in the inflated header layout.
                headerView = itemView.findViewById(R.id.header);
            }
        }
    }

    void getCategory() {
        OkGoUtils.newInstance().getCategory(null, new JsonCallback<LzyResponse<List<FamousCategoryBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FamousCategoryBean>>> response) {
                LzyResponse<List<FamousCategoryBean>> body = response.body();
                // Rebuilds the list with an extra first entry, marked selected, placed before the
                // server's categories. For example, 4 categories from the server give 5 rows with
                // index 0 selected. That first entry is not given a key id here.
                categorylist.clear();
                FamousCategoryBean allCategory = new FamousCategoryBean();
                allCategory.setSelected(true);
                allCategory.setName("全部");
                categorylist.add(allCategory);
                categorylist.addAll(body.data);
                categoryAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    void getCategoryDetail(final Object rolllist) {
        // Reads id_category when the request is sent, so the latest tapped category is used.
        OkGoUtils.newInstance().getSeries(id_category, new JsonCallback<LzyResponse<List<FenleiDetailBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FenleiDetailBean>>> response) {
                LzyResponse<List<FenleiDetailBean>> body = response.body();
                detaillist.clear();
                detaillist.addAll(body.data);
                // Passes the banner list on to getData.
                getData(rolllist);
            }
        }, this);
    }
    void getRollData(){
        // Asks for the banners under the "cate" key for the current category id.
        OkGoUtils.newInstance().getBanner("cate",id_category,new JsonCallback<LzyResponse<List<BannersBean>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<BannersBean>>> response) {
                LzyResponse<List<BannersBean>> body = response.body();
                bannerEntityList.clear();
                bannerEntityList.addAll(body.data);
                // The series request is sent only from this success handler, so the grid changes
                // only after the banners have loaded.
                getCategoryDetail(body.data);
            }
        },this);
    }
}

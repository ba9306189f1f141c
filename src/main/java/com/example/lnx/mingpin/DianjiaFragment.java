/*
 * Lists shops grouped by city in a three-column grid. The user can search shops or filter by a
 * city chosen from a drop-down popup, and a tapped shop's page opens in a web screen.
 * onViewCreated creates the shared lists, builds the grid and search box, and calls getShop. Each
 * getShop reply rebuilds the sectioned rows through getSeclist, may add cities to areaList, and
 * rebuilds the popup. Choosing a city stores it in city and calls getShop again, while search
 * replaces the grid without touching city or the popup.
 */
package com.example.lnx.mingpin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.AreaAdapter;
import com.example.lnx.mingpin.adapter.ShopAdapter;
import com.example.lnx.mingpin.bean.FamousShopBean;
import com.example.lnx.mingpin.bean.MySection;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DianjiaFragment extends Fragment {
    /**
     * Raw server groups; each holds a city and its shops.
     */
    private List<FamousShopBean> list;
    /**
     * Flattened header and shop rows that ShopAdapter displays. They are rebuilt from list after
     * every reply.
     */
    private List<MySection> seclist;
    private ShopAdapter sectionAdapter;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    Unbinder unbinder;
    @BindView(R.id.rv_dianjia)
    RecyclerView rvDianjia;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_areaselect)
    ImageView ivAreaselect;
    /**
     * City filter sent with getShop. It stays null until a city other than the first area entry is
     * chosen.
     */
    private String city=null;
    /**
     * Tracks whether the area drop-down is open, so clicking the area label toggles it. The
     * popup's dismiss listener resets it.
     */
    private boolean isShowSelect;
    /**
     * Created only after a getShop reply arrives, so area clicks before then do nothing.
     */
    private PopupWindow popupWindow;
    private RecyclerView areaRecyclerView;
    private AreaAdapter areaAdapter;
    /**
     * Popup choices: the all-cities entry first, then cities taken from server replies.
     */
    private List<String> areaList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        unbinder = ButterKnife.bind(this, view);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getPaneLayout().openPane();
            }
        });
        mainHeader.setText("名品店家");
        GlideApp.with(this)
                .load(R.drawable.firstperson1)
                .into(loginBack);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        seclist = new ArrayList<>();
        areaList = new ArrayList<>();
        // Added before any fetch so it stays at index 0, the entry that initPopup maps to a null
        // city.
        areaList.add("全部");
        initView();
        getShop();
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    private void initView() {
        rvDianjia.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        sectionAdapter = new ShopAdapter(R.layout.item_categorydetail, R.layout.item_shophead, seclist);
        rvDianjia.setAdapter(sectionAdapter);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySection mySection = seclist.get(position);
                // Header rows carry only a city title, so taps on them are ignored.
                if (!mySection.isHeader) {
                    FamousShopBean.ShopBean shop = mySection.t;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("keyid", shop.getKey_id());
                    MobclickAgent.onEvent(getActivity(), "shop", map);
                    String urlStr = shop.getUrl();
                    // Each of the two numbers falls in 100..999, because Math.random() returns a
                    // value in [0, 1).
                    int random1 = (int) (Math.random() * 900 + 100);
                    int random2 = (int) (Math.random() * 900 + 100);
                    String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
                    if (!TextUtils.isEmpty(userid)){
                        // Wraps the user id between the two numbers. For example, 123, id 42 and
                        // 456 make the URL end in ?ukey=12342456. A logged-out user gets the bare
                        // URL.
                        urlStr += "?ukey="+random1+userid+random2;
                    }
                    Log.e("TAG", "onItemClick: "+urlStr );
                    Uimanager.enterWebAc(getActivity(), urlStr, shop.getName_cn(), shop.getName_en(), shop.getLocation(), shop.getImage(), "dianjia", null);
                }
            }
        });
        searchview.setSubmitButtonEnabled(true);
        searchview.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search box reloads the shop list with the current city filter,
                // replacing any search result.
                getShop();
                return false;
            }
        });
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
    void search(String word) {
        // Always asks for offset "0" and replaces the whole grid. areaList and the popup keep
        // whatever the last getShop built.
        OkGoUtils.newInstance().getSearch("shop", word, "0", new JsonCallback<LzyResponse<List<FamousShopBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FamousShopBean>>> response) {
                LzyResponse<List<FamousShopBean>> body = response.body();
                list.clear();
                list.addAll(body.data);
                seclist.clear();
                seclist.addAll(getSeclist(list));
                sectionAdapter.notifyDataSetChanged();
            }
        },this);
    }

    void getShop(){
        OkGoUtils.newInstance().getShop(null, city, new JsonCallback<LzyResponse<List<FamousShopBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FamousShopBean>>> response) {
                LzyResponse<List<FamousShopBean>> body = response.body();
                list.clear();
                list.addAll(body.data);
                seclist.clear();
                seclist.addAll(getSeclist(list));
                sectionAdapter.notifyDataSetChanged();
                // Appends the reply's cities only when areaList is no longer than that list. On
                // the first load, 1 <= 5 cities, so the size becomes 6. A later load filtered to
                // one city gives 6 <= 1, which is false, so nothing is added.
                if (areaList.size()<=getAreaList(list).size()){
                    areaList.addAll(getAreaList(list));
                }
                Log.e("TAG", "asfdsfonSuccess: "+areaList.size());
                // A new PopupWindow and adapter replace the previous ones after every successful
                // load.
                initPopup();
            }
        },this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();
    }

    /**
     * Returns one entry per group, in reply order, and keeps any repeats.
     */
    private List<String> getAreaList(List<FamousShopBean> list) {
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String city = list.get(i).getCity();
            mlist.add(city);
        }
        return mlist;
    }
    /**
     * Each group yields a header row titled with its city, followed by one row per shop. For
     * example, two groups of 3 and 2 shops give 7 rows. The method is static and uses no fragment
     * state.
     */
    static List<MySection> getSeclist(List<FamousShopBean> list) {
        List<MySection> mySectionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MySection mySection = new MySection(true, list.get(i).getCity(), true);
            mySectionList.add(mySection);
            List<FamousShopBean.ShopBean> shop = list.get(i).getShop();
            for (int j = 0; j < shop.size(); j++) {
                mySection = new MySection(shop.get(j));
                mySectionList.add(mySection);
            }
        }
        return mySectionList;
    }

    @OnClick({R.id.tv_area, R.id.iv_areaselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Before the first getShop reply there is no popup, and the click is ignored.
                if (popupWindow != null) {
                    if (!isShowSelect) {
                        tvArea.setSelected(true);
                        ivAreaselect.setImageResource(R.drawable.area2);
                        isShowSelect = true;
                        Log.e("TAG", "onViewClicked: show" );
                        popupWindow.showAsDropDown(tvArea);
                    } else {
                        tvArea.setSelected(false);
                        ivAreaselect.setImageResource(R.drawable.area1);
                        isShowSelect = false;
                        // Dismissing here also fires the dismiss listener, which repeats the same
                        // reset.
                        if (popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        Log.e("TAG", "onViewClicked: dismissssssss" );
                    }
                }
                break;
            case R.id.iv_areaselect:
                // The arrow image is bound for clicks but does nothing.
                break;
        }
    }
    void initPopup() {
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_area, null);
        areaRecyclerView = contentView.findViewById(R.id.rv_area);
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        areaAdapter = new AreaAdapter(R.layout.item_area, areaList);
        areaRecyclerView.setAdapter(areaAdapter);
        areaRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        areaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_itemarea:
                        // Closes the popup first; its dismiss listener then resets the label, the
                        // arrow and isShowSelect.
                        if (popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        city = areaList.get(position);
                        // Picking the all-cities entry clears the filter to null; any other entry
                        // sends that city string to getShop.
                        if (("全部").equals(city)){
                            city = null;
                        }
                        Log.e("TAG", "onItemChildClick: "+ city);
                        getShop();
                        break;
                }
            }
        });
        popupWindow.setContentView(contentView);
        // With a background drawable set, a touch outside the popup dismisses it.
        // setFocusable(false) leaves focus on the fragment's own views.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(false);
        // Runs on every dismissal, including outside touches, so the label, the arrow and
        // isShowSelect stay in step with the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvArea.setSelected(false);
                ivAreaselect.setImageResource(R.drawable.area1);
                isShowSelect = false;
            }
        });
    }
}

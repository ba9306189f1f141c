/*
 * Lets the user pick a shop for a booking from a three-column grid of shops grouped under city
 * headers. The product received in the starting intent is passed along unchanged. Shop data is
 * fetched once in onCreate and flattened into header and shop rows in seclist. A tap on a shop row
 * sends the shop's id and name, along with the product, back to the booking screen and closes this
 * one.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lnx.mingpin.adapter.ShopAdapter;
import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.FamousShopBean;
import com.example.lnx.mingpin.bean.MpRecomBean;
import com.example.lnx.mingpin.bean.MySection;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shops by city for a booking. The tapped shop goes back to the JoindeatilActivity below,
 * which receives it in onNewIntent, together with the MpRecomBean it passed here.
 */
public class ShopChoseActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter and read by the click handler, so it is
     * refilled in place rather than replaced. Positions from the adapter index straight into it.
     */
    private List<MySection> seclist = new ArrayList<>();
    private ShopAdapter sectionAdapter;
    private MpRecomBean mpRecomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_chose);
        // Requires the starting intent to carry a "URL_INFO" bundle; the product read here is only
        // forwarded.
        mpRecomBean = (MpRecomBean) getIntent().getBundleExtra("URL_INFO").getSerializable("MpRecomBean");
        findViewById(R.id.tv_shopchose_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvShopchose = findViewById(R.id.rv_shopchose);
        rvShopchose.setLayoutManager(new GridLayoutManager(this, 3));
        sectionAdapter = new ShopAdapter(R.layout.item_categorydetail, R.layout.item_shophead, seclist);
        rvShopchose.setAdapter(sectionAdapter);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySection mySection = seclist.get(position);
                // Header rows carry no shop and ignore taps.
                if (!mySection.isHeader) {
                    FamousShopBean.ShopBean shop = mySection.t;
                    Intent intent = new Intent(ShopChoseActivity.this, JoindeatilActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP together, an existing JoindeatilActivity in
                    // the back stack has everything above it finished and receives this intent in
                    // onNewIntent instead of being created again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopid", shop.getKey_id());
                    bundle.putString("shopname", shop.getName_cn());
                    bundle.putSerializable("MpRecomBean", mpRecomBean);
                    intent.putExtra("URL_INFO", bundle);
                    startActivity(intent);
                    // Finishing here as well keeps this screen off the stack even if it is not
                    // cleared by the flags above.
                    finish();
                }
            }
        });
        getShop();
    }

    private void getShop() {
        // Callback results arrive on the UI thread, so the adapter can be updated directly inside
        // onSuccess.
        OkGoUtils.newInstance().getShop(null, null, new JsonCallback<LzyResponse<List<FamousShopBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FamousShopBean>>> response) {
                // Clearing first makes a repeated response replace the grid instead of appending
                // to it.
                seclist.clear();
                // Each city becomes a header row followed by its shops, using the same flattening
                // as the shop list fragment.
                seclist.addAll(DianjiaFragment.getSeclist(response.body().data));
                sectionAdapter.notifyDataSetChanged();
            }
        }, this);
    }
}

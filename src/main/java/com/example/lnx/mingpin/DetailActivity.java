/*
 * Shows one order's details, read from the launching intent, in a set of text views, and closes
 * when the back image is tapped. The GoodpriceBean arrives as a Serializable inside a Bundle
 * extra. init copies its fields onto the views each time the activity resumes.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.GoodpriceBean;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @BindView(R.id.tv_detail_message)
    TextView tvDetailMessage;
    @BindView(R.id.tv_detail_passpost)
    TextView tvDetailPasspost;
    @BindView(R.id.tv_detail_namereal)
    TextView tvDetailNamereal;
    @BindView(R.id.tv_detail_phone)
    TextView tvDetailPhone;
    @BindView(R.id.tv_detail_shop)
    TextView tvDetailShop;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    /**
     * Starts as an empty bean and is replaced by the deserialized one in init.
     */
    GoodpriceBean goodpriceBean = new GoodpriceBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Binding again on resume repeats the lookups done in onCreate, so the fields still point
        // at the same views.
        ButterKnife.bind(this);
        init();
    }
    public void init() {
        Intent intent = getIntent();
        // The intent must carry a "URL_INFO" bundle holding a "GoodpriceBean" entry. If the bundle
        // is missing, the next line throws; if the bean is missing, the setText calls below throw.
        Bundle bundle = intent.getBundleExtra("URL_INFO");
        goodpriceBean = (GoodpriceBean) bundle.getSerializable("GoodpriceBean");
        tvDetailName.setText(goodpriceBean.getGood_name_cn());
        tvDetailMessage.setText(goodpriceBean.getRemark());
        tvDetailPasspost.setText(goodpriceBean.getPassport());
        tvDetailNamereal.setText(goodpriceBean.getName());
        tvDetailPhone.setText(goodpriceBean.getPhone());
        tvDetailPrice.setText(goodpriceBean.getGood_price());
        tvDetailTime.setText(goodpriceBean.getStrtime());
        tvDetailShop.setText(goodpriceBean.getShop_name_cn());
        // The address view shows the shop's city field.
        tvDetailAddress.setText(goodpriceBean.getShop_city());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.login_back, R.id.main_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            // Header taps are listened for but have no action.
            case R.id.main_header:
                break;
        }
    }
}

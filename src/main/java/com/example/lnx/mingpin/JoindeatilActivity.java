/*
 * Collects a booking for an item. The name, phone, passport and remark come from text fields, the
 * date comes from a picker dialog, and the item and shop come from the "URL_INFO" bundle of the
 * launching Intent. init reads that bundle on create and again from onNewIntent, so a later Intent
 * with a shop id fills in the shop. Tapping tv_entermap copies every input into goodpriceBean. The
 * order is posted with the "userid" stored in SharedPreferencesUtils only when each required value
 * is filled; otherwise a toast asks for the missing details.
 */
package com.example.lnx.mingpin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lnx.mingpin.base.BaseActivity;
import com.example.lnx.mingpin.bean.GoodpriceBean;
import com.example.lnx.mingpin.bean.MpRecomBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JoindeatilActivity extends BaseActivity {

    String TAG = "JoindeatilActivity";
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.ed_dingdetail_name)
    EditText edDingdetailName;
    @BindView(R.id.ed_dingdetail_phone)
    EditText edDingdetailPhone;
    @BindView(R.id.tv_dingdetail_time)
    TextView tvDingdetailTime;
    @BindView(R.id.ed_dingdetail_post)
    EditText edDingdetailPost;
    @BindView(R.id.tv_dingdetail_shop)
    TextView tvDingdetailShop;
    @BindView(R.id.ly_dingdetail_shop)
    LinearLayout lyDingdetailShop;
    @BindView(R.id.ed_dingdetail_de)
    EditText edDingdetailDe;
    @BindView(R.id.tv_entermap)
    TextView tvEntermap;
    /**
     * Item being booked. init replaces it from the Intent's "MpRecomBean" extra, and so does each
     * shop tap; its key id becomes the order's good id.
     */
    MpRecomBean mpRecomBean = new MpRecomBean();
    /**
     * Reused across submissions, so each submit tap overwrites every field set below before the
     * check runs.
     */
    GoodpriceBean goodpriceBean = new GoodpriceBean();

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    final int DATE_DIALOG = 156;
    int mYear, mMonth, mDay;
    /**
     * Stay empty until a bundle with a non-empty shopid arrives, so the order check fails while no
     * shop has been chosen.
     */
    String shopid = "", shopname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdetail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("tag", "onNewINtent执行了");
        // Replacing the stored Intent lets init and the shop handler, which both call getIntent,
        // read the new bundle instead of the first one.
        setIntent(intent);
        init();
    }

    public void init() {
        Intent intent = this.getIntent();
        // Expects the Intent to carry a "URL_INFO" bundle holding a "shopid" string, because
        // getString's result is compared without a null check.
        Bundle bundle = intent.getBundleExtra("URL_INFO");
        mpRecomBean = (MpRecomBean) bundle.getSerializable("MpRecomBean");

        // An empty shop id leaves any earlier shopid, shopname and shop label as they were.
        if (bundle.getString("shopid").equals("")) {
            Log.d(TAG, "init: " + bundle.getString("shopid"));

        } else {
            shopid = bundle.getString("shopid");
            shopname = bundle.getString("shopname");
            tvDingdetailShop.setText(shopname);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.login_back, R.id.tv_dingdetail_time, R.id.ly_dingdetail_shop, R.id.tv_dingdetail_shop, R.id.tv_entermap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                this.finish();
                break;
            case R.id.tv_dingdetail_time:
                showDialog(DATE_DIALOG);
                break;
            case R.id.ly_dingdetail_shop:
            case R.id.tv_dingdetail_shop:
                // Re-reads the item from the current Intent, so after onNewIntent the chooser gets
                // the latest one.
                Intent intent = this.getIntent();
                Bundle bundle = intent.getBundleExtra("URL_INFO");
                mpRecomBean = (MpRecomBean) bundle.getSerializable("MpRecomBean");
                Uimanager.showshopchose(this, mpRecomBean);
                break;
            case R.id.tv_entermap:
                goodpriceBean.setGood_id(mpRecomBean.getKey_id());
                goodpriceBean.setName(edDingdetailName.getText().toString());
                goodpriceBean.setPhone(edDingdetailPhone.getText().toString());
                goodpriceBean.setStrtime(tvDingdetailTime.getText().toString());
                goodpriceBean.setPassport(edDingdetailPost.getText().toString());
                goodpriceBean.setShop_id(shopid);
                goodpriceBean.setRemark(edDingdetailDe.getText().toString());
                // The remark is optional. The other five values must each be non-empty and must
                // not be the text "null".
                if (isFilled(edDingdetailName.getText().toString()) && isFilled(edDingdetailPhone.getText().toString()) && isFilled(tvDingdetailTime.getText().toString()) && isFilled(edDingdetailPost.getText().toString()) && isFilled(goodpriceBean.getShop_id())) {

                    // The user id falls back to null when nothing is stored under "userid", which
                    // LoginActivity writes only after a successful login.
                    OkGoUtils.newInstance().getorderadd(SharedPreferencesUtils.getInstance().getString("userid", null), goodpriceBean, new JsonCallback<LzyResponse<List<String>>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<List<String>>> response) {
                            Toast.makeText(JoindeatilActivity.this, "预定成功~", Toast.LENGTH_SHORT).show();
                        }


                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    }, this);


                } else {
                    Toast.makeText(this, "请补全预定信息~", Toast.LENGTH_SHORT).show();
                }


        }


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG:
                // Starts the picker on the current day.
                final Calendar calendar = Calendar.getInstance();
                int cyear = calendar.get(Calendar.YEAR);
                int cmonth = calendar.get(Calendar.MONTH);
                int cday = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mYear = year;
                        mMonth = month;
                        mDay = dayOfMonth;
                        // month is zero-based, so one is added: index 0 is shown as 1. No zero
                        // padding is used, so a day of 5 shows as 5.
                        tvDingdetailTime.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
                    }
                }, cyear, cmonth, cday);
                DatePicker datePicker = dialog.getDatePicker();

                final Calendar c = Calendar.getInstance();
                Date today = c.getTime();
                try {
                    // Blocks days before now. Any exception here is ignored, which leaves the
                    // picker without a lower bound.
                    datePicker.setMinDate(today.getTime());
                } catch (Exception e) {

                }
                // Shows the dialog from here; the method returns null for every id.
                dialog.show();

                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns true only when the text is neither empty nor the literal "null". For example, "" and
     * "null" give false, and "abc" gives true.
     */
    public boolean isFilled(String string) {
        if (!string.equals(null) && !string.equals("null") && !string.equals("")) {
            return true;
        } else {
            return false;
        }
    }
}

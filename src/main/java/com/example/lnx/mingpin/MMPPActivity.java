/*
 * Shows a story list fetched from the server in a three-column IndexableLayout grid. onCreate
 * binds the views, sets the title, hides settingFriend, makes the back icon finish the activity,
 * and then requests the data. The success callback refills the shared list, and setData attaches a
 * new MMPPStoryAdapter to it. Tapping an item logs a "story" analytics event with its key id and
 * opens the item's URL through Uimanager.enterWebAc.
 */
package com.example.lnx.mingpin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lnx.mingpin.adapter.MMPPStoryAdapter;
import com.example.lnx.mingpin.bean.MMPPBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class MMPPActivity extends AppCompatActivity {


    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.indexlayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.setting_friend)
    ImageView settingFriend;

    /**
     * Created before the request so the callback can clear and refill it; the adapter receives
     * this same list.
     */
    private List<MMPPBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmpp);
        ButterKnife.bind(this);
        mainHeader.setText("名品故事");
        settingFriend.setVisibility(View.GONE);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMPPActivity.this.finish();
            }
        });
        list = new ArrayList<>();
        getMinpinStory();

    }

    private void getMinpinStory() {

        // Only success is handled here, so setData runs only after a successful response arrives.
        OkGoUtils.newInstance().getStory(null, new JsonCallback<LzyResponse<List<MMPPBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<MMPPBean>>> response) {
                LzyResponse<List<MMPPBean>> body = response.body();
                // Clearing first keeps repeated calls from duplicating items.
                list.clear();
                list.addAll(body.data);
                setData();
            }
        }, "");


    }

    //设置数据
    private void setData() {
        // Each call builds a fresh layout manager and adapter.
        indexableLayout.setLayoutManager(new GridLayoutManager(this,3));
        indexableLayout.setOverlayStyle_Center();
        MMPPStoryAdapter adapter = new MMPPStoryAdapter(this);
        indexableLayout.setAdapter(adapter);
        adapter.setDatas(list);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<MMPPBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, MMPPBean entity) {

                HashMap<String, String> map = new HashMap<String, String>();
                // The event carries the story's key id under "keyid".
                map.put("keyid", entity.getKey_id());
                MobclickAgent.onEvent(MMPPActivity.this, "story", map);


                Uimanager.enterWebAc(MMPPActivity.this, entity.getUrl(), entity.getName_cn(), entity.getName_en(), null, entity.getImage(), "save", entity.getKey_id());

            }
        });
    }
}

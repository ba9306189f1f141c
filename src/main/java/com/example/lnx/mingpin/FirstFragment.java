/*
 * Shows a side menu page whose avatar and logout entry follow the login state kept in
 * SharedPreferences under "userid" and "useravater". onResume reads those keys each time it runs.
 * It is also called by hand when the page becomes visible and after a logout succeeds, so the same
 * refresh covers all three cases. Menu clicks post sticky MsgEvent values 0 to 3 on the default
 * EventBus, or open YudingActivity. Every entry except the first sends a logged-out user to the
 * login screen first. Logout calls the server and, on success, clears the stored user keys before
 * refreshing.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.lnx.mingpin.bean.MsgEvent;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.Uimanager;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class FirstFragment extends Fragment {


    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    /**
     * Holds the bindings made in onCreateView so onDestroyView can release them after cancelling
     * pending requests.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_saved)
    TextView tvSaved;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // Binding must happen before any lifecycle method touches ivHead or tvExit, since they
        // stay null until now.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is shown while already resumed, onResume is not called again by the
        // system, so the refresh is run here. The isResumed check keeps it from running before the
        // views exist.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String avater = SharedPreferencesUtils.getInstance().getString("useravater", null);
        // A missing or empty avatar value shows the bundled default image, cropped to a circle
        // like the remote one.
        if (TextUtils.isEmpty(avater)) {
            GlideApp.with(this)
                    .load(R.drawable.defaulit_avater)
                    .circleCrop()
                    .into(ivHead);
        } else {
            // A stored avatar is loaded as given, with the default image both while loading and
            // when loading fails.
            GlideApp.with(this)
                    .load(avater)
                    .placeholder(R.drawable.defaulit_avater)
                    .error(R.drawable.defaulit_avater)
                    .circleCrop()
                    .into(ivHead);
        }
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        // Logout is offered only while a user id is stored. For example, after userout clears
        // "userid" the button goes from VISIBLE to GONE.
        if (TextUtils.isEmpty(userid)) {
            tvExit.setVisibility(View.GONE);
        } else {
            tvExit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.tv_zhu, R.id.tv_mine, R.id.tv_saved, R.id.tv_setting, R.id.tv_yuding, R.id.tv_exit, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhu:
                // Sticky posting keeps the last MsgEvent so a subscriber that registers later
                // still receives it.
                EventBus.getDefault().postSticky(new MsgEvent(0));
                break;
            case R.id.tv_mine:
                // Entries 1, 2, 3 and the booking entry all require a stored user id. Without one
                // they go to login and post nothing.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("userid", null))) {
                    Uimanager.gotoLogin(getActivity());
                    return;
                }
                EventBus.getDefault().postSticky(new MsgEvent(1));
                break;
            case R.id.tv_saved:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("userid", null))) {
                    Uimanager.gotoLogin(getActivity());
                    return;
                }
                EventBus.getDefault().postSticky(new MsgEvent(2));
                break;
            case R.id.tv_yuding:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("userid", null))) {
                    Uimanager.gotoLogin(getActivity());
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getActivity(), YudingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("userid", null))) {
                    Uimanager.gotoLogin(getActivity());
                    return;
                }
                EventBus.getDefault().postSticky(new MsgEvent(3));
                break;
            case R.id.tv_exit:
                userout();
                break;
            case R.id.iv_head:
                // The avatar is wired to the click handler but takes no action here.
                break;
        }
    }

    private void userout() {
        String userid = SharedPreferencesUtils.getInstance().getString("userid", null);
        // Sends the stored id, which may be null, and passes the fragment as the last argument,
        // the same object onDestroyView gives to cancelBytag.
        OkGoUtils.newInstance().Userlogout(userid, new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {

                String msg = response.body().msg;
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                // Removes every key this page reads, so the following onResume shows the default
                // avatar and hides logout.
                SharedPreferencesUtils.getInstance().remove("userid");
                SharedPreferencesUtils.getInstance().remove("username");
                SharedPreferencesUtils.getInstance().remove("userpsw");
                SharedPreferencesUtils.getInstance().remove("useravater");
                onResume();
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                super.onError(response);
                // The toast text is the exception's message, so it depends on what failure the
                // request layer reports.
                String message = response.getException().getMessage();

                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }


        }, this);

    }
}

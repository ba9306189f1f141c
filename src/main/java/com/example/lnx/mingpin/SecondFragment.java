/*
 * Hosts the page picked in the side menu inside a child container and closes the pane once the
 * choice is handled. The first launch shows the default page. After that, a sticky event chooses
 * the next page, and it is delivered only while the fragment is started. Registering in onStart
 * and unregistering in onStop confines event handling to the visible period.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lnx.mingpin.bean.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Content pane of MainActivity. Shows MainFragment first, then the page picked in FirstFragment's
 * menu, which arrives as a sticky MsgEvent.
 */
public class SecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore the child fragment manager brings back the previous child by itself, so the
        // default page is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new MainFragment());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the subscriber is sticky, an event posted while the fragment was stopped is
        // delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, which the fragment transaction and the pane
     * call need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgEvent(MsgEvent event) {
        switch (event.getIndex()) {
            case 0:
                showFragment(new MainFragment());
                break;
            case 1:
                showFragment(new MineFragment());
                break;
            case 2:
                showFragment(new SaveFragment());
                break;
            case 3:
                // Index 3 opens a separate screen and leaves the current child page unchanged; any
                // index outside 0..3 changes nothing but still falls through to the two steps
                // below.
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
        }
        // Without this removal, the same sticky event would be delivered again at every later
        // onStart and would reopen that page.
        EventBus.getDefault().removeStickyEvent(event);
        ((MainActivity) getActivity()).getPaneLayout().closePane();
    }

    /**
     * A new instance each time: MainFragment keeps its selected tab in a field and would show
     * nothing if added again.
     */
    private void showFragment(Fragment fragment) {
        // replace removes whatever child is in fl_second. commitAllowingStateLoss does not throw
        // if state was already saved, but then the change can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_second, fragment)
                .commitAllowingStateLoss();
    }
}

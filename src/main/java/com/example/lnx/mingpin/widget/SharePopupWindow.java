/*
 * Builds a full-width share panel from one inflated layout. The constructor finds eight share rows
 * and sends all of their clicks to the single listener the caller supplies, so that listener has
 * to tell the rows apart by view id. The cancel button is wired inside the class and only
 * dismisses the window. dismissShareWindow lets callers close the panel without checking its state
 * first.
 */
package com.example.lnx.mingpin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.lnx.mingpin.R;

public class SharePopupWindow extends PopupWindow {

    /**
     * Root of the inflated share layout. It is created once in the constructor and becomes the
     * window's content view.
     */
    private View mView;

    private LinearLayout ll_wechat_friends;
    private LinearLayout ll_wechat_circle_friend;
    private LinearLayout ll_sinamicblog;
    private LinearLayout ll_tencent_micblog;
    private LinearLayout ll_qq_friends;
    private LinearLayout ll_qq_space;
    private LinearLayout ll_message;
    private LinearLayout ll_copylink;
    private Button btncancle;

    /**
     * itemsOnClick receives clicks from all eight share rows but never from the cancel button.
     */
    public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取布局文件
        mView = inflater.inflate(R.layout.share_popupwindow, null);

        // The layout ids differ from the field names, for example ll_circlefriends and
        // ll_share_qqspace. If an id is missing from the layout, findViewById returns null and the
        // matching setOnClickListener call below throws.
        ll_wechat_friends = mView.findViewById(R.id.ll_wechat_friends);
        ll_wechat_circle_friend = mView.findViewById(R.id.ll_circlefriends);
        ll_sinamicblog = mView.findViewById(R.id.ll_sina_micoblog);
        ll_tencent_micblog = mView.findViewById(R.id.ll_tencent_micoblog);
        ll_qq_friends = mView.findViewById(R.id.ll_qqfriend);
        ll_qq_space = mView.findViewById(R.id.ll_share_qqspace);
        ll_message = mView.findViewById(R.id.ll_share_message);
        ll_copylink = mView.findViewById(R.id.ll_share_copylink);

        // Cancel is handled here instead of through itemsOnClick, so callers never see cancel
        // clicks.
        btncancle = mView.findViewById(R.id.share_cancle_button);
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every row shares one listener, so a handler would tell them apart with v.getId().
        ll_wechat_friends.setOnClickListener(itemsOnClick);
        ll_wechat_circle_friend.setOnClickListener(itemsOnClick);
        ll_sinamicblog.setOnClickListener(itemsOnClick);
        ll_tencent_micblog.setOnClickListener(itemsOnClick);
        ll_qq_friends.setOnClickListener(itemsOnClick);
        ll_qq_space.setOnClickListener(itemsOnClick);
        ll_message.setOnClickListener(itemsOnClick);
        ll_copylink.setOnClickListener(itemsOnClick);

        // 设置SharePopupWindow的View
        this.setContentView(mView);
        // 设置SharePopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SharePopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SharePopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置SharePopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Can be called whether or not the window is showing; dismiss runs only when it is.
     */
    public void dismissShareWindow() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}

/*
 * Profile screen that shows the user's fields, lets the user edit each one, and sends every change
 * to the server. Each row opens its own editor: a text activity, the gender popup, a date picker,
 * an address picker or the gallery. Each editor writes the chosen value into the shared
 * fieldkey/fieldvalue pair and then calls setUserInfo, which sends that single field. On success,
 * setUserInfo calls login, which fetches the profile again and refills the views. login also runs
 * on every resume, using the stored username and password, and it stores the userid that
 * setUserInfo reads. Every request is tagged with this fragment, so onDestroyView can cancel them
 * all.
 */
package com.example.lnx.mingpin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.example.lnx.mingpin.bean.LoginBean;
import com.example.lnx.mingpin.bean.LoginSuccessBean;
import com.example.lnx.mingpin.bean.UsersetBean;
import com.example.lnx.mingpin.callbacks.JsonCallback;
import com.example.lnx.mingpin.callbacks.LzyResponse;
import com.example.lnx.mingpin.http.OkGoUtils;
import com.example.lnx.mingpin.utils.SharedPreferencesUtils;
import com.example.lnx.mingpin.utils.StringUtil;
import com.example.lnx.mingpin.widget.AddressPickTask;
import com.example.lnx.mingpin.widget.CustomDatePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MineFragment extends Fragment {
    @BindView(R.id.setting_friend)
    ImageView settingFriend;
    @BindView(R.id.main_header)
    TextView mainHeader;
    @BindView(R.id.iv_avater)
    ImageView ivAvater;
    @BindView(R.id.linear_avater)
    LinearLayout linearAvater;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.linear_1)
    LinearLayout linear1;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.linear_2)
    LinearLayout linear2;
    @BindView(R.id.tv_born)
    TextView tvBorn;
    @BindView(R.id.linear_3)
    LinearLayout linear3;
    @BindView(R.id.tv_loca)
    TextView tvLoca;
    @BindView(R.id.linear_4)
    LinearLayout linear4;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.linear_5)
    LinearLayout linear5;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.linear_6)
    LinearLayout linear6;

    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.login_back)
    ImageView loginBack;
    Unbinder unbinder;

    private View rootview;
    /**
     * Built once in onViewCreated by initPopup; the gender row click uses it, so it must not be
     * shown before the view exists.
     */
    private PopupWindow popupwindow_sex;
    /**
     * Pending single-field edit: each editor sets both values immediately before calling
     * setUserInfo, which reads them when it builds the request. A newer edit overwrites them.
     */
    private String fieldkey, fieldvalue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, rootview);

        mainHeader.setText("个人中心");
        settingFriend.setVisibility(View.GONE);
        // The cast requires the host to be MainActivity; the button opens its sliding pane to
        // reveal the side fragment.
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getPaneLayout().openPane();
            }
        });

        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the editor or gallery activities
        // close, so the views are refilled from the server each time.
        login();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would reach the unbound views.
        OkGoUtils.newInstance().cancelBytag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.iv_avater, R.id.linear_1, R.id.linear_2, R.id.linear_3, R.id.linear_4, R.id.linear_5, R.id.linear_6})
    public void onViewClicked(View view) {
        // The intent is built on every click but is used only by the three text rows. Their
        // request codes 0, 1 and 2 map to nickname, slogan and skill in onActivityResult, with
        // length limits of 15, 30 and 20.
        Intent intent = new Intent(getActivity(), EditUserInfoNeedActivity.class);
        switch (view.getId()) {
            case R.id.iv_avater:
                openPhoto();
                break;
            case R.id.linear_1:
                intent.putExtra("title", "设置昵称");
                intent.putExtra("hint", "请输入昵称");
                intent.putExtra("maxLength", 15);
                startActivityForResult(intent, 0);
                break;
            case R.id.linear_2:
                popupwindow_sex.setAnimationStyle(android.R.style.Animation_InputMethod);
                // Each show sets focusable to false, which overrides the true set in initPopup.
                popupwindow_sex.setFocusable(false);
                // Anchored to the bottom centre of the content layout, the popup slides up like an
                // input method panel.
                popupwindow_sex.showAtLocation((View) rootview.findViewById(R.id.linear_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.linear_3:
                showTimePicker(tvBorn);
                break;
            case R.id.linear_4:
                onAddressPicker();
                break;
            case R.id.linear_5:
                intent.putExtra("title", "个性签名");
                intent.putExtra("hint", "请输入个性签名");
                intent.putExtra("maxLength", 30);
                startActivityForResult(intent, 1);
                break;
            case R.id.linear_6:
                intent.putExtra("title", "设置职业");
                intent.putExtra("hint", "请输入职业");
                intent.putExtra("maxLength", 20);
                startActivityForResult(intent, 2);
                break;

        }
    }

    /**
     * Both choices write their label into tvGender and then send that text as the gender value.
     * Cancel only dismisses the popup and sends nothing.
     */
    void initPopup() {
        popupwindow_sex = new PopupWindow(getActivity());
        popupwindow_sex.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow_sex.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_sex, null);
        popupwindow_sex.setContentView(view);
        TextView tv_male = view.findViewById(R.id.male);
        TextView tv_female = view.findViewById(R.id.female);
        TextView tv_cancel = view.findViewById(R.id.cancel_pop);
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGender.setText("男");
                popupwindow_sex.dismiss();
                fieldkey = "gender";
                fieldvalue = tvGender.getText().toString();
                setUserInfo();

            }
        });
        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGender.setText("女");
                popupwindow_sex.dismiss();
                fieldkey = "gender";
                fieldvalue = tvGender.getText().toString();
                setUserInfo();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow_sex.dismiss();
            }
        });
        // Outside touches do not dismiss the popup, so it closes only through one of its three
        // buttons.
        popupwindow_sex.setOutsideTouchable(false);
        popupwindow_sex.setFocusable(true);
        // A non-null background is set together with the outside-touch setting; the transparent
        // colour leaves the inflated layout's own look visible.
        popupwindow_sex.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Picks one image, crops it to a square and compresses it; the result comes back to
     * onActivityResult under request code 188.
     */
    private void openPhoto() {
        //参数很多，根据需要添加，也可以去掉不用的
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 如果是1就是单选模式;最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 比例 16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult: ");
        // Cancelled or failed results are ignored, so no view changes and nothing is sent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The returned text is shown at once and also sent, so the view changes before
                    // the server confirms; the later login refresh then shows what the server
                    // holds.
                    String text = data.getStringExtra("text");
                    tvNickname.setText(text);
                    fieldkey = "nickname";
                    fieldvalue = text;
                    setUserInfo();
                    break;
                case 1:
                    text = data.getStringExtra("text");
                    tvSlogan.setText(text);
                    fieldkey = "slogan";
                    fieldvalue = text;
                    setUserInfo();
                    break;
                case 2:
                    text = data.getStringExtra("text");
                    tvSkill.setText(text);
                    fieldkey = "skill";
                    fieldvalue = text;
                    setUserInfo();
                    break;
                case 188:
                    // Only one image can be selected, so the first entry is the choice.
                    // Compression is enabled after cropping, so the compressed path is used when
                    // present and the cropped path otherwise.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCompressed()) {
                        String compressPath = localMedia.getCompressPath(); //压缩后的图片路径
                        uploadAvater(compressPath);
                        Log.e("TAG:", "yasuo" + compressPath);
                    } else {
                        String cutPath = localMedia.getCutPath();   //裁剪后的图片路径
                        Log.e("TAG", "cut " + cutPath);
                        uploadAvater(cutPath);
                    }
                    break;
            }
        }
    }

    /**
     * The server's reply carries the stored picture name in data, which is saved as the avatar
     * field. The view loads the local file path right away instead of waiting for the refreshed
     * profile.
     */
    private void uploadAvater(final String path) {
        OkGoUtils.newInstance().uploadFile(path, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                LzyResponse<String> body = response.body();
                String picname = body.data;
                fieldkey = "avatar";
                fieldvalue = picname;
                setUserInfo();
                GlideApp.with(MineFragment.this)
                        .load(path)
                        .placeholder(R.drawable.defaulit_avater)
                        .into(ivAvater);
            }
        }, this);
    }

    /**
     * Sends one field. user_id comes from preferences, where login stores it, so the update can
     * only name a user after a login has succeeded at least once. On success it shows a toast and
     * calls login again, so every view reflects the server's state.
     */
    void setUserInfo() {
        UsersetBean bean = new UsersetBean();
        bean.setUser_id(SharedPreferencesUtils.getInstance().getString("userid", null));
        bean.setType("individual");
        bean.setField_key(fieldkey);
        bean.setField_value(fieldvalue);

        OkGoUtils.newInstance().UserSet(bean, new JsonCallback<LzyResponse<List<Object>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Object>>> response) {
                Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_SHORT).show();
                login();
            }

            @Override
            public void onError(Response<LzyResponse<List<Object>>> response) {
                super.onError(response);
                // The error toast shows the message of the exception carried by the failed
                // response.
                Toast.makeText(getActivity(), response.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * Credentials are read from the preferences keys username and userpsw. The reply's data list
     * holds the profile, and its first entry fills every field view and the avatar.
     */
    void login() {
        LoginBean bean = new LoginBean();
        bean.setPhone(SharedPreferencesUtils.getInstance().getString("username", null));
        bean.setUpwd(SharedPreferencesUtils.getInstance().getString("userpsw", null));

        OkGoUtils.newInstance().Userlogin(bean, new JsonCallback<LzyResponse<List<LoginSuccessBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<LoginSuccessBean>>> response) {
                LoginSuccessBean successBean = response.body().data.get(0);
                String user_id = successBean.getUser_id();
                Log.e("TAG", "onSuccess:" + user_id);
                // Stored before the views are filled, so any later setUserInfo call sends the id
                // from the latest login.
                SharedPreferencesUtils.getInstance().putString("userid", user_id);
                tvNickname.setText(successBean.getNickname());
                tvBorn.setText(successBean.getBorn());
                tvGender.setText(successBean.getGender());
                tvLoca.setText(successBean.getLoca());
                tvSlogan.setText(successBean.getSlogan());
                tvSkill.setText(successBean.getSkill());
                GlideApp.with(MineFragment.this)
                        .load(successBean.getAvatar())
                        .placeholder(R.drawable.defaulit_avater)
                        .into(ivAvater);
            }

            @Override
            public void onError(Response<LzyResponse<List<LoginSuccessBean>>> response) {
                super.onError(response);
                response.getException().getMessage();
            }
        }, this);
    }

    /**
     * Loads the address data in the background, preselects the three values passed to execute, and
     * on a pick sends the combined name as the loca field.
     */
    public void onAddressPicker() {
        final AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                Toast.makeText(getActivity(), "数据初始化失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The three names are joined with no separator, province first, then city, then
                // county.
                tvLoca.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                fieldkey = "loca";
                fieldvalue = tvLoca.getText().toString();
                setUserInfo();
            }
        });
        task.execute("北京", "北京", "东城区");
    }

    /**
     * The picker range runs from 1900-01-01 00:00 up to the current minute, and it opens preset to
     * now. The result is written to tv, but the value sent is read from tvBorn; these are the same
     * view for the only caller.
     */
    private void showTimePicker(final TextView tv) {
        String now = StringUtil.getDatatimeMin();
        CustomDatePicker customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv.setText(time);
                fieldkey = "born";
                fieldvalue = tvBorn.getText().toString();
                setUserInfo();
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.show(now);
    }
}

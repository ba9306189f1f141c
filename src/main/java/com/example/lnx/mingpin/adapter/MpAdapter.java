/*
 * Plain RecyclerView adapter that shows each MpStoryBean as a name and an image, reusing the
 * category-detail row layout. Tapping a row sends a "story" analytics event with the item's id,
 * then opens a web screen. That call passes the image, the string "save" and the id, so the web
 * screen gets what it needs to save the item. The list is held by reference, and rows are counted
 * and read from it at bind time.
 */
package com.example.lnx.mingpin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.MpStoryBean;
import com.example.lnx.mingpin.utils.Uimanager;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class MpAdapter extends RecyclerView.Adapter<MpAdapter.ViewHolder> {


    protected Context mContext;
    protected List<MpStoryBean> mDatas;
    protected LayoutInflater mInflater;

    public List<MpStoryBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the reference without notifying; the caller must refresh the view.
     */
    public MpAdapter setDatas(List<MpStoryBean> datas) {
        mDatas = datas;
        return this;
    }

    public MpAdapter(Context context, List<MpStoryBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_categorydetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MpStoryBean bean = mDatas.get(position);
        holder.tv.setText(bean.getName_cn());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //友盟统计代码
                HashMap<String, String> map = new HashMap<>();
                // The event is recorded before navigation so a tap counts even if the web screen
                // fails to open.
                map.put("id", bean.getKey_id());
                MobclickAgent.onEvent(mContext, "story", map);


                // Compared with CityAdapter, this passes the image, a "save" mode string and the
                // key id in place of nulls.
                Uimanager.enterWebAc(mContext, bean.getUrl()
                        , bean.getName_cn()
                        , bean.getName_en()
                        , null
                        , bean.getImage(),
                        "save"
                        , bean.getKey_id());
            }
        });

        try {
            // A malformed image string shows the placeholder through the catch. fitCenter shows the whole
            // image without cropping.
            GlideApp.with(mContext).asBitmap().load(new URL(bean.getImage()))
                    .placeholder(R.drawable.placeholder2)
                    .error(R.drawable.placeholder2)
                    .fitCenter()
                    .into(holder.avatar);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Loads the placeholder explicitly, so a recycled holder does not keep the previous
            // row's picture.
            GlideApp.with(mContext).load(R.drawable.placeholder2).into(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_detail);
            avatar = itemView.findViewById(R.id.iv_detail);
        }

    }


}

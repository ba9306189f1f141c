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
import com.example.lnx.mingpin.bean.MMPPBean;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Indexed story grid of MMPPBean: a title row per index letter, then the stories with name and
 * image.
 * Title rows reuse the shop list's section head layout.
 */
public class MMPPStoryAdapter extends IndexableAdapter<MMPPBean> {

    private Context mContext;
    private LayoutInflater mInflater;

    public MMPPStoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TitleHolder(mInflater.inflate(R.layout.item_shophead, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentHolder(mInflater.inflate(R.layout.item_categorydetail, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TitleHolder) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MMPPBean entity) {
        ContentHolder vh = (ContentHolder) holder;
        vh.tv.setText(entity.getName_cn());
        GlideApp.with(mContext).load(entity.getImage()).placeholder(R.drawable.placeholder2)
                .error(R.drawable.placeholder2)
                .fitCenter()
                .into(vh.avatar);
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TitleHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    private static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView avatar;

        ContentHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_detail);
            avatar = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }
}

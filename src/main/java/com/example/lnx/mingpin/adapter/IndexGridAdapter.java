/*
 * Supplies the views for an indexed list whose entity type T is chosen by a subclass. Title rows
 * and content cells each get their own holder class. The base class inflates both kinds and fills
 * the title rows. A subclass binds each entity by passing a name and an image URL to bindContent,
 * which sets the text and starts an image load.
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

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Indexed grid shared by the series and story adapters: a title row per index letter, then each
 * item with its name and image. Title rows reuse the shop list's section head layout.
 */
abstract class IndexGridAdapter<T extends IndexableEntity> extends IndexableAdapter<T> {

    /**
     * Kept for Glide, which ties each image request to this context's lifecycle.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    IndexGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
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

    /**
     * The holder must come from onCreateContentViewHolder, or the cast throws ClassCastException.
     */
    void bindContent(RecyclerView.ViewHolder holder, String name, String image) {
        ContentHolder vh = (ContentHolder) holder;
        vh.tv.setText(name);
        // The same drawable shows while loading and when loading fails, and fitCenter scales the
        // image to fit inside the view without cropping.
        GlideApp.with(mContext).load(image).placeholder(R.drawable.placeholder2)
                .error(R.drawable.placeholder2)
                .fitCenter()
                .into(vh.avatar);
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TitleHolder(View itemView) {
            super(itemView);
            // The title text sits in tv_city of the reused section head layout.
            tv = itemView.findViewById(R.id.tv_city);
        }
    }

    private static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView avatar;

        ContentHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_detail);
            avatar = itemView.findViewById(R.id.iv_detail);
        }
    }
}

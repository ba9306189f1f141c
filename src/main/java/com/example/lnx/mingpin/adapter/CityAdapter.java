/*
 * Plain RecyclerView adapter that shows each FamousCateDetailBean as a name and a logo. Tapping a
 * row shows a toast with the name and opens a web screen with the item's url and names. The list
 * is held by reference, and rows are counted and read from it at bind time.
 */
package com.example.lnx.mingpin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lnx.mingpin.GlideApp;
import com.example.lnx.mingpin.R;
import com.example.lnx.mingpin.bean.FamousCateDetailBean;
import com.example.lnx.mingpin.utils.Uimanager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {


    protected Context mContext;
    protected List<FamousCateDetailBean> mDatas;
    protected LayoutInflater mInflater;

    public List<FamousCateDetailBean> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference and returns this for chaining; the caller must notify the adapter
     * itself.
     */
    public CityAdapter setDatas(List<FamousCateDetailBean> datas) {
        mDatas = datas;
        return this;
    }

    public CityAdapter(Context context, List<FamousCateDetailBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_categorydetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's bean and not whatever the holder shows
        // later.
        final FamousCateDetailBean bean = mDatas.get(position);
        holder.tv.setText(bean.getName_cn());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "pos:" + bean.getName_cn(), Toast.LENGTH_SHORT).show();
                // Only the url and the two names are passed; the four remaining arguments are
                // null.
                Uimanager.enterWebAc(mContext, bean.getUrl(), bean.getName_cn(), bean.getName_en(), null, null, null, null);
            }
        });

        try {
            // new URL throws for a malformed logo string. The catch clears only the image, so the
            // text is still bound.
            GlideApp.with(mContext).asBitmap().load(new URL(bean.getLogo()))
                    .centerCrop()
                    .into(holder.avatar);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            GlideApp.with(mContext).clear(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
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

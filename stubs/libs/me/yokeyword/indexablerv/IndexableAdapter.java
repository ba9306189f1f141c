// Stand-in for IndexableRecyclerView's IndexableAdapter (me.yokeyword.indexablerv): sorts the
// entities by the first letter of their index field (A-Z, else #) and shows each group under a
// title row, without changing the caller's list.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private List<T> mDatas = new ArrayList<>();
    /** One entry per row: a group's title (String) or an entity's position in mDatas (Integer). */
    private final List<Object> mRows = new ArrayList<>();
    /** The group titles in row order, and the row of each. */
    final List<String> mTitles = new ArrayList<>();
    final List<Integer> mTitleRows = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    IndexableLayout mLayout;

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    /**
     * Regroups the list last given to setDatas and shows it again.
     */
    public void notifyDataSetChanged() {
        final List<String> indexes = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            // The field's first character is used as written, with no pinyin conversion, and
            // setFieldPinyin is never called here. IndexableRecyclerView converts Chinese text to
            // pinyin and groups it by the pinyin's first letter, so only in this stub does a field
            // that starts with a Chinese character fall under #.
            indexes.add(indexOf(mDatas.get(i).getFieldIndexBy()));
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return rank(indexes.get(a)) - rank(indexes.get(b));
            }
        });
        mRows.clear();
        mTitles.clear();
        mTitleRows.clear();
        for (int position : order) {
            String index = indexes.get(position);
            if (mTitles.isEmpty() || !mTitles.get(mTitles.size() - 1).equals(index)) {
                mTitles.add(index);
                mTitleRows.add(mRows.size());
                mRows.add(index);
            }
            mRows.add(position);
        }
        mRecyclerAdapter.notifyDataSetChanged();
        if (mLayout != null) mLayout.showIndexes();
    }

    /** The upper-case first letter of the field, or "#" when it does not start with a letter A-Z. */
    static String indexOf(String field) {
        String text = field == null ? "" : field.trim();
        char first = text.isEmpty() ? '#' : Character.toUpperCase(text.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Orders the letters A-Z with "#" last. */
    static int rank(String index) {
        return "#".equals(index) ? 26 : index.charAt(0) - 'A';
    }

    boolean isTitleRow(int position) {
        return mRows.get(position) instanceof String;
    }

    final RecyclerView.Adapter<RecyclerView.ViewHolder> mRecyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isTitleRow(position) ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return onCreateTitleViewHolder(parent);
            final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mContentClickListener == null || position == RecyclerView.NO_POSITION) return;
                    int original = (Integer) mRows.get(position);
                    mContentClickListener.onItemClick(v, original, position, mDatas.get(original));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) onBindTitleViewHolder(holder, (String) row);
            else onBindContentViewHolder(holder, mDatas.get((Integer) row));
        }
    };
}

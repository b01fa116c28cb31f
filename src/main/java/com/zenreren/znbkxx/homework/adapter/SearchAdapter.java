/*
 * Lists papers in a RecyclerView and colours every match of a search key inside each paper name.
 * Each row's click goes through the adapter, which reads the row position from the view tag set at
 * bind time and passes it to the registered OnItemClickLitener. updateData swaps the list and
 * redraws every row.
 */
package com.zenreren.znbkxx.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.znbkxx.homework.R;
import com.zenreren.znbkxx.homework.bean.FirstPageBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types choose between three row layouts; all of them are bound by NotDownVH, so each
     * layout needs a tv_item view.
     */
    public static final int VIEW_TYPE_SEARCH_J = 0;

    public static final int VIEW_TYPE_SEARCH_G = 1;

    public static final int VIEW_TYPE_SEARCH_M = 2;

    private Context context;
    private List<FirstPageBean.PaperListBean> mData;

    /**
     * Holds the search key; its text is compiled as a regular expression for each bound row.
     */
    private StringBuilder keyString;

    public SearchAdapter(Context context, List<FirstPageBean.PaperListBean> data) {
        this.context = context;
        this.mData = data;
        keyString = new StringBuilder();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickLitener != null) {
            // The tag is the adapter position stored in onBindViewHolder; with no listener
            // registered, clicks are ignored.
            mOnItemClickLitener.onItemClick((Integer) v.getTag());
        }
    }

    // 条目点击回调接口
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SEARCH_J:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_j, parent, false);
                holder = new NotDownVH(view);
                view.setOnClickListener(this);
                break;

            case VIEW_TYPE_SEARCH_G:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_g, parent, false);
                holder = new NotDownVH(view);
                view.setOnClickListener(this);
                break;

            case VIEW_TYPE_SEARCH_M:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_m, parent, false);
                holder = new NotDownVH(view);
                view.setOnClickListener(this);
                break;
        }
        // An unlisted viewType falls through the switch and returns null.
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        FirstPageBean.PaperListBean bean = mData.get(position);
        // Layer 0 returns VIEW_TYPE_SEARCH_J; every other path also returns 0.
        if(bean.getLayer() == 0){
            return VIEW_TYPE_SEARCH_J;
        }else if(bean.getLayer() == 1){
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String name = mData.get(position).getPaperName();
        NotDownVH vh = ((NotDownVH) holder);
        // Stores the position for onClick; rebinding after a data change refreshes it.
        vh.itemView.setTag(position);
        // If the key is not a valid regular expression, Pattern.compile throws and the plain name
        // is shown without highlighting.
        try {
            vh.nameTv.setText(matcherSearchText(name));
        } catch (Exception e) {
            vh.nameTv.setText(name);
        }

    }

    /**
     * 匹配搜索词  返回SpannableString让TextView显示高亮
     */
    private SpannableString matcherSearchText(String text) {
        // Name and key are both lowercased so matching ignores case, while the span is applied to
        // the original text.
        String lowerText = text.toLowerCase();
        Pattern p = Pattern.compile(keyString.toString().toLowerCase());
        Matcher m = p.matcher(lowerText);
        SpannableString ss = new SpannableString(text);
        // Offsets found in the lowercased copy are used on the original string; for example, with
        // key "ab", the name "xABy" lowercases to "xaby" and characters 1 to 3 are coloured. This
        // needs lowercasing to keep the string's length.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 153, 255)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    public int getItemCount() {
        // mData must not be null; the constructor and updateData store whatever list they receive.
        return mData.size();
    }

    public void updateData(List<FirstPageBean.PaperListBean> data) {
        // The list is replaced, not copied, and notifyDataSetChanged rebinds every row, which also
        // resets the position tags.
        this.mData = data;
        notifyDataSetChanged();
    }

    static class NotDownVH extends RecyclerView.ViewHolder {

        TextView nameTv;

        NotDownVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_item);

        }
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}

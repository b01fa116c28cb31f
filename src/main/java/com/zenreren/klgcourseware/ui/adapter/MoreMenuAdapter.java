/*
 * Lists MoreSlideMenuModel entries as menu rows, with a pass icon on rows whose isPass is 1 and a
 * highlight on the row whose selected is 1. Each holder gets one click listener when it is
 * created. On a click, that listener sends the holder's current adapter position to the shared
 * OnItemClickListener.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.listener.OnItemClickListener;

import java.util.List;

public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MoreMenuViewHolder> {

    /**
     * Kept by reference; getItemCount reads its current size.
     */
    private List<MoreSlideMenuModel> mModuleDetails;

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public MoreMenuAdapter(List<MoreSlideMenuModel> list, OnItemClickListener onItemClickListener) {
        mModuleDetails = list;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MoreMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_item_more_menu, parent, false);
        final MoreMenuViewHolder viewHolder = new MoreMenuViewHolder(view);
        // The listener is attached once per holder rather than on each bind, so rebinding does not
        // create new listeners.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time, so the position reflects moves since binding. During a
                // pending layout, RecyclerView can report NO_POSITION (-1), and that value is
                // passed on as is.
                int position = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MoreMenuViewHolder holder, int position) {
        holder.bind(mModuleDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return mModuleDetails.size();
    }


    static class MoreMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvModuleName;

        private View mLine;

        private ImageView mImgPass;

        MoreMenuViewHolder(View itemView) {
            super(itemView);
            mTvModuleName = itemView.findViewById(R.id.tv_module_name);
            mLine = itemView.findViewById(R.id.line);
            mImgPass = itemView.findViewById(R.id.img_pass);
        }

        /**
         * Only the value 1 counts as selected or passed; any other value gets the unselected look
         * or a hidden icon. A selected row uses white text on "#19AEF8" with a matching line and
         * the white pass icon. Other rows use "#666666" text on a transparent background, a white
         * line and the blue icon.
         */
        private void bind(MoreSlideMenuModel model) {
            mTvModuleName.setText(model.getModuleName());
            mImgPass.setVisibility(model.getIsPass() == 1 ? View.VISIBLE : View.GONE);
            mTvModuleName.setTextColor(model.getSelected() == 1 ? Color.WHITE : Color.parseColor("#666666"));
            mTvModuleName.setBackgroundColor(model.getSelected() == 1 ? Color.parseColor("#19AEF8") : Color.TRANSPARENT);
            mLine.setBackgroundColor(model.getSelected() == 1 ? Color.parseColor("#19AEF8") : Color.WHITE);
            mImgPass.setImageResource(model.getSelected() == 1 ? R.mipmap.klg_icon_pass_white : R.mipmap.klg_icon_pass_blue);
        }
    }
}

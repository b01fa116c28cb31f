/*
 * Shows training modules as a selectable menu in a RecyclerView, one row per KlgTrainModelData.
 * Row clicks are forwarded by position to the OnItemClickListener. The highlighted row is whatever
 * index was last passed to updateChoiceIndex, and the adapter never moves the selection itself, so
 * the click handler must call back into it to shift the highlight.
 */
package com.zenreren.klgcourseware.ui.newKlg.more;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.listener.OnItemClickListener;

import java.util.List;

public class KlgMoreAdapter extends RecyclerView.Adapter<KlgMoreAdapter.MoreMenuViewHolder> {

    private final List<KlgTrainModelData> mModuleDetails;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any update; an index outside the list
     * highlights no row.
     */
    private int choiceIndex = 0;


    public KlgMoreAdapter(List<KlgTrainModelData> moduleDetails, OnItemClickListener onItemClickListener) {
        mModuleDetails = moduleDetails;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public KlgMoreAdapter.MoreMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_item_more_menu, parent, false);
        final MoreMenuViewHolder viewHolder = new MoreMenuViewHolder(view);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read when the click happens rather than when the holder is created,
                // because a holder is reused for different rows. It can be
                // RecyclerView.NO_POSITION (-1) while layout changes are pending, and it is passed
                // on unchanged.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(adapterPosition);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KlgMoreAdapter.MoreMenuViewHolder holder, int position) {
        holder.bind(mModuleDetails.get(position), choiceIndex == position);
    }

    @Override
    public int getItemCount() {
        return mModuleDetails.size();
    }

    public void updateChoiceIndex(int choiceIndex) {
        this.choiceIndex = choiceIndex;
        // A full refresh rebinds every row, so the previously chosen row loses the highlight and
        // the new one gains it.
        notifyDataSetChanged();
    }

    static class MoreMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvModuleName;
        private View mLine;
        private ImageView mImgPass;

        MoreMenuViewHolder(View view) {
            super(view);
            mTvModuleName = (TextView) view.findViewById(R.id.tv_module_name);
            mLine = view.findViewById(R.id.line);
            mImgPass = (ImageView) view.findViewById(R.id.img_pass);
        }

        private void bind(KlgTrainModelData moduleInfo, boolean isChoice) {
            mTvModuleName.setText(moduleInfo.getTrainModelName());
            mImgPass.setVisibility((moduleInfo.isPass() ? View.VISIBLE : View.GONE));
            mTvModuleName.setTextColor(isChoice ? Color.parseColor("#FFFFFF") : Color.parseColor("#666666"));
            mTvModuleName.setBackgroundColor(isChoice ? Color.parseColor("#19AEF8") : Color.TRANSPARENT);
            mLine.setBackgroundColor(isChoice ? Color.parseColor("#19AEF8") : Color.parseColor("#FFFFFF"));
            // The white pass icon keeps contrast against the selected row's highlight background,
            // and the blue one against plain rows.
            mImgPass.setImageResource(isChoice ? R.mipmap.klg_icon_pass_white : R.mipmap.klg_icon_pass_blue);
            ((TextView) itemView.findViewById(R.id.tv_score)).setText("积分:" + moduleInfo.getScore());
            // The score label is filled on each bind but then hidden, so it never shows in this
            // menu.
            itemView.findViewById(R.id.tv_score).setVisibility(View.GONE);
        }
    }
}

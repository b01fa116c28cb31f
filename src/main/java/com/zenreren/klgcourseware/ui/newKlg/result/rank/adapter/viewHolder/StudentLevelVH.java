/*
 * Binds one ranked student row for the board that shows title level. A medal image or a numeric
 * rank goes first, then the name, a level label with its icon at the start, and the total score.
 * getInstance inflates the student row layout that the other student holders also use.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.rank.KlgRankUnitUIBean;

public class StudentLevelVH extends RecyclerView.ViewHolder {
    public StudentLevelVH(@NonNull View itemView) {
        super(itemView);
    }

    public static StudentLevelVH getInstance(ViewGroup viewGroup){
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.klg_list_item_rank_student_layout, viewGroup, false);
        return new StudentLevelVH(inflate);
    }

    /**
     * Visibility is set on both branches because a recycled holder may hold the other state from
     * an earlier row.
     */
    public void initData(KlgRankUnitUIBean tUIBean){
        TextView tvName=itemView.findViewById(R.id.tv_name);
        tvName.setText(tUIBean.getUserName());
        //图标
        int medalDrawable = tUIBean.getMedalDrawable();
        ImageView imgMedal = itemView.findViewById(R.id.img_medal);
        TextView tvRank = itemView.findViewById(R.id.tv_rank);
        // A drawable id of 0 means no medal, so the row shows a plain number instead of an image.
        if (medalDrawable==0){
            imgMedal.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            // The number is the adapter position minus one. For example, the item at position 5
            // shows "4".
            tvRank.setText(String.format("%s",getBindingAdapterPosition()-1));
        }else {
            imgMedal.setVisibility(View.VISIBLE);
            imgMedal.setImageResource(medalDrawable);
            tvRank.setVisibility(View.GONE);
        }
        //称号等级图标
        TextView tvLevel=itemView.findViewById(R.id.tv_level);
        // The level icon goes in the start slot; the zeros leave the top, end and bottom with no
        // drawable.
        tvLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(tUIBean.getLevelDrawable(),0,0,0);
        tvLevel.setText(tUIBean.getLevel());
        //分数
        TextView tvScore= itemView.findViewById(R.id.tv_score);
        tvScore.setText(tUIBean.getTotalScore());
    }
}

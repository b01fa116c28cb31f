/*
 * Binds a student row whose third column shows getStudyTime as plain text, with no HTML parsing.
 * The row also has a medal or numeric rank, the name and the total score. getInstance inflates the
 * same student row layout as the other student holders.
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

public class StudentStudyTimeVH extends RecyclerView.ViewHolder {
    public StudentStudyTimeVH(@NonNull View itemView) {
        super(itemView);
    }

    public static StudentStudyTimeVH getInstance(ViewGroup viewGroup){
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.klg_list_item_rank_student_layout, viewGroup, false);
        return new StudentStudyTimeVH(inflate);
    }

    public void initData(KlgRankUnitUIBean tUIBean){
        TextView tvName=itemView.findViewById(R.id.tv_name);
        tvName.setText(tUIBean.getUserName());
        //图标
        int medalDrawable = tUIBean.getMedalDrawable();
        ImageView imgMedal = itemView.findViewById(R.id.img_medal);
        TextView tvRank = itemView.findViewById(R.id.tv_rank);
        // A medal id of 0 shows the numeric rank in place of the image. Setting both views'
        // visibility on each branch resets recycled rows.
        if (medalDrawable==0){
            imgMedal.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            // Shows the adapter position minus one. For example, position 10 shows "9".
            tvRank.setText(String.format("%s",getBindingAdapterPosition()-1));
        }else {
            imgMedal.setVisibility(View.VISIBLE);
            imgMedal.setImageResource(medalDrawable);
            tvRank.setVisibility(View.GONE);
        }
        //学习时长
        TextView tvLevel=itemView.findViewById(R.id.tv_level);
        // Set as plain text, so any markup in the string would appear literally, unlike the
        // holders that parse HTML.
        tvLevel.setText(tUIBean.getStudyTime());
        //分数
        TextView tvScore=itemView.findViewById(R.id.tv_score);
        tvScore.setText(tUIBean.getTotalScore());
    }
}

/*
 * Builds the header row and sets its third column label from the board type. Types 1, 2 and 3 get
 * their own text, and any other type keeps the layout's text.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.rank.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;

public class TitleVH extends RecyclerView.ViewHolder {
    public TitleVH(@NonNull View itemView,int type) {
        super(itemView);
        TextView tv_third = itemView.findViewById(R.id.tv_third);
        if (type==1){
            tv_third.setText("时长");
        }else if (type==2){
            tv_third.setText("学习先锋榜");
        }else if (type==3){
            tv_third.setText("累计知识点学习数量");
            // The float overload reads 12 as sp. It shrinks the longer label for type 3 only;
            // other types keep the layout's size.
            tv_third.setTextSize(12);
        }
    }

    public static TitleVH getInstance(ViewGroup viewGroup,int type){
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.klg_list_item_rank_title_layout, viewGroup, false);
        return new TitleVH(inflate,type);
    }
}

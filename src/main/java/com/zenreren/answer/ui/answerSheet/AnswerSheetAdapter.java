/*
 * Turns the answer sheet entries into RecyclerView rows, choosing one of three view-holder kinds
 * by the training scene fixed at construction and filling each row with its position and entry.
 * Creation and binding switch on the same value, so every holder handed to onBindViewHolder is of
 * the kind onCreateViewHolder made for it.
 */
package com.zenreren.answer.ui.answerSheet;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.ui.answerSheet.vh.GeneralTestVH;
import com.zenreren.answer.ui.answerSheet.vh.GradeTestVH;
import com.zenreren.answer.ui.answerSheet.vh.PracticeVH;

import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    //定义一个列表集合list装构造传递过来的数据集合list
    private final List<AnswerSheetBean> list;
    private final int trainSence;
    /**
     * Read only when a holder is created, so changing it after rows exist does not affect holders
     * already made.
     */
    private int enableShowAnswerScore = 0;

    public AnswerSheetAdapter(List<AnswerSheetBean> list, int trainSence) {
        this.list = list;
        this.trainSence = trainSence;
    }

    public void setEnableShowAnswerScore(int enableShowAnswerScore) {
        this.enableShowAnswerScore = enableShowAnswerScore;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Scene 1 gives GeneralTestVH, 2 and 3 give GradeTestVH, and 0 or any other value falls
        // back to PracticeVH; viewType is ignored, so all rows share one holder kind.
        switch (trainSence) {
            //普测
            case 1:
                return GeneralTestVH.getGeneralTestVH(parent, enableShowAnswerScore);
            case 2:
            case 3:
                return GradeTestVH.getGradeTestVH(parent, enableShowAnswerScore);
            //练习
            case 0:
            default:
                return PracticeVH.getPracticeVH(parent);
        }
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // These casts hold only while this switch maps each scene to the same holder class as
        // onCreateViewHolder; changing one switch alone makes the cast throw ClassCastException.
        switch (trainSence) {
            //普测
            case 1:
                ((GeneralTestVH) holder).initData(position, list.get(position));
                break;
            //等第考
            case 2:
            case 3:
                ((GradeTestVH) holder).initData(position, list.get(position));
                break;
            //练习
            case 0:
            default:
                ((PracticeVH) holder).initData(position, list.get(position));
                break;
        }
    }

    /**
     * 作用一：设置RecyclerView中Item项的个数
     */
    @Override
    public int getItemCount() {

        return list.size();
    }
}

/*
 * Sets where a SplitView's handle sits for a question, once for its default layout and once when
 * the keyboard is shown, from the question's type code and genre ID, the global task state and a
 * configured height deviation. Both methods return without touching the view when the type code is
 * null, and genre rules are applied after the type code and override it.
 */
package com.zenreren.answer.util.paperUtils;

import android.text.TextUtils;
import android.util.Log;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.aikfc.base.widget.SplitView;

public class SplitViewHeightAdjustTuils {

    public static void splitViewDefaultLoadHeight(Ques questionBean, SplitView sv_panel) {
        String typeNo = questionBean.getTypeNo();
        float default_Length = 0.2f;
        String genreID = questionBean.getGenreID();
        if (typeNo == null) {
            return;
        }
        switch (typeNo) {
            case "E":
            case "F":
            case "G":
            case "L":
            case "S":
            case "W":
            case "x":
                // In training the value is 0.1 when there is no audio sub-leader text, else 0.3;
                // every other state uses 0.4.
                if (ConstantBean.Companion.getTaskState() == TaskState.TRAINING) {
                    if (TextUtils.isEmpty(questionBean.getAudioSubLeader())) {
                        default_Length = 0f;
                    }
                    default_Length += 0.1f;
                } else {
                    default_Length = 0.4f;
                }
                break;
            case "N":
                break;
            // Any other non-null code, including unlisted ones, uses 0.45, while "N" keeps the 0.2
            // start.
            default:
                default_Length = 0.45f;
                break;
        }
        if (genreID != null) {
            if (TextUtils.equals("39", genreID) || TextUtils.equals("41", genreID)) {
                TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
                if (taskControlBean != null) {
                    float splitHeigthDeviation = taskControlBean.getSplitHeigthDeviation();
                    // The deviation is subtracted only when smaller than the current value,
                    // keeping the result above zero; e.g. type "Q", genre "39", deviation 0.15
                    // gives 0.45 - 0.15 = 0.30, while deviation 0.5 leaves 0.45.
                    if (splitHeigthDeviation < default_Length) {
                        default_Length -= splitHeigthDeviation;
                    }
                }
            }
            // Checked after the deviation step, so genre "20" always ends at 0.3 whatever the type
            // code.
            if (TextUtils.equals("20", genreID)){
                default_Length = 0.3f;
            }
        }
        sv_panel.setHandlerViewPosition(default_Length);
    }


    public static void splitViewLoadHeightToKeyBoard(Ques questionBean, SplitView sv_panel) {
        Log.e("eee", "splitViewLoadHeightToKeyBoard" + questionBean.getTypeNo());
        String typeNo = questionBean.getTypeNo();
        // 0.7 applies to every type code not listed in the switch below.
        float default_Length = 0.7f;
        String genreID = questionBean.getGenreID();
        if (typeNo == null) {
            return;
        }
        switch (typeNo) {
            case "E":
            case "Q":
            case "W":
            case "N":
                default_Length = 0.5f;
                break;
            case "S":
                default_Length = 0.2f;
                break;
        }
        if(genreID != null) {
            // With a deviation of 0.6, or no control bean, the value stays 0.5 regardless of the
            // type code.
            if (TextUtils.equals("39", genreID) || TextUtils.equals("41", genreID)) {
                // 这两类题型以0.5为基准，再减去配置的偏差
                default_Length = 0.5f;
                TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
                if (taskControlBean != null) {
                    float splitHeigthDeviation = taskControlBean.getSplitHeigthDeviation();
                    if (splitHeigthDeviation < 0.5f) {
                        default_Length = 0.5f - splitHeigthDeviation;
                    }

                }
            }
        }
        sv_panel.forceAdjsutAnswerHeight(default_Length);
    }
}

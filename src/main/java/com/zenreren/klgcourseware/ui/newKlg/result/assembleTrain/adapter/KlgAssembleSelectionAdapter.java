/*
 * Shows the answer options of one assembly exercise as a list and accepts a single choice. The
 * constructor picks English options for type 1 and Chinese options otherwise. Tapping a row stores
 * its position through updateChoiceIndex, which rebinds every row so the picked row shows correct
 * or wrong styling. The tap then tells KlgWordAssembleTrainActivity whether the choice passed.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;

import java.util.List;

public class KlgAssembleSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> optionList;
    private final String answerContent;
    private final int trainType;
    /**
     * -1 means nothing has been chosen yet; any other value blocks further taps once rows are
     * rebound.
     */
    private int choiceIndex = -1;

    public KlgAssembleSelectionAdapter(KlgAssembleWordTrainBean trainBean) {
        this.trainType = trainBean.getTrainType();
        // Only type 1 asks for the English word; every other type uses the Chinese meaning.
        if (trainType == 1) {
            this.answerContent = trainBean.getKlgName();
            this.optionList = trainBean.getEnglishContentList();
        } else {
            this.answerContent = trainBean.getKlgChineseName();
            this.optionList = trainBean.getChineseContentList();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_assemble_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).initData(optionList.get(position), answerContent, choiceIndex, position, trainType);
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * All rows are rebound because the picked row's look and every holder's copy of the choice
     * both change.
     */
    public void updateChoiceIndex(int newIndex) {
        choiceIndex = newIndex;
        notifyDataSetChanged();
    }

    private static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * True when this row's text equals the answer, or in any case when test mode is on.
         */
        private boolean isPass = false;
        /**
         * Copy of the adapter's choice as of the last bind, used to reject a second tap.
         */
        private int choiceIndex;

        public VH(@NonNull View itemView) {
            super(itemView);
            View contentLayout = itemView.findViewById(R.id.rl_content);
            contentLayout.setOnClickListener(this);
        }

        private void initData(String content, String answer, int choiceIndex, int curIndex, int trainType) {
            this.choiceIndex = choiceIndex;
            this.isPass = TextUtils.equals(content, answer);
            if (KlgManager.isTest) {
                // Test mode makes any tap report a pass, while the styling below still follows the
                // real comparison.
                isPass = true;
            }

            TextView textView = itemView.findViewById(R.id.tv_option);
            // Concatenation turns a null option into the text "null"; bars separating several
            // meanings are shown as full-width semicolons.
            textView.setText(("" + content).replace("|", "；"));
            if (trainType == 0) {
                textView.setTextSize(15f);
            } else {
                textView.setTextSize(16f);
            }
            View contentLayout = itemView.findViewById(R.id.rl_content);
            ImageView imgTag = itemView.findViewById(R.id.img_tag);
            // Only the chosen row changes its look: the correct background with a tick, or the
            // error background without one.
            if (choiceIndex == curIndex) {
                if (TextUtils.equals(content, answer)) {
                    contentLayout.setBackgroundResource(R.drawable.klg_shape_assemble_word_correct_bg);
                    imgTag.setImageResource(R.drawable.klg_vector_correct);
                    imgTag.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setBackgroundResource(R.drawable.klg_shape_assemble_word_error_bg);
                    imgTag.setVisibility(View.GONE);
                }
                textView.setTextColor(Color.WHITE);
            } else {
                contentLayout.setBackgroundResource(R.drawable.klg_shape_assemble_word_study_bg);
                imgTag.setVisibility(View.GONE);
                textView.setTextColor(0xFF333333);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // 已经选过了
            if (choiceIndex != -1) {
                return;
            }

            // 适当过滤快速点击
            if (System.currentTimeMillis() - KlgManager.clickTime < 500) {
                return;
            }
            // The timestamp lives in KlgManager, so the 500 ms window covers taps on every row,
            // not just this one.
            KlgManager.clickTime = System.currentTimeMillis();

            if (id == R.id.rl_content) {
                Activity activity = (Activity) view.getContext();
                // The adapter's choice is set before the activity is notified, so a later rebind
                // locks every row.
                if (getBindingAdapter() instanceof KlgAssembleSelectionAdapter) {
                    ((KlgAssembleSelectionAdapter) getBindingAdapter()).updateChoiceIndex(getBindingAdapterPosition());
                }
                if (activity instanceof KlgWordAssembleTrainActivity) {
                    ((KlgWordAssembleTrainActivity) activity).finishCurrentWordTrain(isPass);
                }
            }
        }
    }
}

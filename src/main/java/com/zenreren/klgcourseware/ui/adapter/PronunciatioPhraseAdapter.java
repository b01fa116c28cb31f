/*
 * Shows the characters of a phrase as a row of cells, each with the character, an optional "/"
 * separator in tv_point and an optional special-character view. In training, changeRepeat sets
 * showIndex: cells at or before it get "#004ce8" at full size. Later cells get "#aae3f5", either
 * small when isMoreShow is set or full size otherwise, or small "#b9b9b9" when only isAlert is
 * set. Outside training, each cell is coloured by its score against KlgConstant.SCORE_QUALITY.
 * setAlert and setMoreShow do not refresh, so they take effect at the next notify, such as the one
 * in changeRepeat or setTrainModel.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.List;

public class PronunciatioPhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 marks no cell as reached, because position starts at 0.
     */
    private int showIndex = -1;

    private final List<SpellCharacterBean> spellCharacterBeans;
    /**
     * Fixed when the adapter is built: 30 on phones, 36 on pads.
     */
    private final int textSize;

    public PronunciatioPhraseAdapter(Context context, List<SpellCharacterBean> beans) {
        spellCharacterBeans = beans;
        this.textSize = !KlgToolUtils.isPad(context) ? 30 : 36;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SpellCharacterVh(inflater.inflate(R.layout.klg_list_item_spell_character, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SpellCharacterVh) holder).initData(spellCharacterBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return spellCharacterBeans.size();
    }

    /**
     * Always rebinds the whole list, even when the index is unchanged.
     */
    public void changeRepeat(int showIndex) {
        this.showIndex = showIndex;
        notifyDataSetChanged();
    }

    public int getShowIndex() {
        return showIndex;
    }

    private boolean isTraining;

    /**
     * Clears progress to -1 before switching mode, so the new mode starts with no cell reached.
     */
    public void setTrainModel(boolean isTraining) {
        showIndex = -1;
        this.isTraining = isTraining;
        notifyDataSetChanged();
    }

    private boolean isAlert;

    public void setAlert(boolean isAlert) {
        this.isAlert = isAlert;
    }

    private boolean isMoreShow;

    public void setMoreShow(boolean b) {
        isMoreShow = b;
    }

    private class SpellCharacterVh extends RecyclerView.ViewHolder {

        public TextView tv_character;
        public TextView tv_point;
        public TextView tv_specialCharacter;
        public View underLine;


        /**
         * tv_point's text is set once to "/" because initData changes only its visibility,
         * padding, colour and size, never its text.
         */
        public SpellCharacterVh(@NonNull View itemView) {
            super(itemView);
            this.tv_character = itemView.findViewById(R.id.tv_character);
            this.tv_point = itemView.findViewById(R.id.tv_point);
            this.tv_specialCharacter = itemView.findViewById(R.id.tv_special_character);
            this.tv_point.setText("/");
            this.underLine = itemView.findViewById(R.id.underline);

            this.tv_character.setTextSize(textSize);
            // Letter spacing is in ems, so 0.04 scales with the text size.
            this.tv_character.setLetterSpacing(0.04f);
            tv_point.setPadding(0,0,0,0);
            tv_character.setTextSize(textSize);
        }

        public void initData(SpellCharacterBean spellCharacterBean, int position) {
            Context context = itemView.getContext();
            tv_character.setText(spellCharacterBean.getCharacter());
            if (spellCharacterBean.isHasPoint()) {
                tv_point.setVisibility(View.VISIBLE);
                tv_point.setPadding(0,0,0,0);
            } else {
                tv_point.setVisibility(View.GONE);
                // The left padding is 0 for the first cell, and otherwise 10 on phones or 15 on
                // pads. These are raw pixels, because no dip2px conversion is applied.
                int padding = position == 0 ? 0 : (KlgToolUtils.isPad(itemView.getContext()) ? 15 : 10);
                tv_point.setPadding(padding,0,0,0);
            }
            // A special character takes precedence: tv_point is hidden even when the bean has a
            // point.
            if (spellCharacterBean.isHasSpecialChar()) {
                tv_specialCharacter.setVisibility(View.VISIBLE);
                tv_specialCharacter.setText(String.format("%s", spellCharacterBean.getSpecialChar()));
                tv_point.setVisibility(View.GONE);
            } else {
                tv_specialCharacter.setVisibility(View.GONE);
                // Clearing the text keeps a recycled holder from showing a previous cell's special
                // character.
                tv_specialCharacter.setText("");
            }
            if (isTraining) {
                // For example, with showIndex 1, cells 0 and 1 get "#004ce8" and full size, and
                // cell 2 onward falls to the branches below.
                if (showIndex >= position) {
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    tv_specialCharacter.setTextColor(Color.parseColor("#004ce8"));
                    tv_point.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    tv_character.setTextSize(textSize);
                    tv_specialCharacter.setTextSize(textSize);
                    tv_point.setTextSize(KlgToolUtils.isPad(context) ? 36 : 30);
                } else {
                    // isMoreShow is checked before isAlert, so when both are set the cells get
                    // "#aae3f5" rather than grey.
                    if (isMoreShow) {
                        tv_character.setTextColor(Color.parseColor("#aae3f5"));
                        tv_specialCharacter.setTextColor(Color.parseColor("#aae3f5"));
                        tv_point.setTextColor(Color.parseColor("#aae3f5"));
                        underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                        tv_character.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                        tv_specialCharacter.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                        tv_point.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                    } else if (isAlert) {
                        tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                        tv_specialCharacter.setTextColor(Color.parseColor("#b9b9b9"));
                        tv_point.setTextColor(Color.parseColor("#b9b9b9"));
                        underLine.setBackgroundColor(Color.parseColor("#b9b9b9"));
                        tv_character.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                        tv_specialCharacter.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                        tv_point.setTextSize(KlgToolUtils.isPad(context) ? 24 : 20);
                    } else {
                        tv_character.setTextColor(Color.parseColor("#aae3f5"));
                        tv_specialCharacter.setTextColor(Color.parseColor("#aae3f5"));
                        tv_point.setTextColor(Color.parseColor("#aae3f5"));
                        underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                        tv_character.setTextSize(KlgToolUtils.isPad(context) ? 36 : textSize);
                        tv_specialCharacter.setTextSize(KlgToolUtils.isPad(context) ? 36 : textSize);
                        tv_character.setTextSize(textSize);
                        tv_specialCharacter.setTextSize(textSize);
                        tv_point.setTextSize(KlgToolUtils.isPad(context) ? 36 : 30);
                    }
                }
            } else {
                // Result mode: every view returns to textSize, and the character is forced
                // visible.
                tv_character.setVisibility(View.VISIBLE);
                tv_character.setTextSize(textSize);
                tv_specialCharacter.setTextSize(textSize);
                tv_point.setTextSize(textSize);
                // Unlike the fill-in adapter, every cell is scored here, not only hidden ones. At
                // or above SCORE_QUALITY a cell is "#004ce8", below it "#ff0000", and the
                // separator always stays "#004ce8".
                underLine.setBackgroundColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_character.setTextColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_specialCharacter.setTextColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_point.setTextColor(Color.parseColor("#004ce8"));
            }
        }
    }
}

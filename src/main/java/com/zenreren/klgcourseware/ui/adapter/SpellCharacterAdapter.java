/*
 * Binds a list of SpellCharacterBean items to one cell each, drawing the character, an optional
 * dot or dash marker and an underline. Two modes decide the styling. In training mode a cursor
 * (showIndex) splits cells into already shown and not yet shown. Otherwise each cell is coloured
 * by its score. Callers move the cursor with changeRepeat and switch modes with setTrainModel, and
 * both redraw every cell; setAlert and setMoreShow only store a flag that takes effect on the next
 * bind.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.List;

public class SpellCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SpellCharacterBean> spellCharacterBeans;
    private Context mContext;
    /**
     * Last position counted as shown in training mode; -1 means none, since every position is at
     * least 0.
     */
    private int showIndex = -1;

    public SpellCharacterAdapter(Context context, List<SpellCharacterBean> characterBeans) {
        this.mContext = context;
        this.spellCharacterBeans = characterBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_spell_character, parent, false);
        return new SpellCharacterVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SpellCharacterVh) holder).initData(spellCharacterBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return spellCharacterBeans.size();
    }

    /**
     * Any cell whose position is at most showIndex is drawn as shown, so changeRepeat(2) turns
     * positions 0, 1 and 2 blue and leaves the rest in the pending style.
     */
    public void changeRepeat(int showIndex) {
        this.showIndex = showIndex;
        this.notifyDataSetChanged();
    }

    public int getShowIndex() {
        return showIndex;
    }

    private boolean isTraining;
    private boolean isBigSize;

    /**
     * Resets the cursor to -1 so a mode switch starts with no cell shown.
     */
    public void setTrainModel(boolean isTraining, boolean isBigSize) {
        this.showIndex = -1;
        this.isTraining = isTraining;
        this.isBigSize = isBigSize;
        notifyDataSetChanged();
    }

    private boolean isMoreShow;

    /**
     * Only stores the flag; cells already on screen keep their look until they are rebound.
     */
    public void setAlert(boolean isAlter) {
        this.isAlert = isAlter;
    }

    private boolean isAlert;

    public void setMoreShow(boolean isMax) {
        this.isMoreShow = isMax;
    }

    private class SpellCharacterVh extends RecyclerView.ViewHolder {

        public TextView tv_character;
        public TextView tv_point;
        public View underLine;

        public SpellCharacterVh(View view) {
            super(view);
            tv_character = (TextView) view.findViewById(R.id.tv_character);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            underLine = view.findViewById(R.id.underline);
        }

        public void initData(SpellCharacterBean spellCharacterBean, int index) {
            tv_character.setText(spellCharacterBean.getCharacter());
            // The marker cell appears for either a point or a line; a line shows as a dash,
            // otherwise a middle dot.
            tv_point.setVisibility(spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine() ? View.VISIBLE : View.GONE);
            tv_point.setText(spellCharacterBean.isHasLine() ? "-" : "·");
            if (isTraining) {

                if (showIndex >= index) {//已显示过的颜色
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    tv_point.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    // Sizes use the TextView's default unit, scaled pixels; tablets get 36 and
                    // phones 30.
                    tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                    tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                    underLine.setVisibility(View.VISIBLE);
                    Log.e("eee", "进来了");
                } else {//还未显示
                    // For pending cells isMoreShow is checked before isAlert; both isMoreShow and
                    // the plain case give the pale colour at full size, and only isAlert without
                    // isMoreShow gives the smaller grey hint.
                    if (isMoreShow) {
                        tv_character.setTextColor(Color.parseColor("#aae3f5"));
                        tv_point.setTextColor(Color.parseColor("#aae3f5"));
                        underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                        tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                        tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);

                    } else {
                        if (isAlert) {
                            //使用灰色提示
                            tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                            tv_point.setTextColor(Color.parseColor("#b9b9b9"));
                            underLine.setBackgroundColor(Color.parseColor("#b9b9b9"));
                            tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);
                            tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);

                        } else {
                            //未显示颜色
                            tv_character.setTextColor(Color.parseColor("#aae3f5"));
                            tv_point.setTextColor(Color.parseColor("#aae3f5"));
                            underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                            tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                            tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);

                        }
                    }
                    underLine.setVisibility(View.VISIBLE);
                }


            } else {
                // Outside training, isBigSize picks the size: a phone with isBigSize false gets
                // 20, and a tablet with it true gets 36.
                tv_character.setTextSize(isBigSize ? KlgToolUtils.isPad(mContext) ? 36 : 30 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                tv_point.setTextSize(isBigSize ? KlgToolUtils.isPad(mContext) ? 36 : 30 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                // A score at or above KlgConstant.SCORE_QUALITY paints the underline and character
                // blue, anything below red; the marker stays blue either way.
                underLine.setBackgroundColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_character.setTextColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_point.setTextColor(Color.parseColor("#004ce8"));
                underLine.setVisibility(View.VISIBLE);
                // Only outside training is the special character appended to the shown text.
                if (spellCharacterBean.isHasSpecialChar()) {
                    tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                }
            }

        }
    }
}

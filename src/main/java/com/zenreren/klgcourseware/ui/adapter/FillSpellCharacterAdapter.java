/*
 * Draws each SpellCharacterBean of a word as one cell: its character, a separator glyph in
 * tv_point, and an underline whose look depends on flags held by the adapter. Callers use
 * setTrainModel to switch between training and result display, and changeRepeat to move progress
 * forward. setAlert and setErrorType do not call notify, so their values show only after a later
 * refresh. The view holder's initData reads all of this adapter state at bind time. In training it
 * colours cells by trainIndex, and a trainIndex of -2 reveals every letter. Outside training it
 * colours hidden letters by score, and errorType 1 or 2 switches every cell to a larger,
 * padding-free layout.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.List;

public class FillSpellCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 训练时下标小于等于这个值的字符显示为已读颜色，-2 表示全部显示
    private int trainIndex = -1;

    /**
     * Kept by reference and read again by getItemCount, so changes the caller makes to this list
     * appear after the next notify.
     */
    private List<SpellCharacterBean> spellCharacterBeans;

    /**
     * Chooses between the training branch and the scored-result branch in initData; only
     * setTrainModel changes it.
     */
    private boolean isTraining;

    /**
     * In training with trainIndex not -2, this overrides the progress colours of every cell,
     * reached or not, with "#b9b9b9" and smaller text.
     */
    private boolean isAlert;

    /**
     * Read only outside training: true gives 30sp on phones and 36sp on pads, false gives 20 and
     * 24.
     */
    private boolean isBigSize;

    /**
     * Read only outside training. 1 and 2 both drop padding and enlarge text, and 1 also turns the
     * character and underline "#ff0000". Any other value keeps the score-based look.
     */
    private int errorType;

    private Context mContext;

    public FillSpellCharacterAdapter(Context context, List<SpellCharacterBean> beans) {
        mContext = context;
        spellCharacterBeans = beans;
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
     * Skips both the log and the full rebind when the index has not changed. For example, repeated
     * calls with 3 redraw only once.
     */
    public void changeRepeat(int end) {
        if (trainIndex == end) {
            return;
        }
        Log.e("6677", "trainIndex:" + end);
        updateTrainIndex(end);
        notifyDataSetChanged();
    }

    /**
     * Sets the index without notifying, so the caller must refresh the list for the change to
     * show.
     */
    public void updateTrainIndex(int end) {
        trainIndex = end;
    }

    /**
     * Resetting to -1 means no cell counts as reached, because positions start at 0 and position
     * <= -1 is never true.
     */
    public void setTrainModel(boolean isTrain, boolean isBig) {
        isTraining = isTrain;
        isBigSize = isBig;
        trainIndex = -1;
        notifyDataSetChanged();
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public void setErrorType(int type) {
        errorType = type;
    }

    private class SpellCharacterVh extends RecyclerView.ViewHolder {

        public TextView tv_character;
        public TextView tv_point;
        public View underLine;
        public View parent;

        public SpellCharacterVh(@NonNull View itemView) {
            super(itemView);
            this.tv_character = itemView.findViewById(R.id.tv_character);
            this.tv_point = itemView.findViewById(R.id.tv_point);
            this.underLine = itemView.findViewById(R.id.underline);
            this.parent = itemView.findViewById(R.id.layout_input_char);
        }

        /**
         * Each bind first applies base settings (2dp side padding, right margin, underline aligned
         * to the character), then overrides them by mode. A recycled holder can therefore carry
         * zero padding from an earlier -2 or error-mode bind without it leaking.
         */
        public void initData(SpellCharacterBean spellCharacterBean, int position) {
            tv_character.setText(spellCharacterBean.getCharacter());
            // This default only hides the underline under point cells; every mode below sets
            // underline visibility again.
            underLine.setVisibility(spellCharacterBean.isHasPoint() ? View.GONE : View.VISIBLE);
            tv_point.setVisibility(spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine() ? View.VISIBLE : View.GONE);
            // When a bean has both flags, hasLine wins and "-" is shown.
            tv_point.setText(spellCharacterBean.isHasLine() ? "-" : "·");
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tv_character.getLayoutParams();
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) underLine.getLayoutParams();
            // 2dp, converted to pixels, used as side padding and right margin; the reveal and
            // error layouts replace both with 0.
            int padding2 = KlgToolUtils.dip2px(mContext, 2);
            parent.setPadding(padding2, 0, padding2, 0);
            if (isTraining) {
                lp1.rightMargin = padding2;
                lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                tv_character.setVisibility(spellCharacterBean.isHideWord() ? View.INVISIBLE : View.VISIBLE);
                // A hidden letter's view is INVISIBLE, so it still takes layout space; the
                // placeholder "A" and an 18dp minimum width give the blank a letter-sized slot.
                if (spellCharacterBean.isHideWord()) {
                    tv_character.setText("A");
                }
                tv_character.setMinWidth(KlgToolUtils.dip2px(mContext, spellCharacterBean.isHideWord() ? 18 : 0));
                // In training, the underline appears only under hidden letters and marks the blank
                // to fill.
                underLine.setVisibility(spellCharacterBean.isHideWord() ? View.VISIBLE : View.INVISIBLE);
                // -2 reveals every letter, including its special character, in "#004ce8" and with
                // no padding or margin, so the text sits flush with the underline.
                if (trainIndex == -2) {
                    tv_character.setMinWidth(0);
                    tv_character.setText(spellCharacterBean.getCharacter());
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    lp1.rightMargin = 0;
                    // Only hasPoint is checked here, whereas the error layouts also align to
                    // tv_point for hasLine.
                    if (spellCharacterBean.isHasPoint()) {
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_point);
                    } else {
                        //去掉了tv_character左右两边的padding，底线与字的左边缘对齐
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    }
                    parent.setPadding(0, 0, 0, 0);
                    tv_character.setVisibility(View.VISIBLE);
                    underLine.setVisibility(View.VISIBLE);
                    tv_point.setTextColor(Color.parseColor("#004ce8"));
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    tv_point.setVisibility(View.GONE);
                } else {
                    // For example, with trainIndex 2, cells 0 to 2 get "#004ce8" and cells 3
                    // onward get "#aae3f5".
                    if (position <= trainIndex) {
                        tv_point.setTextColor(Color.parseColor("#004ce8"));
                        tv_character.setTextColor(Color.parseColor("#004ce8"));
                        underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    } else {
                        tv_character.setTextColor(Color.parseColor("#aae3f5"));
                        tv_point.setTextColor(Color.parseColor("#aae3f5"));
                        underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                    }

                    // Runs after the progress colouring, so when isAlert is set, every cell is
                    // grey whatever its position.
                    if (isAlert) {
                        tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                        tv_point.setTextColor(Color.parseColor("#b9b9b9"));
                        underLine.setBackgroundColor(Color.parseColor("#b9b9b9"));
                        tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);
                        tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);
                    }
                }
            } else {
                // Result mode: colours come from the bean's score, and text size from isBigSize.
                lp1.rightMargin = padding2;
                lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                tv_character.setMinWidth(KlgToolUtils.dip2px(mContext, 0));
                tv_character.setTextSize(isBigSize ? KlgToolUtils.isPad(mContext) ? 36 : 30 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                tv_point.setTextSize(isBigSize ? KlgToolUtils.isPad(mContext) ? 36 : 30 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                // "#ff0000" is used only for a letter that was hidden and scored below
                // KlgConstant.SCORE_QUALITY. Letters that were always shown stay "#004ce8"
                // whatever their score.
                underLine.setBackgroundColor(Color.parseColor(spellCharacterBean.getScores() < KlgConstant.SCORE_QUALITY && spellCharacterBean.isHideWord() ? "#ff0000" : "#004ce8"));
                tv_character.setTextColor(Color.parseColor(spellCharacterBean.getScores() < KlgConstant.SCORE_QUALITY && spellCharacterBean.isHideWord() ? "#ff0000" : "#004ce8"));
                //点的颜色与正确时字的颜色相同
                tv_point.setTextColor(Color.parseColor("#004ce8"));
                // No underline under a "·" character; otherwise the underline shows only under
                // letters that were hidden.
                underLine.setVisibility("·".equalsIgnoreCase(spellCharacterBean.getCharacter()) ? View.GONE : (spellCharacterBean.isHideWord() ? View.VISIBLE : View.GONE));
                tv_character.setVisibility(spellCharacterBean.isHideWord() ? View.VISIBLE : View.VISIBLE);
                if (spellCharacterBean.isHasSpecialChar()) {
                    tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                }
                // Error types 1 and 2 share the same flush layout: zero margin and padding, 34 or
                // 30 for the character, 36 or 30 for the point, point hidden, underline shown.
                // They differ only in the character and underline colour.
                if (errorType == 1) {
                    lp1.rightMargin = 0;
                    // Unlike the reveal branch, a hasLine cell also aligns its underline to
                    // tv_point.
                    if (spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine()) {
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_point);
                    } else {
                        //去掉了tv_character左右两边的padding，底线与字的左边缘对齐
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    }
                    parent.setPadding(0, 0, 0, 0);
                    tv_character.setVisibility(View.VISIBLE);
                    tv_character.setTextColor(Color.parseColor("#ff0000"));
                    underLine.setBackgroundColor(Color.parseColor("#ff0000"));
                    tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 34 : 30);
                    tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    underLine.setVisibility(View.VISIBLE);
                    tv_point.setVisibility(View.GONE);
                } else if (errorType == 2) {
                    lp1.rightMargin = 0;
                    if (spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine()) {
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_point);
                    } else {
                        //去掉了tv_character左右两边的padding，底线与字的左边缘对齐
                        lp2.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    }
                    parent.setPadding(0, 0, 0, 0);
                    tv_character.setVisibility(View.VISIBLE);
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 34 : 30);
                    tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    tv_point.setVisibility(View.GONE);
                    underLine.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}

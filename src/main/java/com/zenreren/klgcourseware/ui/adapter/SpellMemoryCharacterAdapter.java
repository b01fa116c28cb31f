/*
 * Renders one cell per SpellCharacterBean for a memory spelling exercise, using the plain spelling
 * item layout with its special-character view hidden. In training mode the letter view is
 * invisible but keeps its width. A cursor, showIndex, colours the cells already reached blue, and
 * the value -2 reveals the whole word. Outside training, cells show the real text coloured by
 * score, and errorType can override that with an all-red or all-blue result style. Every bind ends
 * by hiding the underline when the character does not start with an ASCII letter.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class SpellMemoryCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so edits to the caller's list reach the screen only after a
     * notify call.
     */
    private final List<SpellCharacterBean> spellCharacterBeans;

    public SpellMemoryCharacterAdapter(List<SpellCharacterBean> characterBeans) {
        this.spellCharacterBeans = characterBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_spell_character, parent, false);
        return new SpellCharacterVh(view);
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
     * Cursor for training mode: -1 means nothing shown yet, values 0 and up mark the last shown
     * position, and -2 switches to the whole-word view.
     */
    private int showIndex = -1;

    /**
     * Returns early when the cursor is unchanged, so repeated calls with the same index skip a
     * full rebind.
     */
    public void changeRepeat(int showIndex) {
        if (this.showIndex == showIndex) {
            return;
        }
        this.showIndex = showIndex;
        this.notifyDataSetChanged();
    }

    public int getShowIndex() {
        return showIndex;
    }

    private boolean isTraining;
    private boolean isBigSize;

    /**
     * Resets the cursor to -1, which also leaves the -2 whole-word view.
     */
    public void setTrainModel(boolean isTraining, boolean isBigSize) {
        this.showIndex = -1;
        this.isTraining = isTraining;
        this.isBigSize = isBigSize;
        notifyDataSetChanged();
    }

    public void setAlert(boolean isAlter) {
        this.isAlert = isAlter;
    }

    private boolean isAlert;

    /**
     * Zero, the default, leaves the score colouring alone; outside training mode, 1 restyles every
     * cell red and 2 restyles every cell blue.
     */
    private int errorType;//输入状态

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    private class SpellCharacterVh extends RecyclerView.ViewHolder {

        public TextView tv_character;
        public TextView tv_point;
        public View underLine;
        private Context mContext;
        public View parent;

        public SpellCharacterVh(View view) {
            super(view);
            mContext = view.getContext();
            tv_character = (TextView) view.findViewById(R.id.tv_character);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            underLine = view.findViewById(R.id.underline);
            parent = view.findViewById(R.id.layout_input_char);
            // The layout's special-character view stays hidden here; special characters are
            // appended to the main text instead.
            View view1 = view.findViewById(R.id.tv_special_character);//这个不需要显示
            view1.setVisibility(View.GONE);
        }

        @SuppressLint("SetTextI18n")
        public void initData(SpellCharacterBean spellCharacterBean, int index) {
            tv_character.setText(spellCharacterBean.getCharacter());
            tv_point.setVisibility(spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine() ? View.VISIBLE : View.GONE);
            tv_point.setText(spellCharacterBean.isHasLine() ? "-" : "·");
            // The casts assume the item layout places these views in a RelativeLayout; the margins
            // and rules set below change these params objects directly.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_character.getLayoutParams();
            RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) underLine.getLayoutParams();
            //underline 默认显示，有些强制为隐藏
            underLine.setVisibility(spellCharacterBean.isHasPoint() ? View.GONE : View.VISIBLE);
            // Two dp of horizontal padding is restored on every bind, because a recycled view may
            // still carry the zero padding of the whole-word or error styles.
            int padding = KlgToolUtils.dip2px(mContext, 2);
            parent.setPadding(padding, 0, padding, 0);
            if (isTraining) {
                // INVISIBLE rather than GONE keeps the letter's width, so the underline beneath it
                // still spans a letter-sized slot.
                tv_character.setVisibility(View.INVISIBLE);
                layoutParams.rightMargin = padding;
                llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                // -2 is the whole-word view: padding and margins are dropped so letters sit
                // together, the real text plus any special character shows in blue, and the marker
                // is hidden.
                if (showIndex == -2) {
                    parent.setPadding(0, 0, 0, 0);
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = 0;
                    llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    tv_character.setVisibility(View.VISIBLE);
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    tv_point.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 34 : 30);
                    tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    underLine.setVisibility(View.VISIBLE);
                    tv_point.setVisibility(View.GONE);
                    Log.e("aaaa", "整词朗读");

                } else {
                    // With showIndex 3, positions 0 to 3 take the blue shown style and positions 4
                    // onward fall to the pending branch.
                    if (showIndex >= index) {
                        //已显示过的颜色
                        //将字母所替
                        tv_character.setText("A");
                        Log.e("aaaa", "字母朗读");
                        tv_character.setTextColor(Color.parseColor("#004ce8"));
                        tv_point.setTextColor(Color.parseColor("#004ce8"));
                        underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                        tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                        tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                        // A cell whose character is the middle dot gets no underline.
                        underLine.setVisibility("·".equalsIgnoreCase(spellCharacterBean.getCharacter())?View.GONE:View.VISIBLE);
                        Log.e("aaaaaa",index+","+showIndex);

                    } else {
                        //还未显示
                        if (isAlert) {
                            //使用灰色提示
                            tv_character.setText(spellCharacterBean.getCharacter());
                            // The alert hint uses the real character in a smaller grey size, while
                            // the letter view itself stays invisible from the training setup
                            // above.
                            tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                            tv_point.setTextColor(Color.parseColor("#b9b9b9"));
                            underLine.setBackgroundColor(Color.parseColor("#b9b9b9"));
                            tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);
                            tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 24 : 20);

                        } else {
                            //未显示颜色
                            tv_character.setText("A");
                            // A fixed letter replaces the hidden character, which gives every
                            // pending slot the same width.
                            tv_character.setTextColor(Color.parseColor("#aae3f5"));
                            tv_point.setTextColor(Color.parseColor("#aae3f5"));
                            underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                            tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                            tv_point.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
                        }
                        underLine.setVisibility("·".equalsIgnoreCase(spellCharacterBean.getCharacter())?View.GONE:View.VISIBLE);
                    }
                }


            } else {
                tv_character.setText(spellCharacterBean.getCharacter());
                layoutParams.rightMargin = padding;
                llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                tv_character.setVisibility(View.VISIBLE);
                // Sizes follow isBigSize: 30 on a phone and 36 on a tablet when it is true,
                // otherwise 24 on a tablet or 20 on a phone.
                tv_character.setTextSize(isBigSize ? !KlgToolUtils.isPad(mContext) ? 30 : 36 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                tv_point.setTextSize(isBigSize ? !KlgToolUtils.isPad(mContext) ? 30 : 36 : KlgToolUtils.isPad(mContext) ? 24 : 20);
                // A score at or above KlgConstant.SCORE_QUALITY gives blue and a lower score gives
                // red, for both the underline and the letter.
                underLine.setBackgroundColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_character.setTextColor(Color.parseColor(spellCharacterBean.getScores() >= KlgConstant.SCORE_QUALITY ? "#004ce8" : "#ff0000"));
                tv_point.setTextColor(Color.parseColor("#004ce8"));
                //连词符处隐藏下划线
                underLine.setVisibility("·".equalsIgnoreCase(spellCharacterBean.getCharacter()) ? View.INVISIBLE : View.VISIBLE);

                if (spellCharacterBean.isHasSpecialChar()) {
                    tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                }
                // Error types 1 and 2 share one layout, differing only in colour. It has no
                // padding or right margin and hides the marker, and the underline aligns left to
                // the marker view when the bean has a point or line.
                if (errorType == 1) {
                    layoutParams.rightMargin = 0;
                    if (spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine()) {
                        llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_point);
                    } else {
                        llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    }
                    parent.setPadding(0, 0, 0, 0);
                    tv_character.setVisibility(View.VISIBLE);
                    tv_character.setTextColor(Color.parseColor("#ff0000"));
                    underLine.setBackgroundColor(Color.parseColor("#ff0000"));
                    tv_character.setTextSize(!KlgToolUtils.isPad(mContext) ? 30 : 34);
                    tv_point.setTextSize(!KlgToolUtils.isPad(mContext) ? 30 : 36);
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    tv_point.setVisibility(View.GONE);
                } else if (errorType == 2) {
                    layoutParams.rightMargin = 0;
                    if (spellCharacterBean.isHasPoint() || spellCharacterBean.isHasLine()) {
                        llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_point);
                    } else {
                        llParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_character);
                    }
                    parent.setPadding(0, 0, 0, 0);
                    tv_character.setVisibility(View.VISIBLE);
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                    tv_character.setTextSize(!KlgToolUtils.isPad(mContext) ? 30 : 34);
                    tv_point.setTextSize(!KlgToolUtils.isPad(mContext) ? 30 : 36);
                    if (spellCharacterBean.isHasSpecialChar()) {
                        tv_character.setText(spellCharacterBean.getCharacter() + spellCharacterBean.getSpecialChar());
                    }
                    tv_point.setVisibility(View.GONE);
                }

            }
            // Empty or null text stops here, before charAt(0) could throw.
            if (TextUtils.isEmpty(spellCharacterBean.getCharacter())) return;
            //非字母开头时隐藏下划线
            if ((spellCharacterBean.getCharacter().charAt(0) < 'a' || spellCharacterBean.getCharacter().charAt(0) > 'z') &&
                    (spellCharacterBean.getCharacter().charAt(0) < 'A' || spellCharacterBean.getCharacter().charAt(0) > 'Z')
            ) {
                // This overrides every visibility set above, so a leading apostrophe or digit, for
                // example, leaves the cell without an underline even in the whole-word or error
                // styles.
                underLine.setVisibility(View.GONE);
            }
        }

    }
}

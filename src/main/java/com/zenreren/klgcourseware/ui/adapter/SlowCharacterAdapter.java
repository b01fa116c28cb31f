/*
 * Shows a word as a row of single characters, each with an underline, whose colours and text size
 * depend on trainMode and, in mode 1, on a progress index. changeRepeat moves showIndex and
 * rebinds so characters up to that index light up, while setTrainMode switches mode, resets
 * showIndex to -1 and isQuality to true, and then rebinds. All this state lives in the adapter and
 * is read by every holder while binding.
 */
package com.zenreren.klgcourseware.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.List;

public class SlowCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SpellCharacterBean> spellCharacterBeans;
    private Context mContext;
    /**
     * Position of the last highlighted character, where -1 highlights none.
     */
    private int showIndex = -1;
    //1 按播放进度高亮  0 灰色  其他按是否正确显示
    private int trainMode = 1;


    public SlowCharacterAdapter(Context mContext, List<SpellCharacterBean> spellCharacterBeans,int trainMode) {
        this.mContext = mContext;
        this.spellCharacterBeans = spellCharacterBeans;
        this.trainMode=trainMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.klg_list_item_slow_character, null);
        return new SlowCharacterVh(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlowCharacterVh characterVh = (SlowCharacterVh) holder;
        characterVh.initData(spellCharacterBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since there is no null guard here.
        return spellCharacterBeans.size();
    }

    //高亮到第几个字符
    public void changeRepeat(int index) {
        // Returning early on an unchanged index avoids rebinding every row when the same value is
        // passed again.
        if (showIndex == index) {
            return;
        }
        showIndex = index;
        notifyDataSetChanged();
    }

    public void setTrainMode(int trainMode) {
        this.trainMode = trainMode;
        isQuality = true;
        showIndex = -1;
        notifyDataSetChanged();
    }

    public int getShowIndex() {
        return showIndex;
    }

    private boolean isQuality = true;


    private class SlowCharacterVh extends RecyclerView.ViewHolder {
        public TextView tv_character;
        public View underLine;

        public SlowCharacterVh(View view) {
            super(view);
            tv_character = view.findViewById(R.id.tv_character);
            underLine = view.findViewById(R.id.underline);
            underLine = view.findViewById(R.id.underline);
        }

        public void initData(SpellCharacterBean spellCharacterBean, int position) {
            tv_character.setText(spellCharacterBean.getCharacter());
            if (trainMode == 1) {
                // Positions up to and including showIndex are highlighted: showIndex 2 colours
                // positions 0, 1 and 2 #004ce8 and the rest #aae3f5.
                if (showIndex >= position) {
                    tv_character.setTextColor(Color.parseColor("#004ce8"));
                    underLine.setBackgroundColor(Color.parseColor("#004ce8"));
                } else {
                    tv_character.setTextColor(Color.parseColor("#aae3f5"));
                    underLine.setBackgroundColor(Color.parseColor("#aae3f5"));
                }
                // Mode 1 uses larger text than the other modes: 36 or 30, against 24 or 20,
                // picking the larger when KlgToolUtils.isPad is true.
                tv_character.setTextSize(KlgToolUtils.isPad(mContext)?36:30);
            }else {
                if(trainMode==0){
                    tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                    underLine.setBackgroundColor(Color.parseColor("#b9b9b9"));
                }else {
                    // Any mode other than 0 and 1 colours by isQuality, and with true the
                    // underline becomes #ffffff.
                    tv_character.setTextColor(Color.parseColor(isQuality ? "#3ccaf8" : "#ff0000"));
                    underLine.setBackgroundColor(Color.parseColor(isQuality ? "#ffffff" : "#ff0000"));
                }
                tv_character.setTextSize(KlgToolUtils.isPad(mContext)?24:20);
            }

            // The underline is hidden for "-" and "·" but, being INVISIBLE rather than GONE, still
            // takes its space in the layout.
            underLine.setVisibility("-".equalsIgnoreCase(spellCharacterBean.getCharacter()) || "·".equalsIgnoreCase(spellCharacterBean.getCharacter()) ? View.INVISIBLE : View.VISIBLE);

        }
    }
}

/*
 * Shows each SpellCharacterBean's character in a list and restyles all rows together.
 * setTrainModel switches between a muted resting style and a larger training style, and
 * changeRepeat sets which of three training colors applies. Both setters store adapter-wide state
 * and rebind every row, so all visible characters share one color and size.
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
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.List;

public class FastCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SpellCharacterBean> spellCharacterBeans;
    private Context mContext;
    /**
     * Stays -1 until changeRepeat is called. In training mode, 0 picks the first color, positive
     * values the second and negative values the third.
     */
    private int showIndex = -1;
    private boolean isTraining;

    public FastCharacterAdapter(Context context, List<SpellCharacterBean> spellCharacterBeans) {
        this.mContext = context;
        this.spellCharacterBeans = spellCharacterBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.klg_list_item_fast_character, parent, false);
        return new SpellCharacterVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpellCharacterVh vh = (SpellCharacterVh) holder;
        final SpellCharacterBean spellCharacterBean = spellCharacterBeans.get(position);
        vh.initData(spellCharacterBean, position);
    }

    @Override
    public int getItemCount() {
        return spellCharacterBeans.size();
    }

    private class SpellCharacterVh extends RecyclerView.ViewHolder {
        public TextView tv_character;

        public SpellCharacterVh(@NonNull View itemView) {
            super(itemView);

            tv_character = itemView.findViewById(R.id.tv_character);
        }

        public void initData(SpellCharacterBean spellCharacterBean, int position) {

            tv_character.setText(spellCharacterBean.getCharacter());
            // setTextSize takes sp here. Devices that KlgToolUtils.isPad reports as tablets get
            // the larger size in each mode: 36 versus 30 while training, 24 versus 20 at rest.
            if (isTraining) {
                tv_character.setTextColor(Color.parseColor(showIndex == 0 ? "#ff0000" : (showIndex > 0 ? "#004ce8" : "#aae3f5")));
                tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 36 : 30);
            } else {
                tv_character.setTextColor(Color.parseColor("#b9b9b9"));
                tv_character.setTextSize(KlgToolUtils.isPad(mContext) ? 24 :20);
            }

        }

    }

    /**
     * Only whether index is zero, positive or negative affects rendering, so 2 and 5 look the
     * same; the change is visible only while training mode is on.
     */
    public void changeRepeat(int index) {
        showIndex = index;
        notifyDataSetChanged();
    }

    public void setTrainModel(boolean isTraining) {
        this.isTraining = isTraining;
        notifyDataSetChanged();
    }


}

package com.zenreren.klgcourseware.ui.fragment.operate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.FillSpellCharacterAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertSpellFillTrainOperateFragment extends AlertBaseFragment {

    /**
     * 所有拼读数据
     */
    protected List<SpellCharacterBean> spellCharacterBeans;

    /**
     * Zero-based segment numbers, counted across both dot and dash separators, whose letters are
     * hidden.
     */
    private int hideIndex = -1, hideSecondIndex = -1;
    private int totalTrainWordCount;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_spell_fill_train;
    }

    @Override
    protected void initView(View view) {
        // Builds spellCharacterBeans, so it must run before the adapter is created.
        splitSpellData();
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.alert_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FillSpellCharacterAdapter mSpellCharacterAdapter = new FillSpellCharacterAdapter(getContext(), spellCharacterBeans);
        mSpellCharacterAdapter.setTrainModel(true, false);
        mSpellCharacterAdapter.setAlert(true);
        mRecyclerView.setAdapter(mSpellCharacterAdapter);

        view.findViewById(R.id.tv_i_know).setOnClickListener(this);

        RelativeLayout relativeLayout = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Phones use 202 dp and tablets 210 dp; the status bar height is added after conversion to
        // pixels.
        int top = KlgToolUtils.dip2px(getContext(),KlgToolUtils.isPad(getContext())?210:202);
        layoutParams.topMargin = top + KlgToolUtils.getStatusHeight(getContext());
        relativeLayout.setLayoutParams(layoutParams);

        // When the flag is set, the two circle views are hidden but keep their space, while the
        // point row is removed from the layout entirely.
        if (getArguments().getBoolean("isOnlyShowSpellAlert")) {
            view.findViewById(R.id.view_circle).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view_circle1).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.rl_point).setVisibility(View.GONE);
        }
    }

    /**
     * @describe 拼读训练动作点，动作线处理
     */
    private void splitSpellData() {
        spellCharacterBeans = new ArrayList<>();
        StringBuilder tip = new StringBuilder();
        // The arguments must carry a WordArticulation under this key, and its syllable drives the
        // whole split.
        WordArticulation spellArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");

        String syllable = spellArticulation.getSyllable();
        SharedPreferences defaultSharedPreferences = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);

        // The hidden segment indexes are read from the "zenreren_sp_klg_course" preferences. The -1
        // defaults hide nothing.
        hideIndex = defaultSharedPreferences.getInt("klg_fill_spell_hide_first_index", -1);
        hideSecondIndex = defaultSharedPreferences.getInt("klg_fill_spell_hide_second_index", -1);
        Log.e("aaaa", syllable + syllable.split("·").length + "隐藏第" + hideIndex + "段,隐藏第" + hideSecondIndex + "段");
        int spellIndex = 0;
        boolean hasPoint = false;
        boolean hasLine = false;
        // Each dot or dash starts the next segment and is not turned into an item; it only flags
        // the following letter. For example, "ba·na-na" with hideIndex 1 gives six items: the
        // first n has hasPoint, the second n has hasLine, and the n and a of segment 1 are hidden.
        for (int i = 0; i < syllable.length(); i++) {
            if (TextUtils.equals("·", syllable.charAt(i) + "")) {
                spellIndex += 1;
                hasPoint = true;
            } else if (TextUtils.equals("-", syllable.charAt(i) + "")) {
                spellIndex += 1;
                hasLine = true;
            } else {
                SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
                spellCharacterBean.setCharacter(syllable.charAt(i) + "");
                spellCharacterBean.setHasPoint(hasPoint);
                spellCharacterBean.setHasLine(hasLine);
                // A letter is hidden when its segment number equals either stored index.
                spellCharacterBean.setHideWord((hideIndex != -1 && spellIndex == hideIndex) || (hideSecondIndex != -1 && hideSecondIndex == spellIndex));
                spellCharacterBeans.add(spellCharacterBean);
                if (spellCharacterBean.isHideWord()) {
                    // tip gathers each hidden letter followed by a space; the word name is
                    // appended after the loop.
                    tip.append(syllable.charAt(i) + " ");
                }
                // The flags are cleared after every letter, so only the first letter after a
                // separator carries the point or line mark.
                hasPoint = false;
                hasLine = false;
            }
        }
        tip.append(" " + spellArticulation.getKlgName());
    }


    @Override
    public void onClick(View v) {
        // Ignores taps within 500 ms of the previous accepted one.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        if (v.getId() == R.id.tv_i_know) {
            closeAlertOperate();
        }
    }
}

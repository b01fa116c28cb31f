package com.zenreren.klgcourseware.ui.fragment.operate;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.FastCharacterAdapter;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.UniCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 句音训练 首次操作学习教程
 */
public class AlertPronunceTrainOperateFragment extends AlertBaseFragment {


    /**
     * 所有快速拼读数据
     */
    protected List<SpellCharacterBean> fastCharacterBeans;
    /**
     * 所有慢速拼读数据集合
     */
    protected List<SpellCharacterBean> slowCharacterBeans;

    /**
     * 是否需要慢速训练
     */
    private boolean haiSlowTrain = true;


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_alert_pronunce_train;
    }

    @Override
    protected void initView(View view) {
        String klgName = getArguments().getString("klgName");
        String syllable = getArguments().getString("syllable");
        String phonetic = getArguments().getString("phonetic");
        // Must run before the adapters are built, because it creates the two lists they receive.
        splitSpellData(klgName, syllable);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.alert_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The slow list holds one item for every character of the syllable, separators included,
        // so each dot shows as its own item.
        SlowCharacterAdapter adapter = new SlowCharacterAdapter(getContext(), slowCharacterBeans,0);
        mRecyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);

        RecyclerView fastRecyclerView = (RecyclerView) view.findViewById(R.id.fast_recycler_view);
        fastRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FastCharacterAdapter fastCharacterAdapter = new FastCharacterAdapter(getContext(), fastCharacterBeans);
        fastRecyclerView.setAdapter(fastCharacterAdapter);

        TextView tvSlowPhonetic = (TextView) view.findViewById(R.id.tv_slow_phonetic);
        TextView tvSyllableFast = (TextView) view.findViewById(R.id.tv_syllable_fast);
        tvSlowPhonetic.setText(UniCodeUtils.convertToChinese(phonetic));
        tvSyllableFast.setText(UniCodeUtils.convertToChinese(phonetic));
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_spell_content_alert);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // Phones use 184 dp and tablets 225 dp; after conversion to pixels, the status bar height
        // is added so the block sits below the bar.
        layoutParams.topMargin = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 225 : 184) + KlgToolUtils.getStatusHeight(getContext());
        // Setting the params again makes the view lay itself out with the new margin.
        relativeLayout.setLayoutParams(layoutParams);

        // If the font asset cannot be loaded, the exception is caught and both views keep their
        // default typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tvSlowPhonetic.setTypeface(typeFace);
            tvSyllableFast.setTypeface(typeFace);
        } catch (Exception r) {

        }
    }

    /**
     * @param klgName
     * @param syllable
     * @describe 拼读训练动作点，动作线处理
     */
    private void splitSpellData(String klgName, String syllable) {
        // Both lists are rebuilt on each call. For example, klgName "apple" with syllable "ap·ple"
        // gives five fast items (a, p, p, l, e) and six slow items (a, p, ·, p, l, e).
        fastCharacterBeans = new ArrayList<>();
        slowCharacterBeans = new ArrayList<>();

        for (int i = 0; i < klgName.length(); i++) {

            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(klgName.charAt(i) + "");
            fastCharacterBeans.add(spellCharacterBean);
        }

        // Computes the end position of each dot-separated segment. index starts at -1 and moves
        // past the separator after each segment, so "ap·ple" gives ends 1 and 5.
        String[] chars = syllable.split("·");
        int index = -1;
        for (int i = 0; i < chars.length; i++) {
            int currentIndex = index + chars[i].length();
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(chars[i]);
            spellCharacterBean.setEndIndex(currentIndex);
            index = currentIndex + 1;
        }

        for (int i = 0; i < syllable.length(); i++) {
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(syllable.substring(i, i + 1));
            slowCharacterBeans.add(spellCharacterBean);
        }
        // True only when the syllable has more than one segment; a syllable with no dot splits
        // into one segment and gives false.
        haiSlowTrain = chars.length > 1;
    }


    @Override
    public void onClick(View v) {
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

/*
 * Hosts the guide pages for one recommended training item. onCreate picks the item at the given
 * index from KlgManager's recommend list and decides whether the pager shows one page or two;
 * initView records the guide for that training type as seen and builds a ViewPager2 whose last
 * page is a type-specific guide fragment. Child guide fragments read the chosen item back through
 * getTrainModelData, so it must be set in onCreate before they are created. The childPosition
 * argument is forwarded only to the sentence-level guides, types 6 to 10.
 */
package com.zenreren.klgcourseware.ui.newKlg.guideMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.fragment.operate.AlertSlideOperateFragment;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;

import java.util.List;

public class KlgGuideMapFragment extends BaseKlgFragment {
    /**
     * Stays null when the index is out of range or the list is missing; initView then skips
     * building the pager.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Number of pager pages: 1 normally, 2 for the first recommended item on the very first load.
     */
    private int alertSize;
    private int childPosition;

    public static Fragment getInstance(int position, int childPosition) {
        Fragment fragment = new KlgGuideMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("childPosition", childPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int position = getArguments().getInt("position");
        childPosition = getArguments().getInt("childPosition");
        // The list is shared static state in KlgManager, so this fragment sees whatever list is
        // current when it is created.
        List<KlgTrainModelData> recommendTrainDataList = KlgManager.recommendTrainDataList;
        if (getContext() == null || recommendTrainDataList == null) {
            return;
        }
        if (position >= recommendTrainDataList.size() || position < 0) {
            return;
        }
        trainModelData = recommendTrainDataList.get(position);

        SharedPreferences spRecommend = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
        //是否首次加载推荐训练
        boolean isFirstLoadedRecommendTrain = spRecommend.getBoolean(KlgDbConstant.SP_FIRST_LOAD_RECOMMEND, true);
        alertSize = 1;
        // Only index 0 can get the extra page, and only while the first-load preference is still
        // true or absent (default true); e.g. position 0 on a fresh install gives alertSize 2,
        // position 3 gives 1.
        if (position == 0 && isFirstLoadedRecommendTrain) {
            alertSize = 1 + 1;
        }

        SharedPreferences.Editor edit = spRecommend.edit();
        // Cleared on every onCreate that gets this far, so the extra page appears at most once,
        // even if position was not 0.
        edit.putBoolean(KlgDbConstant.SP_FIRST_LOAD_RECOMMEND, false);
        edit.apply();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_guide_map;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        // A null model means onCreate found no item, so there is nothing to show.
        if (trainModelData == null) {
            return;
        }
        // Runs before the pager is built, so the preference for this type is already false when
        // the guide pages appear.
        setGuideMapDefaultData();

        ViewPager2 viewpager2 = view.findViewById(R.id.viewpager2);
        viewpager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {

                Fragment fragment = null;
                // Only the last page gets the type guide; with alertSize 2, page 0 has flag false
                // and falls through to AlertSlideOperateFragment, page 1 gets the type guide.
                boolean flag = alertSize - 1 == position;
                if (flag) {
                    switch (trainModelData.getTrainType()) {
                        case 1:
                            fragment = KlgGuideMapSpellReadFragment.getInstance(position);
                            break;
                        case 2:
                            fragment = KlgGuideMapSpellDictationFragment.getInstance(position);
                            break;
                        case 3:
                            fragment = KlgGuideMapSpellFillFragment.getInstance(position);
                            break;
                        case 4:
                        // Types 4 and 5 share one pronunciation guide, as 6 and 7 share the
                        // sentence-fill guide below.
                        case 5:
                            fragment = KlgGuideMapWordPronunciationFragment.getInstance(position);
                            break;
                        case 6:
                        case 7:
                            Log.e("alertFragment", "->createFragment:" + childPosition);

                            fragment = KlgGuideMapSentenceFillFragment.getInstance(position, childPosition);
                            break;
                        case 8:
                            fragment = KlgGuideMapListenRepeatFragment.getInstance(position, childPosition);
                            break;
                        case 9:
                            fragment = KlgGuideMapSpeechTranslationFragment.getInstance(position, childPosition);
                            break;
                        case 10:
                            fragment = KlgGuideMapWordToSentenceFragment.getInstance(position, childPosition);
                            break;
                    }
                }
                // Covers both the non-last page and any training type outside 1 to 10, so the
                // pager never gets a null fragment.
                if (fragment == null) {
                    fragment = new AlertSlideOperateFragment();
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return alertSize;
            }
        });

    }

    /**
     * Writes false under the guide key that matches the training type and marks the model so it no
     * longer asks for a guide; types outside 1 to 10 write no key but still clear the model flag.
     */
    private void setGuideMapDefaultData() {
        if (getContext() == null) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();


        //记录引导图显示信息
        switch (trainModelData.getTrainType()) {
            case 1:
                edit.putBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, false);
                break;
            case 2:
                edit.putBoolean(KlgDbConstant.SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, false);
                break;
            case 3:
                edit.putBoolean(KlgDbConstant.SP_ALERT_SPELL_FILL_TRAIN, false);
                break;
            case 4:
            case 5:
                edit.putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, false);
                break;
            case 6:
            case 7:
                edit.putBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, false);
                break;
            case 8:
                edit.putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_REPEAT_TRAIN, false);
                break;
            case 9:
                edit.putBoolean(KlgDbConstant.SP_ALERT_TRANSLATE_TRAIN, false);
                break;
            case 10:
                edit.putBoolean(KlgDbConstant.SP_ALERT_WORD_TO_SENTENCE_TRAIN, false);
                break;
        }
        edit.apply();
        trainModelData.setEnableShowGuideMap(false);
    }

    /**
     * Read by the child guide fragments in their onCreate through getParentFragment, so it returns
     * null if onCreate found no item.
     */
    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }
}

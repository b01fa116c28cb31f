/*
 * Hosts a read-the-dialogue fill-in training step. It looks up the training model for the
 * "position" argument through KlgTrainHelper. It then shows either the empty layout or a
 * ViewPager2 with one KlgReadDialogueFllChildFragment per dialogue unit. Page changes update the
 * question counter and reset the page being left. The public methods let the host reset, pause,
 * resume or advance the training; they reach child pages through the "f" + position tags
 * FragmentStateAdapter gives its fragments, which match here because item ids default to
 * positions.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.child.KlgReadDialogueFllChildFragment;

import java.util.List;

/**
 * 描述：读对话填空训练
 */
public class KlgReadDialogueFillFragment extends BaseKlgFragment {
    /**
     * Units of the current model; null until initView finds data, and the pager's item count reads
     * this list each time it is asked.
     */
    private List<KlgTrainDialogueUnitInfo> dialogueUnitInfoList;
    private ViewPager2 viewPager2;
    /**
     * Page shown before the latest selection; onPageSelected moves it only after updateOrderIndex
     * has used the old value.
     */
    private int lastTrainIndex = 0;
    /**
     * Model whose pass flag updateModelPassState sets; stays null if no data was found.
     */
    private KlgTrainModelData trainModelData;

    /**
     * Stores the model's order index under "position", the key initView reads back.
     */
    public static Fragment getInstance(int orderIndex) {
        Fragment fragment = new KlgReadDialogueFillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", orderIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sentence_train;
    }

    @Override
    protected void initView(View convertView) {
        // Without arguments no model can be looked up, so the view is left as inflated.
        if (getArguments() == null) {
            return;
        }
        int orderIndex = getArguments().getInt("position");
        // If this returns null the list keeps its earlier value, which is null on first creation,
        // so the empty layout is shown.
        KlgTrainModelData trainData = KlgTrainHelper.getTrainModelData(getActivity(), orderIndex);
        if (null != trainData) {
            trainModelData = trainData;
            dialogueUnitInfoList = trainData.getDialogueUnitInfoList();
        }
        if (null == dialogueUnitInfoList || dialogueUnitInfoList.size() == 0) {
            showEmptyLayout();
        } else {
            showData(convertView);
        }
    }

    private void showData (View convertView) {
        // A ViewStub is removed from the hierarchy once inflated, so the null check lets showData
        // run again on the same view.
        ViewStub viewStub = convertView.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
        }
        Log.e("665544", "fill size:" + dialogueUnitInfoList.size());
        viewPager2 = convertView.findViewById(R.id.viewpager);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Child pages receive only their position, not the unit itself.
                return KlgReadDialogueFllChildFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                return dialogueUnitInfoList.size();
            }

        });

        // updateOrderIndex resets the page at lastTrainIndex, the one being left, before
        // lastTrainIndex moves; going from page 1 to page 2 resets "f1".
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateOrderIndex(position);
                lastTrainIndex = position;
            }


        });

        // Sets the counter for the first page; lastTrainIndex is still 0, so the reset targets
        // page 0 if it is already attached.
        updateOrderIndex(0);
    }

    /**
     * Shows a 1-based counter: index 0 of 5 units formats 1 and 5 into the two strings.
     */
    private void updateOrderIndex(int pageIndex) {
        TextView tvQuesIndex = convertView.findViewById(R.id.tv_ques_index);
        TextView tvQuesTotal = convertView.findViewById(R.id.tv_ques_total);
        tvQuesIndex.setText(String.format(getString(R.string.klg_usage_ques_index), pageIndex + 1));
        tvQuesTotal.setText(String.format(getString(R.string.klg_usage_ques_total), dialogueUnitInfoList.size()));

        FragmentManager fm = getChildFragmentManager();
        String tag = "f" + lastTrainIndex;
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg instanceof KlgReadDialogueFllChildFragment) {
            ((KlgReadDialogueFllChildFragment) frg).resetTrainStyle();
        }
    }

    /**
     * Does nothing before showData has run. Clears every unit's pass flag, resets each child page
     * the child FragmentManager holds, then jumps to page 0 without animation.
     */
    public void resetTrainStyle() {
        if (null == dialogueUnitInfoList || viewPager2 == null) {
            return;
        }
        for (KlgTrainDialogueUnitInfo dialogueUnitInfo : dialogueUnitInfoList) {
            dialogueUnitInfo.setPass(false);
        }
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment frg : fragmentList) {
            if (frg instanceof KlgReadDialogueFllChildFragment) {
                ((KlgReadDialogueFllChildFragment) frg).resetTrainStyle();
            }
        }
        viewPager2.setCurrentItem(0, false);
    }


    /**
     * Only the page attached under the current index's tag is resumed; if none is found nothing
     * happens.
     */
    public void resumeCurrentStateTrain() {
        int currentIndex = getCurrentIndex();
        FragmentManager fm = getChildFragmentManager();
        String tag = "f" + currentIndex;
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg instanceof KlgReadDialogueFllChildFragment) {
            ((KlgReadDialogueFllChildFragment) frg).resumeTrain();
        }
    }

    public void pauseCurrentStateTrain() {
        int currentIndex = getCurrentIndex();
        FragmentManager fm = getChildFragmentManager();
        String tag = "f" + currentIndex;
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg instanceof KlgReadDialogueFllChildFragment) {
            ((KlgReadDialogueFllChildFragment) frg).pauseTrain();
        }
    }

    /**
     * Moves to the next page with the pager's default smooth scroll; on the last page it reports
     * the model complete to the helper instead.
     */
    public void autoStartNextTrain() {
        int currentIndex = this.viewPager2.getCurrentItem();
        if (currentIndex < dialogueUnitInfoList.size() - 1) {
            viewPager2.setCurrentItem(currentIndex + 1);
        } else {
            KlgTrainHelper.completeCurrentModelTrain(getActivity());
        }
    }

    /**
     * The model passes only when strictly more than half its units pass: 3 of 5 gives 6 > 5, pass;
     * 2 of 4 gives 4 > 4, fail.
     */
    public void updateModelPassState() {
        int totalCount = dialogueUnitInfoList.size();
        int trainPassCount = 0;
        for (KlgTrainDialogueUnitInfo dialogueUnitInfo : dialogueUnitInfoList) {
            if (dialogueUnitInfo.isPass()) {
                trainPassCount += 1;
            }
        }
        trainModelData.setPass(trainPassCount * 2 > totalCount);
    }

    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }

    /**
     * Returns 0 before the pager exists, so callers then look up the first page's tag.
     */
    public int getCurrentIndex() {
        if (null == viewPager2) {
            return 0;
        } else {
            return viewPager2.getCurrentItem();
        }
    }
}

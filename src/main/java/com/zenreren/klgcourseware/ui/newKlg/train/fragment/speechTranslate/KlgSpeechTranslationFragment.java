/*
 * Runs one speech-translation training module as a pager of sentence pages. onCreate loads the
 * module and its sentence list by the "position" argument through KlgTrainHelper. initView then
 * shows either the empty layout or one child page per sentence. Each page change updates the
 * "index / total" labels and resets the child page just left. Public methods let the host reset,
 * pause or resume the visible child, move to the next sentence or finish the module, and mark the
 * module passed by majority; autoStartNextTrain and updateModelPassState expect the sentence list
 * to be loaded.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate.child.KlgSpeechTranslationChildFragment;

import java.util.List;

public class KlgSpeechTranslationFragment extends BaseKlgFragment {
    private ViewPager2 viewPager2;
    private KlgTrainModelData trainModelData;
    private List<KlgTrainSentenceUnitInfo> readSentenceTrainList;

    /**
     * Only the module index goes into the arguments, so a re-created fragment looks its data up
     * again from the same position.
     */
    public static Fragment getInstance(int pos) {
        KlgSpeechTranslationFragment readFragment = new KlgSpeechTranslationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        readFragment.setArguments(bundle);
        return readFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        // If no module data is found, both fields stay null and initView falls through to the
        // empty layout.
        final int initPosition = getArguments().getInt("position");
        KlgTrainModelData trainInfo = KlgTrainHelper.getTrainModelData(getActivity(), initPosition);
        if (trainInfo != null) {
            this.trainModelData = trainInfo;
            readSentenceTrainList = trainModelData.getSentenceTrainInfoList();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sentence_train;
    }

    @Override
    protected void initView(View view) {
        // In the empty case viewPager2 stays null, so getCurrentIndex returns 0 and
        // resetTrainStyle returns early.
        if (readSentenceTrainList == null || readSentenceTrainList.size() == 0) {
            showEmptyLayout();
            return;
        }

        showData(view);
    }

    private void showData(View view) {
        // A ViewStub is replaced once inflated, so a later lookup yields null; the check stops it
        // from being inflated twice.
        ViewStub vsMainData = view.findViewById(R.id.viewstub_main_data);
        if (vsMainData != null) {
            vsMainData.inflate();
        }
        Log.e("665544", "fill size:" + readSentenceTrainList.size());

        viewPager2 = view.findViewById(R.id.viewpager);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return KlgSpeechTranslationChildFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                return readSentenceTrainList.size();
            }
        });
        // updateOrderIndex runs before lastTrainIndex is overwritten, so it still finds the page
        // being left: moving from page 2 to page 3 resets the child tagged "f2".
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateOrderIndex(position, true);
                lastTrainIndex = position;
            }
        });

        // Sets the first labels without a reset; lastTrainIndex is still -1, so no child is
        // touched.
        updateOrderIndex(0, false);
    }

    /**
     * Index of the previously selected page, or -1 before any selection.
     */
    private int lastTrainIndex = -1;

    private void updateOrderIndex(int currentIndex, boolean isReset) {
        TextView tvQuesIndex = convertView.findViewById(R.id.tv_ques_index);
        TextView tvQuesTotal = convertView.findViewById(R.id.tv_ques_total);
        // Labels are 1-based: index 0 shows as 1, and the total is the sentence count.
        tvQuesIndex.setText(String.format(getString(R.string.klg_usage_ques_index), currentIndex + 1));
        tvQuesTotal.setText(String.format(getString(R.string.klg_usage_ques_total), readSentenceTrainList.size()));

        // FragmentStateAdapter tags its child fragments as "f" + item id
        Fragment lastFragment = getChildFragmentManager().findFragmentByTag("f" + lastTrainIndex);
        if (!isReset) {
            return;
        }
        if (lastFragment instanceof KlgSpeechTranslationChildFragment) {
            ((KlgSpeechTranslationChildFragment) lastFragment).resetTrainStyle();
        }
    }

    public void resetTrainStyle() {
        if (readSentenceTrainList == null || viewPager2 == null) {
            return;
        }

        // Clears every sentence's pass flag, resets each child fragment currently attached, then
        // jumps to page 0 without animation.
        for (KlgTrainSentenceUnitInfo unitInfo : readSentenceTrainList) {
            unitInfo.setPass(false);
        }

        for (Fragment childFragment : getChildFragmentManager().getFragments()) {
            if (childFragment instanceof KlgSpeechTranslationChildFragment) {
                ((KlgSpeechTranslationChildFragment) childFragment).resetTrainStyle();
            }
        }

        // If the pager was not on page 0, this fires onPageSelected, which also updates the
        // labels.
        viewPager2.setCurrentItem(0, false);
    }

    public void resumeCurrentStateTrain() {
        int currentIndex = getCurrentIndex();
        // The tag matches because the adapter's default item id equals the page position.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("f" + currentIndex);
        if (currentFragment instanceof KlgSpeechTranslationChildFragment) {
            ((KlgSpeechTranslationChildFragment) currentFragment).resumeTrain();
        }
    }

    public void pauseCurrentStateTrain() {
        int currentIndex = getCurrentIndex();
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("f" + currentIndex);
        if (currentFragment instanceof KlgSpeechTranslationChildFragment) {
            ((KlgSpeechTranslationChildFragment) currentFragment).pauseTrain();
        }
    }

    public void autoStartNextTrain() {
        int currentIndex = viewPager2.getCurrentItem();
        // With 5 sentences, indexes 0 to 3 scroll to the next page and index 4 completes the
        // module.
        if (currentIndex < readSentenceTrainList.size() - 1) {
            viewPager2.setCurrentItem(currentIndex + 1);
        } else {
            // complete train operation
            KlgTrainHelper.completeCurrentModelTrain(getActivity());
        }
    }

    public void updateModelPassState() {
        boolean isAllPass = false;

        int total = readSentenceTrainList.size();
        int count = 0;
        for (KlgTrainSentenceUnitInfo sentenceTrainInfo : readSentenceTrainList) {
            if (sentenceTrainInfo.isPass()) {
                count++;
            }
        }

        // Needs a strict majority: 3 of 5 passes, 2 of 4 does not, and an empty list gives 0 > 0,
        // so false.
        if (count * 2 > total) {
            isAllPass = true;
        }

        // Always overwritten, so a module marked passed earlier can be set back to false.
        trainModelData.setPass(isAllPass);
    }

    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }

    public int getCurrentIndex() {
        // Returns 0 before initView has built the pager.
        if (viewPager2 == null) {
            return 0;
        } else {
            return viewPager2.getCurrentItem();
        }
    }
}

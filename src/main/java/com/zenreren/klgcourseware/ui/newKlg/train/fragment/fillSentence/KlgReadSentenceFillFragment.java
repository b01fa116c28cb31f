/*
 * Hosts one sentence-fill training model as a ViewPager2 with one child page per sentence unit of
 * the model data found by the position argument. onCreate loads that data, and initView shows
 * either the empty layout or the pager. Each page change refreshes the question counter and resets
 * the style of the page just left. The host calls the public methods to reset, pause, resume or
 * advance the current child and to derive the model's pass flag from its units. Children are
 * looked up by the tag "f" plus their index, which is how FragmentStateAdapter tags page fragments
 * when item ids equal positions.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence.child.KlgReadSentenceFillChildFragment;

import java.util.List;

public class KlgReadSentenceFillFragment extends BaseKlgFragment {

    /**
     * Unit list read from trainModelData; it stays null when no model exists for the position, and
     * initView then shows the empty layout.
     */
    private List<KlgTrainSentenceUnitInfo> readSentenceTrainList;
    private KlgTrainModelData trainModelData;
    /**
     * Index of the previously selected page; it is overwritten only after updateOrderIndex has
     * used it, so that call resets the page being left.
     */
    private int lastTrainIndex = 0;
    private ViewPager2 viewPager2;

    /**
     * Only the model position goes into the arguments; onCreate looks the data up again, so a
     * recreated fragment reloads it from the activity.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgReadSentenceFillFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        // A null result leaves both fields null, and the guards in initView and resetTrainStyle
        // then apply.
        KlgTrainModelData modelData = KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (modelData != null) {
            trainModelData = modelData;
            readSentenceTrainList = trainModelData.getSentenceTrainInfoList();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sentence_train;
    }

    @Override
    protected void initView(View view) {
        if (readSentenceTrainList == null || readSentenceTrainList.size() == 0) {
            showEmptyLayout();
            return;
        }
        showData(view);
    }

    private void showData(View view) {
        // Inflating a ViewStub removes it from the layout, so the null check keeps a second call
        // from failing.
        ViewStub viewStub = view.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
        }

        viewPager2 = view.findViewById(R.id.viewpager);
        viewPager2.setAdapter(new FragmentStateAdapter(KlgReadSentenceFillFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return KlgReadSentenceFillChildFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                // The page count is the list size read at each call.
                return readSentenceTrainList.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Must run before lastTrainIndex changes; moving from page 2 to page 3 resets the
                // child tagged "f2".
                updateOrderIndex(position);

                lastTrainIndex = position;
            }
        });
        // Fills the counter for page 0 as soon as the pager is built.
        updateOrderIndex(0);
    }

    private void updateOrderIndex(int position) {
        // 更新当前顺序
        TextView tvQuesIndex = convertView.findViewById(R.id.tv_ques_index);
        TextView tvQuesTotal = convertView.findViewById(R.id.tv_ques_total);
        // The counter is one-based, so position 0 shows 1, while the total is the full list size.
        tvQuesIndex.setText(String.format(getString(R.string.klg_usage_ques_index), (position + 1)));
        tvQuesTotal.setText(String.format(getString(R.string.klg_usage_ques_total), readSentenceTrainList.size()));

        // Looks up the previously selected child, not the one at position; a page the child
        // manager does not hold gives null and is skipped.
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag("f" + lastTrainIndex);
        if (fragmentByTag instanceof KlgReadSentenceFillChildFragment) {
            ((KlgReadSentenceFillChildFragment) fragmentByTag).resetTrainStyle();
        }
    }

    /**
     * 重置该模型的样式
     */
    public void resetTrainStyle() {
        // Does nothing before showData has run or when the model has no units.
        if (readSentenceTrainList != null && viewPager2 != null) {
            // 重置每一个子训练的样式
            for (KlgTrainSentenceUnitInfo klgTrainSentenceUnitInfo : readSentenceTrainList) {
                // Clears the pass flags on the units shared with trainModelData, so a later
                // updateModelPassState reports the model as not passed.
                klgTrainSentenceUnitInfo.setPass(false);
            }

            // Only children the child fragment manager currently holds are reset here.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof KlgReadSentenceFillChildFragment) {
                    ((KlgReadSentenceFillChildFragment) fragment).resetTrainStyle();
                }
            }

            // Jumps to the first page without animation; if the pager was on another page,
            // onPageSelected also resets the page being left.
            viewPager2.setCurrentItem(0, false);
        }
    }

    /**
     * 恢复当前状态的子训练
     */
    public void resumeCurrentStateTrain() {
        if (convertView == null) return;
        int currentItem = getCurrentIndex();// 获取当前点
        // If the current page has not been created yet, the lookup gives null and nothing is
        // resumed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + currentItem);
        if (fragment instanceof KlgReadSentenceFillChildFragment) {
            ((KlgReadSentenceFillChildFragment) fragment).resumeTrain();// 启动该训练的播放
        }
    }

    /**
     * 暂停当前状态的子训练
     */
    public void pauseCurrentStateTrain() {
        int currentItem = getCurrentIndex();// 获取当前点
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + currentItem);
        // Calls the child's onPause as a plain method, outside the fragment manager's lifecycle.
        if (fragment instanceof KlgReadSentenceFillChildFragment) {
            ((KlgReadSentenceFillChildFragment) fragment).onPause();// 暂停该训练的播放
        }
    }

    /**
     * 自动开始下一个训练，如果没有下一个，则将此模型标记为完成
     */
    public void autoStartNextTrain() {
        // Assumes showData has run, because neither the pager nor the list is null-checked here.
        int currentItem = viewPager2.getCurrentItem();// 获取当前点

        // With 5 units, index 3 moves to index 4 with animation, and index 4 completes the model
        // through KlgTrainHelper.
        if (currentItem < readSentenceTrainList.size() - 1) {
            viewPager2.setCurrentItem(currentItem + 1);
        } else {
            // 当前已经是最后一个模型了，则完成此模型训练
            KlgTrainHelper.completeCurrentModelTrain(getActivity());
        }
    }

    /**
     * 更新当前模型的通过与否状态
     */
    public void updateModelPassState() {
        int size = readSentenceTrainList.size();
        int passCount = 0;

        // A model passes only when strictly more than half of its units pass: 3 of 5 passes (6 >
        // 5), 2 of 4 fails (4 > 4 is false), and an empty list fails.
        for (KlgTrainSentenceUnitInfo klgTrainSentenceUnitInfo : readSentenceTrainList) {
            if (klgTrainSentenceUnitInfo.isPass()) {
                passCount++;
            }
        }
        // 该模型下的子训练超过一半通过了，则表示整个模型通过了
        trainModelData.setPass(passCount * 2 > size);
    }

    /**
     * 获取该模型的数据信息
     */
    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }

    /**
     * 获取当前训练模型的序号，从0开始算
     */
    public int getCurrentIndex() {
        // Before the pager exists this returns 0, so resume and pause then look up the child
        // tagged "f0".
        if (viewPager2 == null) return 0;

        return viewPager2.getCurrentItem();
    }
}

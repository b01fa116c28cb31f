/*
 * Shows one training module's listen-and-fill-sentence questions as horizontally swiped pages.
 * onCreate loads the module by the "position" argument through KlgTrainHelper. initView then shows
 * either the empty layout or a ViewPager2 whose pages are child fragments built by index. Page
 * changes refresh the question counter and reset the child that was just left. Public methods let
 * the host pause, resume, reset or advance the questions and work out the module's pass state,
 * reaching children through the child fragment manager by tag.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child.KlgListenWordToSentenceChildFragment;

import java.util.List;

/**
 * description ：听写句子填充的主 fragment
 */
public class KlgListenWordToSentenceFragment extends BaseKlgFragment {

    private ViewPager2 viewPager2;
    private KlgTrainModelData trainModelData;//单个训练模块的数据，包含所有试题

    //训练试题数据
    private List<KlgTrainWordToSentenceUnitInfo> wordToSentenceUnitInfoList;

    /**
     * Starts at -1 so the first reset lookup, tag "f-1", matches no page and nothing is reset.
     */
    private int lastTrainIndex = -1;

    /**
     * The position goes into the arguments so onCreate can find the module data again when the
     * fragment is recreated.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgListenWordToSentenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or when the helper returns null, the question list stays null and
        // initView shows the empty layout.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        KlgTrainModelData modelData = KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (modelData != null) {
            trainModelData = modelData;
            wordToSentenceUnitInfoList = modelData.getWordToSentenceUnitInfoList();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sentence_train;
    }

    @Override
    protected void initView(View view) {
        if (wordToSentenceUnitInfoList == null || wordToSentenceUnitInfoList.size() == 0) {
            showEmptyLayout();
            return;
        }
        showData(view);
    }

    private void showData(View view) {
        //数据视图布局
        ViewStub viewStub = view.findViewById(R.id.viewstub_main_data);
        // After the stub is inflated it is replaced in the hierarchy, so a second lookup returns
        // null and inflation is skipped.
        if (viewStub != null) {
            viewStub.inflate();
        }

        Log.e("665544", "fill size:" + wordToSentenceUnitInfoList.size());

        viewPager2 = view.findViewById(R.id.viewpager);
        // FragmentStateAdapter adds pages to this fragment's child fragment manager tagged "f"
        // plus the item id, which by default is the position. The "f" + index lookups below depend
        // on this.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return KlgListenWordToSentenceChildFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                return wordToSentenceUnitInfoList.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateOrderIndex(position);
                // Updated only after updateOrderIndex, so the reset targets the page being left:
                // moving from page 2 to page 3 resets "f2".
                lastTrainIndex = position;
            }
        });
        // Fills the counters for page 0 at once. Because lastTrainIndex is still -1, no child is
        // reset.
        updateOrderIndex(0);
    }

    /**
     * 更新试题的次序
     */
    private void updateOrderIndex(int index) {
        TextView tv_ques_index = convertView.findViewById(R.id.tv_ques_index);
        TextView tv_ques_total = convertView.findViewById(R.id.tv_ques_total);

        // The index is zero-based but shown one-based, so index 0 displays as question 1.
        tv_ques_index.setText(String.format(getString(R.string.klg_usage_ques_index), index + 1));
        tv_ques_total.setText(String.format(getString(R.string.klg_usage_ques_total), wordToSentenceUnitInfoList.size()));

        //复位上一道试题
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + lastTrainIndex);
        if (fragment instanceof KlgListenWordToSentenceChildFragment) {
            ((KlgListenWordToSentenceChildFragment) fragment).resetTrainStyle();
        }
    }

    /**
     * 复位所有试题
     */
    public void resetTrainStyle() {
        // Before showData runs, the pager is null, so this call does nothing.
        if (wordToSentenceUnitInfoList == null || viewPager2 == null) {
            return;
        }
        //重置所有数据
        for (KlgTrainWordToSentenceUnitInfo item : wordToSentenceUnitInfoList) {
            item.setPass(false);
        }
        //刷新界面
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // Only children the manager currently holds are reset. Pages built later are created
        // fresh.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof KlgListenWordToSentenceChildFragment) {
                ((KlgListenWordToSentenceChildFragment) fragment).resetTrainStyle();
            }
        }
        // The jump skips the animation. If it changes the page, onPageSelected also resets the
        // page that was left.
        viewPager2.setCurrentItem(0, false);
    }

    /**
     * 恢复训练
     */
    public void resumeCurrentStateTrain() {
        // With no pager this is 0, and tag "f0" matches nothing, so the call does nothing.
        int position = getCurrentIndex();

        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + position);
        if (fragment instanceof KlgListenWordToSentenceChildFragment) {
            ((KlgListenWordToSentenceChildFragment) fragment).resumeTrain();
        }
    }

    /**
     * 暂停训练
     */
    public void pauseCurrentStateTrain() {
        int position = getCurrentIndex();

        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + position);
        if (fragment instanceof KlgListenWordToSentenceChildFragment) {
            ((KlgListenWordToSentenceChildFragment) fragment).pauseTrain();
        }
    }

    /**
     * 自动跳转到下一个训练试题
     */
    public void autoStartNextTrain() {
        // With 5 questions, positions 0 to 3 move on to the next page. At position 4 the module is
        // marked complete through the helper.
        int curPosition = viewPager2.getCurrentItem();
        if (curPosition < wordToSentenceUnitInfoList.size() - 1) {
            //当前模块还有下一题
            viewPager2.setCurrentItem(curPosition + 1);
        } else {
            //当前模块已经结束，进入下一个模块
            KlgTrainHelper.completeCurrentModelTrain(getActivity());
        }
    }

    /**
     * 更新当前model子项的通过状态
     */
    public void updateModelPassState() {
        int totalCount = wordToSentenceUnitInfoList.size();
        int passCount = 0;
        for (KlgTrainWordToSentenceUnitInfo item : wordToSentenceUnitInfoList) {
            if (item.isPass()) {
                passCount++;
            }
        }
        //通过的试题超过一半就算通过
        trainModelData.setPass(passCount * 2 > totalCount);
    }

    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }

    public int getCurrentIndex() {
        if (viewPager2 == null) {
            return 0;
        }
        // Returns 0 until showData has created the pager.
        return viewPager2.getCurrentItem();
    }
}

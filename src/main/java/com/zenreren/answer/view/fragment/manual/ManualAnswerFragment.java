/*
 * Hosts the manual answer area for one sub-question. It looks the question and sub-question up in
 * the shared exam bean by the argument indices and binds a question header view and a body view.
 * The header's answer-type callback puts the matching answer child fragment into the answer
 * container. Unlike the dictation container, each newly created type replaces whatever is in the
 * container, so earlier types are not kept. updateSplitLayout re-applies a fixed answer height on
 * the split view once the layout exists.
 */
package com.zenreren.answer.view.fragment.manual;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.view.fragment.composition.answer.CompositionAudioAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPencilAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPictureAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionVideoAnswerFragment;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

/**
 * Description:  做一个容器，只是加载
 * 添加 1 个 作答模块
 */
public class ManualAnswerFragment extends Fragment {
    private static final String TAG = "CompositionAnswerFragme";

    private View convertView;
    private int kindIndex;

    /**
     * Type number of the answer fragment last put in the container; it is -1 before any selection,
     * so the first lookup by its tag finds nothing.
     */
    private int currentAnswerType = -1;
    private int queseIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_manu_answer_layout, container, false);
        return convertView;
    }

    private int smallQueseIndex;

    /**
     * 使用 kindIndex、queseIndex、smallQueseIndex 作为索引的参数
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        Fragment fragment = new ManualAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private Ques ques;

    private void initView(View view) {
        Log.e(TAG, "initView" + (child == null));
        if (this.getArguments() == null) {
            return;
        }

        this.kindIndex = this.getArguments().getInt("kindIndex");
        this.queseIndex = this.getArguments().getInt("queseIndex");
        this.smallQueseIndex = this.getArguments().getInt("smallQueseIndex");
        // loadQueseFragment never puts loadChildIndex, so for fragments made there this reads the
        // Bundle default of 0.
        loadQueseIndex = getArguments().getInt("loadChildIndex");
        // Without a loaded exam bean the views stay unbound and the answer-type callback is never
        // registered.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList != null) {
            // These checks catch only null entries; getChildList itself is not checked and every
            // index must be in range, or the lookup throws.
            if (typeList.get(kindIndex).getQuesList() != null && typeList.get(kindIndex).getQuesList().get(queseIndex) != null && typeList.get(kindIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex) != null) {
                ques = typeList.get(kindIndex).getQuesList().get(queseIndex);
                child = typeList.get(kindIndex).getQuesList().get(queseIndex).getChildList().get(smallQueseIndex);
                CompositionQueseView compositionQueseView = view.findViewById(R.id.composition_quese_view);
                // 关闭文本作答
                compositionQueseView.setCloseTxtAnswer(true);
                // Video answer stays available here, while text answer is closed.
                compositionQueseView.setCloseVideoAnswer(false);
                compositionQueseView.setOnAnswerTypeChangeCallback(new CompositionQueseView.OnAnswerTypeChangeCallback() {
                    @Override
                    public void onAnswerTypeSelected(int currentType) {
                        super.onAnswerTypeSelected(currentType);
                        ManualAnswerFragment.this.loadAnswerMethod(currentType);
                    }
                });
                compositionQueseView.intData(child);
                QueseBodyView quese_body_view = view.findViewById(R.id.quese_body_view);
                quese_body_view.setEnableShowChildAsk(true);
                quese_body_view.initData(child);
                // For typeNo "f" the body view is removed from the layout and the header keeps its
                // sort index; for any other value, including null, the body shows and the sort
                // index is hidden.
                quese_body_view.setVisibility("f".equals(ques.getTypeNo()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.equals("f", ques.getTypeNo()))
                    compositionQueseView.hideSortIndex();
            }
        }
    }

    /**
     * 加载对应的作答按钮
     *
     * @param currentType
     */
    private void loadAnswerMethod(int currentType) {
        Log.e(TAG, "initView" + currentType);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Fragment already tagged with the selected type, if one is still in the container.
        Fragment newFragemnt = getChildFragmentManager().findFragmentByTag("" + currentType);
        Fragment oldfragmet = getChildFragmentManager().findFragmentByTag("" + currentAnswerType);
        if (oldfragmet != null) {
            //已经加载 则隐藏
            Log.e("aaaa", "隐藏当前fragment");
            transaction.hide(oldfragmet);
        }
        //如果没有fragment则添加一个
        if (newFragemnt == null) {
            Fragment currentFragment;
            switch (currentType) {
                // Type 1 gets an audio fragment here, and any type other than 1, 2 or 3 gets the
                // pencil fragment.
                case 1://语音
                    currentFragment = CompositionAudioAnswerFragment.loadFragment(kindIndex, queseIndex, smallQueseIndex, 0);
                    break;
                case 2://图片
                    currentFragment = CompositionPictureAnswerFragment.loadFragment(kindIndex, queseIndex, smallQueseIndex, 0);
                    break;
                case 3://视频
                    currentFragment = CompositionVideoAnswerFragment.loadFragment(kindIndex, queseIndex, smallQueseIndex);
                    break;
                default://铅笔
                    currentFragment = CompositionPencilAnswerFragment.loadFragment(kindIndex, queseIndex, smallQueseIndex);
                    break;
            }
            Log.e("aaaa", "replace" + currentType);
            // replace removes every fragment in the container, including the hidden previous one,
            // before adding the new one. Worked case: choosing 1, then 2, then 1 creates a fresh
            // audio fragment the second time, because the replace for 2 removed "1".
            transaction.replace(R.id.framelayout_answer, currentFragment, "" + currentType);
        } else {
            // Reached when the selected type's fragment is still present, such as when the current
            // type is chosen again; the hide above and this show then act on the same fragment and
            // leave it visible.
            Log.e("aaaa", "show" + currentType);
            transaction.show(newFragemnt);
        }
        transaction.commitAllowingStateLoss();
        // This tag is what the next call looks up to hide.
        this.currentAnswerType = currentType;
    }

    private Child child;

    private int loadQueseIndex;


    /**
     * isExtra is only logged; each call that finds a split view asks for the same 0.7f answer
     * height, 100 ms later.
     */
    public void updateSplitLayout(boolean isExtra) {
        Log.e(TAG, "updateSplitLayout:" + isExtra);
        // Returns early before onCreateView has inflated the layout, or when the layout has no
        // split view.
        if (convertView == null) {
            return;
        }
        if (convertView.findViewById(R.id.split_view) == null) {
            return;
        }
        SplitView splitView = convertView.findViewById(R.id.split_view);
        // The adjustment is posted to the split view rather than run at once, so it runs on the UI
        // thread after the delay.
        splitView.postDelayed(() -> splitView.forceAdjsutAnswerHeight(0.7f), 100L);
    }
}

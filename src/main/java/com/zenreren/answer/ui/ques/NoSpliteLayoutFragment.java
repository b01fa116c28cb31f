/*
 * Shows one exam question by placing a single answer fragment in a frame. The factory packs the
 * type, question and page indexes into the arguments, and initView reads them back once the view
 * exists. It looks the question up in the shared exam data and lets FragmentLoadUtils choose the
 * child fragment, which it adds under the tag "123". Every public method finds that child by the
 * same tag. Each one either forwards an audio, training or navigation call to it or reads its
 * current indexes through FragmentCommunicationUtils.
 */
package com.zenreren.answer.ui.ques;

import android.os.Bundle;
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
import com.zenreren.answer.ui.child.training.ChildWordListenWriteAnswerFragment;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.util.paperUtils.FragmentLoadUtils;

import java.util.List;

public class NoSpliteLayoutFragment extends Fragment {


    private int typeIndex;
    private int quesIndex;
    private View inflate;
    private Child child;
    private static final String TAG = "NoSpliteLayoutFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.ev_fragment_not_splite_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The keys must match the ones initView reads, and pageIndex is stored under "loadChildIndex"
     * rather than its own name.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("loadChildIndex", pageIndex);
        NoSpliteLayoutFragment baseExerciseLayoutFragment = new NoSpliteLayoutFragment();
        baseExerciseLayoutFragment.setArguments(bundle);
        return baseExerciseLayoutFragment;
    }

    /**
     * Each guard returns silently and leaves the frame empty, so the tag lookups below then find
     * nothing and fall back to their defaults.
     */
    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        int loadChildIndex = getArguments().getInt("loadChildIndex");
        if (null == typeList) {
            return;
        }
        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (null == quesList) {
            return;
        }
        // This rejects a quesIndex past the end of the list, for example index 3 in a list of size
        // 3.
        if (quesList.size() <= quesIndex) {
            return;
        }
        Ques ques = quesList.get(quesIndex);
        List<Child> childList = ques.getChildList();
        if (null == childList || childList.isEmpty()) {
            return;
        }
        // Only the first child of the question is kept in the field, even when the question has
        // several.
        child = childList.get(0);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The loadChildIndex from the arguments goes in the fifth position, while zero is passed
        // for the fourth and the last two arguments.
        Fragment fragment = FragmentLoadUtils.loadChildFragment(ques, typeIndex, quesIndex, 0, loadChildIndex, 0, 0);
        Log.e(TAG, fragment.getClass().getName() + "initView: fragment name:" + ques.getGenreName() + ".." + ques.getGenreID());
        // Replace keeps at most one fragment in the frame under tag "123", and the lookup methods
        // depend on this.
        fragmentTransaction.replace(R.id.framelayout, fragment, "123");
        // This still commits if the host state was already saved, but such a change can be lost on
        // restore. Until the transaction runs, lookups by tag may return null.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only a ChildWordListenWriteAnswerFragment reacts, and any other child type ignores the call.
     */
    public void onTrainStateChange() {

        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        if (fragment instanceof ChildWordListenWriteAnswerFragment) {
            ((ChildWordListenWriteAnswerFragment) fragment).onTrainEnable();
        }
    }

    public void audioPlayAudio() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        if (null == fragment) {
            return;
        }

        if (fragment instanceof ChildWordListenWriteAnswerFragment) {
            ((ChildWordListenWriteAnswerFragment) fragment).autoPlayAudio();
        }

    }

    /**
     * The parameter quesIndex shadows the field, so the stored index is neither read nor changed
     * here.
     */
    public void jumpToAimChildFragment(int quesIndex, int childIndex) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        if (null != fragment) {
            FragmentCommunicationUtils.jumpToItemFragment(fragment, quesIndex, childIndex);
        }
    }

    /**
     * baseTypeIndex is only logged and does not affect which child is addressed.
     */
    public void jumpToAimChildFragment(int baseTypeIndex, int baseIndex, int baseChildIndex) {
        Log.e("0713", "jumpToAimChildFragment" + baseTypeIndex + "," + baseIndex + "," + baseChildIndex);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        FragmentCommunicationUtils.jumpToItemFragment(fragment, baseIndex, baseChildIndex);
    }

    /**
     * Without a child this returns 0, the same value as the first item, so callers cannot tell the
     * two cases apart.
     */
    public int getCurrentItemIndex() {
        int quesIndex = 0;
        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        if (null != fragment) {
            quesIndex = FragmentCommunicationUtils.getCurrentQuesItemIndex(fragment);
        }
        return quesIndex;
    }

    /**
     * As with the item index, a missing child gives 0.
     */
    public int getCurrentChildIndex() {
        int childIndex = 0;
        Fragment fragment = getChildFragmentManager().findFragmentByTag("123");
        if (null != fragment) {
            childIndex = FragmentCommunicationUtils.getCurrentQuesChildIndex(fragment);
        }
        return childIndex;
    }
}

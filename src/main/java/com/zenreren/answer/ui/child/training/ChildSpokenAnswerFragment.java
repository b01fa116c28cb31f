/*
 * Shows one child of a spoken-answer question, found in the exam data held by ConstantBean through
 * four index arguments. The child's body is drawn by QueseBodyView. The answer view comes from the
 * task control bean's SpokenChildState and is added below the body in the same LinearLayout. The
 * child prompt is hidden inside a SpliteLayoutFragment and for GenreID "52". When the fragment is
 * hidden and the question has typeNo "f" with GenreID "52", the state's onHide gets the stored
 * item position.
 */
package com.zenreren.answer.ui.child.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.SpokenChildState;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

import java.util.List;

public class ChildSpokenAnswerFragment extends Fragment {
    private static final String TAG = "ChildSpokenAnswerFragme";
    /**
     * Set in initView and read only by onHiddenChanged; when false, hiding the fragment does not
     * reach SpokenChildState.
     */
    private boolean mIsTwoSelectOne;
    /**
     * Copy of the itemIndex argument, so onHide can name the item without reading the arguments
     * again.
     */
    private int mItemPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_child_spoken_answer, container, false);
    }

    /**
     * typeIndex, quesIndex and childIndex walk typeList → quesList → childList in initView, so
     * out-of-range values throw there. itemIndex is only passed on to SpokenChildState.
     */
    public static Fragment loadChildFragment(int typeIndex, int quesIndex, int childIndex, int itemIndex) {
        ChildSpokenAnswerFragment fragment = new ChildSpokenAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        int itemIndex = getArguments().getInt("itemIndex");
        // With no exam bean the body view is never filled and no answer view is added.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        Ques ques = typeList.get(typeIndex).getQuesList().get(quesIndex);
        Child child = typeList.get(typeIndex).getQuesList().get(quesIndex).getChildList().get(childIndex);
        mItemPosition = itemIndex;
        // Each equals call is made on the constant, so a null typeNo or genreID gives false
        // instead of throwing.
        mIsTwoSelectOne = "f".equals(ques.getTypeNo()) && "52".equals(ques.getGenreID());
        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        // This flag also turns on fillViewport when false, and it picks the mode argument (1 or 0)
        // given to SpokenChildState.onCreateView.
        boolean enableShowChildAsk = !(getParentFragment() instanceof SpliteLayoutFragment);
        queseBodyView.setEnableShowChildAsk(enableShowChildAsk);
        //大题GenreID为52时 不显示问题
        if (TextUtils.equals(ques.getGenreID(), "52")) {
            queseBodyView.setEnableShowChildAsk(false);
        }

        queseBodyView.initData(child);

        //分屏时 如果题干内容过少 需要NestScrolView 铺满
        if (!enableShowChildAsk) {
            ((NestedScrollView) view).setFillViewport(true);
        }


        SpokenChildState spokenChildState = ConstantBean.Companion.getTaskControlBean().getSpokenChildState();
        if (spokenChildState == null) {
            return;
        }
        // The cast needs the body view's parent to be a LinearLayout. The answer view is added
        // after the body with -1 (MATCH_PARENT) width and height.
        LinearLayout parentView = (LinearLayout) queseBodyView.getParent();
        parentView.addView(spokenChildState.onCreateView(this, parentView, enableShowChildAsk ? 1 : 0, child, itemIndex), new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden transition acts; showing the fragment again does nothing here.
        if (hidden) {
            if (!mIsTwoSelectOne) return;
            SpokenChildState spokenChildState = ConstantBean.Companion.getTaskControlBean().getSpokenChildState();
            if (spokenChildState == null) {
                return;
            }
            spokenChildState.onHide(mItemPosition);
        }
    }

    /**
     * Only writes a log line; it does not touch audio.
     */
    public void closeAudioAnswer() {
        Log.e(TAG, "closeAudioAnswer ");
    }

    public void pauseAudioPlay() {
        Log.e(TAG, "pauseAudioPlay ");
    }
}

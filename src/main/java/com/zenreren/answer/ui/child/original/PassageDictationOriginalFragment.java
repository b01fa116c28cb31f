/*
 * Shows one child of a passage-dictation question read-only, pairing the question body with the
 * stored written answer. The factory puts the type, question and child indices into the arguments.
 * Once the view exists, initView walks the shared exam in ConstantBean through its type, question
 * and child lists, picks the child, hides the ask area for some genres and hands the child to both
 * views. Missing arguments, a missing exam or a null list end setup early and leave both views
 * unbound.
 */
package com.zenreren.answer.ui.child.original;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.zenreren.answer.widget.combinationView.WritingAnswerOriginalView;

import java.util.List;

public class PassageDictationOriginalFragment extends Fragment {
    /**
     * The child being shown, set by initView; it stays null if setup returns early.
     */
    private Child child;
    private static final String TAG="PassageDictationLooking";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(R.layout.ev_fragment_passage_dictation_original_layout,container,false);
    }

    /**
     * These keys must match the ones initView reads; note that queseIndex is stored under
     * quesIndex.
     */
    public static Fragment loadChildFragment(int typeIndex, int queseIndex, int childIndex) {
        Fragment fragment = new PassageDictationOriginalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", queseIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e(TAG, "initView" + (child==null));

        if(getArguments()==null){
            return;
        }
        if(ConstantBean.Companion.getConstantExamBean()==null){
            return;
        }

        int typeIndex = getArguments().getInt("typeIndex");
        int queseIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");

        QueseBodyView queseBodyView = view.findViewById(R.id.quese_body_view);
        WritingAnswerOriginalView writingAnswerView = view.findViewById(R.id.writing_answer_result);

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();

        // Only nulls are checked here, so typeIndex and queseIndex must already be in range for
        // their lists.
        if (typeList == null || typeList.get(typeIndex).getQuesList() == null) {
            return;
        }
        List<Ques> quesList = typeList.get(typeIndex).getQuesList();

        if (quesList == null || quesList.get(queseIndex).getChildList() == null) {
            return;
        }
        Ques ques = quesList.get(queseIndex);

        List<Child> childList = ques.getChildList();
        if (childList == null) {
            return;
        }
        String genreID = quesList.get(queseIndex).getGenreID();

        // For genre 82 with feature code 2, every sub-item sits under the first child, so
        // childIndex selects an item rather than a child: with childIndex 2, child is
        // childList.get(0) and both views are told to show item 2.
        if (TextUtils.equals(ques.getGenreID(), "82") && TextUtils.equals("2", ques.getSpecialFeatureCodes())) {
            child = childList.get(0);
            queseBodyView.setShowItemIndex(childIndex);
            writingAnswerView.setItemIndex(childIndex);
        }else {
            child = childList.get(childIndex);
        }
        //这些题型需要使问句区域不可见
        if(TextUtils.equals(genreID,"39") || TextUtils.equals(genreID,"41")
                || TextUtils.equals(genreID,"51") || TextUtils.equals(genreID,"27")
                || TextUtils.equals(genreID,"50") || TextUtils.equals(genreID,"78")
                || TextUtils.equals(genreID,"82") && TextUtils.equals("2", ques.getSpecialFeatureCodes())
        ){
            // Because && binds tighter than ||, the last clause reads as (genre 82 and code 2).
            // Genres 39, 41, 51, 27, 50 and 78 always hide the ask area, while genre 82 with any
            // other code keeps it.
            queseBodyView.setEnableShowChildAsk(false);
        }
        queseBodyView.initData(child);

        // Both views get the same child, so the body and the shown answer refer to one child.
        writingAnswerView.setChild(child);
        Log.e("original", "genreID:" + genreID);
    }
}

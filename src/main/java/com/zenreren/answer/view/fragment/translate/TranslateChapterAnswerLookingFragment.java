/*
 * Shows a translation sub-question in review mode. The indices from the arguments select a Child
 * from the exam data in ConstantBean. Its stem goes to a QueseBodyView with child asks hidden, and
 * its result goes to a WritingAnswerResultView together with the parent Ques's genre ID. The
 * result view follows the fragment lifecycle: its score state is refreshed in onResume, paused in
 * onPause and released in onDestroyView.
 */
package com.zenreren.answer.view.fragment.translate;

import android.os.Bundle;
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
import com.zenreren.answer.widget.combinationView.WritingAnswerResultView;

import java.util.List;

public class TranslateChapterAnswerLookingFragment extends Fragment {
    private static final String TAG = "PassageDictationLooking";
    private int kindIndex;
    private int queseIndex;
    private int smallQueseIndex;
    /**
     * Null until initView runs; the log line reports whether it is still unset at that point.
     */
    private Child child;
    private WritingAnswerResultView writingAnswerResultView;
    private View convertView;



    /**
     * Unlike the answering fragment, no answer type is passed; missing keys read back as 0.
     */
    public static Fragment loadQueseFragment(int kindIndex, int queseIndex, int smallQueseIndex) {
        TranslateChapterAnswerLookingFragment instance = new TranslateChapterAnswerLookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        instance.setArguments(bundle);
        return instance;
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Log.e(TAG, "initView"+(child == null));
        if(getArguments() == null){
            return;
        }
        kindIndex = getArguments().getInt("kindIndex");
        queseIndex = getArguments().getInt("queseIndex");
        smallQueseIndex = getArguments().getInt("smallQueseIndex");

        // There are no null or range checks here, so the exam data must already be loaded into
        // ConstantBean and the indices must be valid, or this throws during onViewCreated.
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        List<Ques> quesList = typeList.get(kindIndex).getQuesList();
        Ques ques = quesList.get(queseIndex);
        child = ques.getChildList().get(smallQueseIndex);

        QueseBodyView view1 = view.findViewById(R.id.quese_body_view);
        view1.setEnableShowChildAsk(false);
        view1.initData(child);

        // The genre ID comes from the parent Ques, not the Child, and is handed to the result view
        // along with it.
        String genreID = ques.getGenreID()  ;
        writingAnswerResultView = view.findViewById(R.id.writing_answer_result);
        writingAnswerResultView.setWriteResult(child,genreID);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_passage_dictation_looking_layout, container, false);
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only if initView returned early for missing arguments, since onViewCreated runs
        // before onResume.
        if(writingAnswerResultView !=null){
            writingAnswerResultView.updateScoreState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(writingAnswerResultView !=null){
            writingAnswerResultView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(writingAnswerResultView !=null){
            // Released with the view; a recreated view runs initView again and assigns a fresh
            // result view.
            writingAnswerResultView.release();
        }
    }
}

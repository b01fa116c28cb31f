/*
 * Shows a listening question's material: the audio article in a ListenArticleView and, when
 * present, the audio sub-leader in a TextView. onViewCreated takes the type and question indices
 * from its arguments and reads the question from the shared exam bean in ConstantBean. A missing
 * article is shown as an empty string. The sub-leader view is made visible only when there is
 * text; otherwise its visibility stays as the layout sets it.
 */
package com.zenreren.answer.ui.ques.quesBody;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.util.RichTextUtils;
import com.zenreren.answer.widget.combinationView.ListenArticleView;

import java.util.List;

/**
 * 听力文章题体块
 */

public class ListenArticleQuseBodyFragment extends Fragment {

    private static final String TAG = "ListenArticleQuseBodyFr";


    public static Fragment loadQueseFragment(int typeIndex, int quesIndex) {
        ListenArticleQuseBodyFragment fragment = new ListenArticleQuseBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_listen_article_ques_body, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the arguments are checked here; context and activity are not checked before views
        // are filled.
        if (getArguments() == null) {
            return;
        }

        Log.e(TAG, "onViewCreated: ");

        int typeIndex = getArguments().getInt("typeIndex");
        int quesIndex = getArguments().getInt("quesIndex");
        //获取 bean
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        if (examViewBean == null || examViewBean.getTypeList() == null) {
            return;
        }
        //根据 typeIndex 获取当前类型的 Type
        Type type = examViewBean.getTypeList().get(typeIndex);
        //获取 Type 中的 Que 的集合
        List<Ques> quesList = type.getQuesList();
        if (quesList == null) {
            return;
        }
        //获取 Que
        Ques que = quesList.get(quesIndex);
        //听力文章
        String audioArticle = "";
        if (!TextUtils.isEmpty(que.getAudioArticle())) {
            audioArticle = que.getAudioArticle();
        }
        //赋值
        ListenArticleView listenArticleView = view.findViewById(R.id.listen_article_view);
        listenArticleView.setArticle(audioArticle, que.getIsIndentArticle());
        TextView tv_audio_sub_leader = view.findViewById(R.id.tv_audio_sub_leader);
        // The sub-leader is parsed as HTML and passed through RichTextUtils before it is shown.
        if (!TextUtils.isEmpty(que.getAudioSubLeader())) {
            tv_audio_sub_leader.setVisibility(View.VISIBLE);
            tv_audio_sub_leader.setText(RichTextUtils.getQueseAnalysisCharSequence(Html.fromHtml(que.getAudioSubLeader())));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

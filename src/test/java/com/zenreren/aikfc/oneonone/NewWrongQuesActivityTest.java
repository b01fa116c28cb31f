/*
 * Robolectric tests that log in as stu001 and follow the wrong-question and answer-skill screens,
 * each time reading the intent a screen starts and building the next activity from it. openList is
 * the shared entry point for two tests. It must run startApp and login before the activity is set
 * up, and it returns only once the list has bound a second row. Checks read rendered text through
 * Screen.texts. Several put toastText() into the failure message so that a refusal from the server
 * shows up in the report.
 */
package com.zenreren.aikfc.oneonone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.bean.NewWrongQues;
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;
import com.zenreren.znbkxx.testreview.quesWrongTutor.AibkVideoExplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

public class NewWrongQuesActivityTest extends AppTest {

    /** Logs in and opens the newest wrong questions, once the list shows. */
    NewWrongQuesActivity openList() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // setupActivity runs create, start and resume, but the list fills asynchronously, so the
        // next line polls rather than reading the adapter at once.
        NewWrongQuesActivity screen = Robolectric.setupActivity(NewWrongQuesActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Waiting for position 1, not 0, means at least two rows are bound; the caller later reads
        // the second entry of the list passed on.
        assertTrue("list shown", waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null));
        return screen;
    }

    /** The newest wrong questions are listed from the server; a row opens the wrong-question detail with its list, which shows the question. */
    @Test
    public void listsNewWrongQuestionsAndOpensOne() throws Exception {
        NewWrongQuesActivity screen = openList();
        RecyclerView rv = screen.findViewById(R.id.rv);
        Screen.show(screen, "new_wrong_questions");
        // containsAll ignores order, so these strings may come from any row or header on screen.
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("单选题", "单词填空", "失分率：40%", "作答时间:2024.09.12", "难题", "知识点未掌握")));

        press(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AibkQuesWrongActivity.class.getName(), next.getComponent().getClassName());
        // The defaults -1 and 0 differ from the expected values, so a missing extra fails the
        // check instead of passing by default.
        assertEquals(0, next.getIntExtra("Position", -1));
        assertEquals(1, next.getIntExtra("From", 0));
        // The whole list travels with the intent, not just the tapped item; index 1 is the second
        // row, whose ID is RQ002.
        ArrayList<Parcelable> sent = next.getParcelableArrayListExtra("NewWrongQuesBean");
        assertEquals("RQ002", ((NewWrongQues) sent.get(1)).getQuesID());
        AibkQuesWrongActivity detail = Robolectric.buildActivity(AibkQuesWrongActivity.class, next).setup().get();
        // The result of this wait is ignored; the assertion below repeats the same check with the
        // toast text in its message.
        waitFor(() -> Screen.texts(detail).contains("单选题（1/1）"));
        Screen.show(detail, "wrong_question_detail");
        assertTrue("toast: " + toastText(), Screen.texts(detail).contains("单选题（1/1）"));
    }

    /** The answer skills and the newly commented types are listed; a type opens its comments, whose teacher video plays in the video screen. */
    @Test
    public void skillsOpenTheTeacherCommentAndItsVideo() throws Exception {
        startApp();
        login("stu001", "abc12345");
        AnswerSkillActivity skills = Robolectric.setupActivity(AnswerSkillActivity.class);
        RecyclerView rv = skills.findViewById(R.id.rv_skill);
        assertTrue("skills shown", waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null));
        Screen.show(skills, "answer_skills");
        assertTrue(Screen.texts(skills).containsAll(Arrays.asList("单选题", "单词填空", "平均失分率：50%")));

        // This screen is built directly rather than reached by a tap from the skills screen.
        NewSkillActivity screen = Robolectric.setupActivity(NewSkillActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        Screen.show(screen, "new_skills");
        assertTrue("toast: " + toastText(), list.findViewHolderForAdapterPosition(1) != null);
        press(list.findViewHolderForAdapterPosition(0).itemView);
        // The comments screen is built from whatever intent the tapped row started, so it reads
        // the extras that row supplied.
        CommentDetailActivity comments = Robolectric.buildActivity(CommentDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> Screen.texts(comments).contains("先读题干，找出固定搭配再选。"));
        Screen.show(comments, "teacher_comment");
        assertTrue("toast: " + toastText(), Screen.texts(comments).containsAll(Arrays.asList("老师讲评", "技巧讲解", "典型错题", "先读题干，找出固定搭配再选。")));

        RecyclerView media = comments.findViewById(R.id.rv_media);
        assertTrue("video shown", waitFor(() -> media.findViewHolderForAdapterPosition(0) != null));
        press(media.findViewHolderForAdapterPosition(0).itemView);
        Intent video = shadowOf(comments).getNextStartedActivity();
        assertEquals(AibkVideoExplainActivity.class.getName(), video.getComponent().getClassName());
        // Only the suffix of the path is fixed; the host part is left unchecked.
        assertTrue(video.getStringExtra("VideoPath").endsWith("comment/D.mp4"));
    }

    /** The wrong-question detail made anew while its question is shown (a configuration change, a restored process) shows the question again. */
    @Test
    public void wrongQuestionDetailIsMadeAnew() throws Exception {
        NewWrongQuesActivity screen = openList();
        RecyclerView rv = screen.findViewById(R.id.rv);
        press(rv.findViewHolderForAdapterPosition(0).itemView);
        // The controller is kept, not just the activity, so that recreate() can be called on it.
        ActivityController<AibkQuesWrongActivity> detail = Robolectric.buildActivity(AibkQuesWrongActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        waitFor(() -> Screen.texts(detail.get()).contains("单选题（1/1）"));
        // recreate destroys the activity and builds a new one from its saved state, so the
        // conditions below call detail.get() each time instead of holding the old instance.
        detail.recreate();
        // The child count of VpWrong must also be above zero, so the title text alone does not
        // pass the test while the pager is empty.
        assertTrue("toast: " + toastText(), waitFor(() -> Screen.texts(detail.get()).contains("单选题（1/1）")
                && ((ViewGroup) detail.get().findViewById(R.id.VpWrong)).getChildCount() > 0));
    }
}

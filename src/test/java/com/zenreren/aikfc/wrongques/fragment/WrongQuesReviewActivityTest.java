package com.zenreren.aikfc.wrongques.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity;
import com.zenreren.aikfc.wrongques.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class WrongQuesReviewActivityTest extends AppTest {

    /** D6: the wrong-question review screen shows the seeded counts and reasons; a question type of the shown reason opens its questions. */
    @Test
    public void showsCountsAndOpensAQuestionType() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        WrongQuesReviewActivity.Companion.launch(host);
        WrongQuesReviewActivity screen = Robolectric.buildActivity(WrongQuesReviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("list shown", waitFor(() -> list(screen) != null && list(screen).findViewHolderForAdapterPosition(0) != null));
        Screen.show(screen, "d6_wrong_review");
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_digit)).getText().toString());
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("新增1道", "难题", "知识点未掌握", "粗心大意")));

        press(list(screen).findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AibkQuesWrongActivity.class.getName(), next.getComponent().getClassName());
        AibkQuesWrongActivity ques = Robolectric.buildActivity(AibkQuesWrongActivity.class, next).setup().get();
        assertTrue("question shown", waitFor(() -> Screen.texts(ques).size() > 3));
        Screen.show(ques, "d6_wrong_question");
    }

    private static RecyclerView list(WrongQuesReviewActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }
}

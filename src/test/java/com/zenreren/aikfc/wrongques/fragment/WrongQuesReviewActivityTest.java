/*
 * Drives the wrong-question review screen. The screen is started from a plain host through its
 * companion launch and built from the recorded Intent. The test then checks the counts, switches
 * the reason tab, and opens the first question type in AibkWrongQuesActivity. Finally the review
 * screen's back icon ends it. The helper list finds the RecyclerView of the page that is currently
 * resumed.
 */
package com.zenreren.aikfc.wrongques.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zenreren.aikfc.testreview.quesWrong.AibkWrongQuesActivity;
import com.zenreren.aikfc.wrongques.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class WrongQuesReviewActivityTest extends AppTest {

    /** The wrong-question review screen shows the seeded counts and reasons; a question type of the shown reason opens its questions; back closes it. */
    @Test
    public void showsCountsAndOpensAQuestionType() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        WrongQuesReviewActivity.Companion.launch(host);
        WrongQuesReviewActivity screen = Robolectric.buildActivity(WrongQuesReviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The wait's result is asserted with a message, so a screen that never shows "暂无难题" fails
        // here rather than at a later lookup.
        assertTrue("counts shown", waitFor(() -> Screen.texts(screen).contains("暂无难题")));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_digit)).getText().toString());
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("新增1道", "难题", "知识点未掌握", "粗心大意")));

        // Tab index 1 is the reason the seed gives questions; pressing the tab's view acts like a
        // tap.
        press(((TabLayout) screen.findViewById(R.id.tbl_wrong)).getTabAt(1).view); // the reason that has questions
        // A bound holder at position 1 means at least two rows are laid out. list() is called
        // again on each check because it returns null until a page is resumed.
        assertTrue("list shown", waitFor(() -> list(screen) != null && list(screen).findViewHolderForAdapterPosition(1) != null));
        Screen.show(screen, "wrong_review");

        // Row 0 is taken from the same list whose rows the wait found bound.
        press(list(screen).findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AibkWrongQuesActivity.class.getName(), next.getComponent().getClassName());
        AibkWrongQuesActivity ques = Robolectric.buildActivity(AibkWrongQuesActivity.class, next).setup().get();
        waitFor(() -> Screen.texts(ques).contains("单选题（1/1）"));
        Screen.show(ques, "wrong_review_question");
        assertTrue(Screen.texts(ques).contains("单选题（1/1）"));

        // The back icon is pressed on the review screen, not the question screen, so it is the
        // review screen that must finish.
        press(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    /**
     * Takes the first fragment that is both resumed and has a view, so pages that are added but
     * not resumed are skipped. Gives null when none qualifies, and callers treat that as not ready
     * yet.
     */
    private static RecyclerView list(WrongQuesReviewActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }
}

/*
 * Tests the knowledge-point list of a question. The first test reaches it through the paper
 * screens. It submits an AI paper, opens question 2's analysis from the result's answer sheet, and
 * presses its knowledge button. A Heard subscriber on the default EventBus records the
 * KlgEventBean posted when a point is tapped. The second test builds the list with no Intent
 * extras and checks only how its layout was inflated.
 */
package com.zenreren.answer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisResultActivity;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkNewPaperAnalysisActivity;
import com.zenreren.aikfc.testreview.paperPractice.AibkKaofuPaperAnswerActivity;
import com.zenreren.aikfc.testreview.paperPractice.AibkKaofuPaperAnswerActivityTest;
import com.zenreren.answer.R;
import com.zenreren.answer.model.eventBean.KlgEventBean;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class EvKnowledgeListActivityTest extends AppTest {

    /**
     * Runs AibkKaofuPaperAnswerActivityTest.closeOpened after every test in this class, whether it
     * passed or failed.
     */
    @After
    public void closeScreens() {
        AibkKaofuPaperAnswerActivityTest.closeOpened();
    }

    /** A question's knowledge points are listed; tapping one hands its code on to the main screen's klg listener. */
    @Test
    public void tappedPointHandsItsCodeOn() throws Exception {
        login("stu001", "abc12345");
        // an AI paper submitted at once: its result's answer sheet opens a question's analysis (the paper history's screens)
        AibkKaofuPaperAnswerActivity paper = AibkKaofuPaperAnswerActivityTest.openPaper();
        // Each poll presses the answer-sheet button again until a tv_sure view exists, so a press
        // made before the sheet could open is retried.
        assertTrue("no answer sheet", waitFor(() -> {
            if (AibkKaofuPaperAnswerActivityTest.find(paper, R.id.tv_sure, null) != null) return true;
            press(paper.findViewById(R.id.BtnAnswerSheet));
            return false;
        }));
        AibkKaofuPaperAnswerActivityTest.click(paper, R.id.tv_sure, null);
        // Until the paper finishes, each poll presses tv_sure in the latest dialog, so a
        // confirmation shown after the first press is accepted.
        assertTrue("paper not submitted", waitFor(() -> {
            if (paper.isFinishing()) return true;
            press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            return false;
        }));
        // The result screen is opened from the Intent the finished paper started.
        AibkAnalysisResultActivity result = AibkKaofuPaperAnswerActivityTest.open(AibkAnalysisResultActivity.class, shadowOf(paper).getNextStartedActivity());
        // The cell labelled "2" is the answer-sheet entry for the second question.
        assertTrue("no answer sheet cell", waitFor(() -> AibkKaofuPaperAnswerActivityTest.find(result, R.id.TvSortIndex, "2") != null));
        // question 2, the fill-in
        AibkKaofuPaperAnswerActivityTest.click(result, R.id.TvSortIndex, "2");
        Intent toAnalysis = shadowOf(result).getNextStartedActivity();
        assertEquals(AibkNewPaperAnalysisActivity.class.getName(), toAnalysis.getComponent().getClassName());
        AibkNewPaperAnalysisActivity analysis = AibkKaofuPaperAnswerActivityTest.open(AibkNewPaperAnalysisActivity.class, toAnalysis);
        // The analysis counts as loaded only when its paper name reads exactly "AI精准练习卷的详情".
        assertTrue("no analysis", waitFor(() -> "AI精准练习卷的详情".equals(AibkKaofuPaperAnswerActivityTest.text(analysis, R.id.TvPaperName))));
        // its knowledge button lists the points of the question shown
        press(analysis.findViewById(R.id.BtnZsd));
        Intent started = shadowOf(analysis).getNextStartedActivity();
        EvKnowledgeListActivity list = AibkKaofuPaperAnswerActivityTest.open(EvKnowledgeListActivity.class, started);
        Heard heard = new Heard();
        // The listener is registered only around the tap, and unregistered in finally. A failed
        // assertion therefore cannot leave it on the default bus for later tests.
        EventBus.getDefault().register(heard);
        try {
            assertTrue("point not listed", waitFor(() -> AibkKaofuPaperAnswerActivityTest.find(list, R.id.tv_knowledge, "被动语态") != null));
            Screen.show(list, "question_knowledge_points");
            // With points listed, the tv_empty view must not be on screen.
            assertFalse(Screen.onScreen(list.findViewById(R.id.tv_empty))); // points listed: no empty state
            AibkKaofuPaperAnswerActivityTest.click(list, R.id.tv_knowledge, "被动语态");
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        // Exactly one event: a tap that posts twice, or not at all, fails here.
        assertEquals(1, heard.events.size());
        // The tapped "被动语态" point must carry the code GR0201, with training enabled.
        assertEquals("GR0201", heard.events.get(0).getKlgCode());
        assertTrue(heard.events.get(0).isEnableTrain());
    }

    /** The list is created before its layout is inflated: its texts come through AppCompat's widgets, as the theme styles them. */
    @Test
    public void layoutInflatesThroughTheCreatedScreen() throws Exception {
        // Built without an Intent, so the list gets no question extras; only its view hierarchy is
        // checked.
        EvKnowledgeListActivity list = Robolectric.buildActivity(EvKnowledgeListActivity.class).setup().get();
        // AppCompat's inflater swaps a plain TextView for AppCompatTextView, so finding one shows
        // the layout went through that inflater.
        assertTrue(list.findViewById(R.id.tv_empty) instanceof AppCompatTextView);
    }

    /** Listens as OutMainActivity.onKlgEvent does. */
    public static class Heard {
        /**
         * Events are kept in the order they arrive.
         */
        final List<KlgEventBean> events = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so the event is
         * recorded before the tap call returns.
         */
        @Subscribe
        public void onKlgEvent(KlgEventBean event) {
            events.add(event);
        }
    }
}

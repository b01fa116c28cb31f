/*
 * Robolectric tests of the knowledge-point list of a paper's blind spots, reached either from the
 * brief dialog or through the launch helper with explicit lists. The first test follows the whole
 * path from brief to list to a knowledge card, checking the card settings the list leaves in
 * KlgManager. The second launches with empty lists to get the placeholder. The third stops the
 * backend before a row is tapped, so the word-card request fails while its loading dialog is up.
 */
package com.zenreren.aikfc.testreview.quesWrongTutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenreren.aikfc.base.route.AibkKnowledgeListActivityUtil;
import com.zenreren.aikfc.newoutschool.dialog.CognitiveDialog;
import com.zenreren.aikfc.newoutschool.fragment.PreciseReviewFragmentTest;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

public class AibkKnowledgeListActivityTest extends AppTest {

    /** The brief's blind spots list the paper's knowledge points; tapping one opens its knowledge card. */
    @Test
    public void blindSpotOpensItsKnowledgeCard() throws Exception {
        // The host comes from another test's helper with the brief dialog open for stu001; the
        // brief is then looked up by the empty tag it is found under.
        FragmentActivity host = PreciseReviewFragmentTest.openDialog("stu001", true);
        CognitiveDialog brief = (CognitiveDialog) host.getSupportFragmentManager().findFragmentByTag("");
        // Tapping before the brief's knowledge list holds a value would leave nothing to pass to
        // the list screen.
        assertTrue("blind spots not loaded", waitFor(() -> brief.getKlgList().get() != null));
        // The blind-spots area lives in the dialog's window, not the host's, so it is looked up
        // through the latest dialog.
        press(ShadowDialog.getLatestDialog().findViewById(com.zenreren.aikfc.newoutschool.R.id.cl_blind_spots));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AibkKnowledgeListActivity.class.getName(), started.getComponent().getClassName());
        ShadowDialog.reset(); // the brief stays on the tab's screen, under the list

        // Robolectric only records started intents, so the list activity is built by hand from the
        // captured one.
        AibkKnowledgeListActivity list = Robolectric.buildActivity(AibkKnowledgeListActivity.class, started).setup().get();
        assertTrue(waitFor(() -> Screen.texts(list).contains("定语从句")));
        Screen.show(list, "blind_spots");
        assertTrue(Screen.texts(list).containsAll(List.of("知识盲点", "abandon", "被动语态", "定语从句")));

        press(row(list, "abandon"));
        // The card opens only after the word-card request answers, hence the wait; peeking leaves
        // the intent in place for the next assertion.
        assertTrue("no card opened", waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        assertEquals(KlgCardMainActivity.class.getName(), shadowOf(list).peekNextStartedActivity().getComponent().getClassName());
        // KlgManager.klgConfigBean is a static field the list fills before starting the card, so
        // its values are checked there rather than in the intent.
        KlgConfigBean bean = KlgManager.klgConfigBean;
        assertEquals("CVC0101", bean.getKlgCode()); // GetZsdWordCard's answer for VC0101
        assertEquals("stu001", bean.getUserID());
        assertEquals("张明", bean.getUserName());
    }

    /** A paper without blind spots: the list says so and has nothing to tap. */
    @Test
    public void noBlindSpotsShowsThePlaceholder() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Neither the app is started nor a user logged in; the three empty lists give a list with
        // no rows.
        AibkKnowledgeListActivityUtil.INSTANCE.launch(host, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "101");
        AibkKnowledgeListActivity list = Robolectric.buildActivity(AibkKnowledgeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> Screen.texts(list).contains("暂无知识点")));
        assertTrue(Screen.texts(list).contains("知识盲点"));
    }

    /** The word-card request fails (the connection is lost): the loading indicator goes away again. */
    @Test
    public void aFailedCardRequestStopsTheLoading() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One entry in each list gives the single row "abandon".
        AibkKnowledgeListActivityUtil.INSTANCE.launch(host, new ArrayList<>(List.of("C0101")), new ArrayList<>(List.of("abandon")),
                new ArrayList<>(List.of("VC0101")), "101");
        AibkKnowledgeListActivity list = Robolectric.buildActivity(AibkKnowledgeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> Screen.texts(list).contains("abandon")));
        // Stopping the backend after the row shows but before the tap makes the word-card request
        // fail.
        BackendStandIn.stop();
        press(row(list, "abandon"));
        // The loading dialog must be showing right after the tap; the test then waits for the
        // failure to close it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("no loading shown", loading != null && loading.isShowing());
        assertTrue("loading still shown", waitFor(() -> !loading.isShowing()));
    }

    /** The row of the list that shows name. */
    private static View row(AibkKnowledgeListActivity list, String name) {
        // Only the rows the RecyclerView has laid out are searched, so a row scrolled out of view
        // is not found.
        ViewGroup rows = list.findViewById(R.id.RvKnowledgePointList);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View point = rows.getChildAt(i).findViewById(R.id.TvKnowledgePoint);
            // The tap target is the row's LlKnowledgePoint layout, not the row view itself.
            if (name.equals(((TextView) point).getText().toString())) return rows.getChildAt(i).findViewById(R.id.LlKnowledgePoint);
        }
        // Failing with the missing name gives a clear message instead of a null view being
        // pressed.
        throw new AssertionError("no row " + name);
    }
}

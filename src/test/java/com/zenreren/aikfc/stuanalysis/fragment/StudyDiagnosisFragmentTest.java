/*
 * Opens the cognitive-diagnosis tab, created through CognitiveDiagnosisFragmentnewUtil, in a bare
 * FragmentActivity after logging in, and checks its overview numbers and radar chart. It then
 * follows two links, each built from the intent the tab recorded. The first row leads to
 * VocabCognitiveActivity with zsdArea C, and the rank star leads to HistoryScoreTrailActivity. The
 * trail check finds views by their text and requires them to be on screen, not merely present.
 */
package com.zenreren.aikfc.stuanalysis.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.zenreren.aikfc.base.base.BaseFragment;
import com.zenreren.aikfc.base.route.CognitiveDiagnosisFragmentnewUtil;
import com.zenreren.aikfc.stuanalysis.R;
import com.zenreren.aikfc.stuanalysis.activity.HistoryScoreTrailActivity;
import com.zenreren.aikfc.stuanalysis.activity.VocabCognitiveActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class StudyDiagnosisFragmentTest extends AppTest {


    /** The diagnosis tab shows the seeded overview; its vocabulary row opens the report with the seeded counts. */
    @Test
    public void tabShowsOverviewAndOpensVocabularyReport() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment tab = CognitiveDiagnosisFragmentnewUtil.INSTANCE.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true); // the main screen's pager does this when the tab is selected
        TextView score = host.findViewById(R.id.tv_score);
        RecyclerView rows = host.findViewById(R.id.rv);
        // The score and the row at position 5 both arrive after the tab becomes visible, so the
        // test waits for both before the screenshot and the assertions.
        waitFor(() -> "112".equals(score.getText().toString()) && rows.findViewHolderForAdapterPosition(5) != null);
        Screen.show(host, "study_diagnosis");
        assertEquals("112", score.getText().toString());
        assertEquals("满分 150分", ((TextView) host.findViewById(R.id.tv_full_score)).getText().toString());
        assertEquals("前", ((TextView) host.findViewById(R.id.tv_front)).getText().toString());
        assertEquals("35%", ((TextView) host.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("46", ((TextView) host.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("320", ((TextView) host.findViewById(R.id.tv_words_num)).getText().toString());
        RadarChart radar = host.findViewById(R.id.rc);
        // The first entry of the radar's first data set must have the value 3.
        assertEquals(3f, radar.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // The intent is read straight after the click with no wait, so the tab has to start the
        // report synchronously.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VocabCognitiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C", next.getStringExtra("zsdArea"));
        VocabCognitiveActivity report = Robolectric.buildActivity(VocabCognitiveActivity.class, next).setup().get();
        TextView grasp = report.findViewById(R.id.tv_grasp);
        // The report loads its own counts, and waiting on tv_grasp keeps the next assertion from
        // reading the text before it loads.
        waitFor(() -> "2180".equals(grasp.getText().toString()));
        assertEquals("2180", grasp.getText().toString());
        assertEquals("(总共3500个)", ((TextView) report.findViewById(R.id.tv_total)).getText().toString());

        // The rank star (scrolled back into view, as a user swipes up) opens the score trail; its day page shows its title and score label on screen.
        host.findViewById(R.id.nsv).scrollTo(0, 0);
        press(host.findViewById(R.id.iv_rank));
        HistoryScoreTrailActivity trail = Robolectric.buildActivity(HistoryScoreTrailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText appends to the list, so the list is cleared on each poll. The wait
        // ends only when the title exists and Screen.onScreen reports it visible.
        waitFor(() -> {
            titles.clear();
            trail.getWindow().getDecorView().findViewsWithText(titles, "认知成绩走势图(天)", View.FIND_VIEWS_WITH_TEXT);
            return !titles.isEmpty() && Screen.onScreen(titles.get(0));
        });
        Screen.show(trail, "score_trail");
        assertTrue("no trail title on screen", Screen.onScreen(titles.get(0)));
        // The score label is looked up inside the title's parent, so the label next to that title
        // is taken rather than the first tv_score in the window.
        TextView trailScore = ((View) titles.get(0).getParent()).findViewById(R.id.tv_score);
        assertEquals("高考预估成绩", trailScore.getText().toString());
        assertTrue("no trail score on screen", Screen.onScreen(trailScore));
    }
}

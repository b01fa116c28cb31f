/*
 * Exercises the study-plan screens reached from the vocabulary and grammar reports, building each
 * next activity from the intent the previous one recorded. The vocabulary test follows the plan
 * into its search screen and through its export, which writes a text file under the app's external
 * data folder and offers it through a chooser. The grammar test checks the report's score and the
 * plan's 查看更多 expansion. The empty-search test builds the search screen directly without logging
 * in. words reads the vocabulary label of each laid-out row of a list.
 */
package com.zenreren.aikfc.stuanalysis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.stuanalysis.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StudyPlanActivityTest extends AppTest {

    /** The vocabulary report's plan button opens the weak-word plan; a word is searched; the plan is exported and shared. */
    @Test
    public void vocabularyPlanShowsWeakWordsSearchesAndExports() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // zsdArea C is the same value the diagnosis tab passes when it opens this report.
        Intent report = new Intent(RuntimeEnvironment.getApplication(), VocabCognitiveActivity.class).putExtra("zsdArea", "C");
        VocabCognitiveActivity vocab = Robolectric.buildActivity(VocabCognitiveActivity.class, report).setup().get();
        press(vocab.findViewById(R.id.tv_study_plan));
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class, shadowOf(vocab).getNextStartedActivity()).setup().get();
        // rv_3rd may be absent until the plan's data arrives, so it is checked for null before its
        // three laid-out rows are counted.
        waitFor(() -> plan.findViewById(R.id.rv_3rd) != null && ((RecyclerView) plan.findViewById(R.id.rv_3rd)).getChildCount() == 3);
        assertEquals("个人薄弱词汇", ((TextView) plan.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) plan.findViewById(R.id.tv_hint)).getText().toString().endsWith("共有13个薄弱词汇"));
        assertEquals("常考词汇(6个)", ((TextView) plan.findViewById(R.id.tv)).getText().toString());
        // words reads only the rows the RecyclerView has laid out, so these checks see what is on
        // screen, not the adapter's full count.
        assertEquals("abandon", words(plan.findViewById(R.id.rv_1st)).get(0));
        assertEquals(3, words(plan.findViewById(R.id.rv_3rd)).size());

        plan.findViewById(R.id.iv_search).performClick();
        VocabSearchListActivity search = Robolectric.buildActivity(VocabSearchListActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.edt_search);
        // Typing ab and sending IME_ACTION_SEARCH to the box starts the search as the keyboard's
        // search key would. The results come back asynchronously, so the test waits on the adapter
        // count of 3.
        box.setText("ab");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_search);
        waitFor(() -> found.getAdapter().getItemCount() == 3);
        Screen.show(search, "vocab_search");
        assertEquals(List.of("abandon", "ability", "absorb"), words(found));

        // WRITE_EXTERNAL_STORAGE is granted on the application before the share press, so the
        // export runs with that permission held; BtnEnsure in the dialog the share opens starts
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        plan.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnEnsure).performClick();
        Intent[] share = new Intent[1];
        // The same one-element array keeps the chooser intent found inside the wait.
        waitFor(() -> (share[0] = shadowOf(plan).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the file's Uri is that
        // inner intent's EXTRA_STREAM. Its string form serves as the assertion message.
        Uri file = ((Intent) share[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString(), file.getPath().endsWith("/report/stu001/VocabPlan.txt"));
        // The exported file must exist at this path under external storage and contain the JSON
        // field ZsdString with abandon.
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/com.zenreren.aikfc/report/stu001/VocabPlan.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("\"ZsdString\": \"abandon\""));
    }

    /** The grammar report shows its score and opens the weak-grammar plan, whose 查看更多 brings the rest of a group. */
    @Test
    public void grammarReportOpensPlanAndShowsMore() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Intent report = new Intent(RuntimeEnvironment.getApplication(), GrammarCognitiveActivity.class).putExtra("zsdArea", "C");
        GrammarCognitiveActivity grammar = Robolectric.buildActivity(GrammarCognitiveActivity.class, report).setup().get();
        // The score text is loaded asynchronously, and waiting for 64 makes the screenshot and the
        // assertions see the loaded page.
        waitFor(() -> "64".equals(((TextView) grammar.findViewById(R.id.tv_score_rate)).getText().toString()));
        Screen.show(grammar, "grammar_report");
        assertTrue(Screen.texts(grammar).containsAll(List.of("整体语法情况", "64", "86%")));
        press(grammar.findViewById(R.id.tv_study_plan));

        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class, shadowOf(grammar).getNextStartedActivity()).setup().get();
        waitFor(() -> plan.findViewById(R.id.rv_1st) != null && ((RecyclerView) plan.findViewById(R.id.rv_1st)).getChildCount() > 0);
        assertEquals("常考语法(7个)", ((TextView) plan.findViewById(R.id.tv)).getText().toString());
        RecyclerView first = plan.findViewById(R.id.rv_1st);
        assertEquals(5, first.getAdapter().getItemCount()); // 5 of the 7 topics
        // Pressing tv_more_1st adds the two remaining topics to the same adapter, taking it from 5
        // to 7, after which the link is set to GONE.
        press(plan.findViewById(R.id.tv_more_1st));
        waitFor(() -> first.getAdapter().getItemCount() == 7);
        Screen.show(plan, "grammar_plan");
        assertEquals(7, first.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, plan.findViewById(R.id.tv_more_1st).getVisibility());
    }

    /** The search box checks for an empty entry and says so. */
    @Test
    public void emptySearchIsRefused() throws Exception {
        // No login is done here, because the test relies only on the screen's own check for an
        // empty entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocabSearchListActivity.class).putExtra("zsdArea", "C");
        VocabSearchListActivity search = Robolectric.buildActivity(VocabSearchListActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast can appear after the editor action returns, so the test waits for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("搜索栏不能为空！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the tv_vocab text of each child view in layout order. Rows not yet laid out are not
     * children, so the list can be shorter than the adapter's count.
     */
    private static List<String> words(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_vocab)).getText().toString());
        }
        return out;
    }
}

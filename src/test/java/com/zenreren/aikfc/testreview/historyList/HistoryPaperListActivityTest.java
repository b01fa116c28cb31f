/*
 * Robolectric tests of the paper-history flow, run as the logged-in seeded student. A bare host
 * activity records the Intent that the route helper starts, and each later screen is built from
 * the Intent the previous one started. Loading is asynchronous, so every check waits until the
 * rows, cells or texts it reads have appeared. A second test clears the analysis screen's static
 * paper and expects the screen to finish. The cell helper finds an answer-sheet cell by its number
 * in any view tree.
 */
package com.zenreren.aikfc.testreview.historyList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.route.HistoryPaperListActivityUtil;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisResultActivity;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkNewPaperAnalysisActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class HistoryPaperListActivityTest extends AppTest {

    /** The history lists the seeded paper; it opens the result report, and a question of its answer sheet opens the analysis. */
    @Test
    public void historyOpensReportAndAnalysis() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // A plain Activity serves only as a launcher, so that its shadow records the Intent the
        // route helper starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryPaperListActivityUtil.INSTANCE.launch(host); // as the precise-review tab's history button does
        // getNextStartedActivity consumes the Intent it returns, so each later call yields the
        // next start or null.
        Intent next = shadowOf(host).getNextStartedActivity();
        HistoryPaperListActivity history = Robolectric.buildActivity(HistoryPaperListActivity.class, next).setup().get();
        RecyclerView rows = history.findViewById(R.id.RvHistoryReviewList);
        // A row exists in the adapter before it is bound, and findViewHolderForAdapterPosition
        // stays null until layout binds it; without both checks the lookup below could throw.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        Screen.show(history, "paper_history");
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("高一英语期中练习卷", ((TextView) row.findViewById(R.id.TvPaperName)).getText().toString());
        assertEquals("提交时间：2024-10-12 15:30", ((TextView) row.findViewById(R.id.TvPaperSubmitTime)).getText().toString());
        assertEquals("满分6分", ((TextView) row.findViewById(R.id.TvPaperFullScore)).getText().toString());
        // The score text keeps its trailing space as the row shows it, and assertEquals compares
        // exactly.
        assertEquals("2 ", ((TextView) row.findViewById(R.id.TvMySocre)).getText().toString());

        press(row.findViewById(R.id.RlItemView));
        // The shadow of the history screen, not of the host, now records what the row tap started.
        next = shadowOf(history).getNextStartedActivity();
        assertEquals(AibkAnalysisResultActivity.class.getName(), next.getComponent().getClassName());
        AibkAnalysisResultActivity result = Robolectric.buildActivity(AibkAnalysisResultActivity.class, next).setup().get();
        // The cell is looked up again on each poll because the answer sheet fills in
        // asynchronously; isShown also requires every ancestor to be visible.
        waitFor(() -> cell(result.getWindow().getDecorView(), "1") != null && cell(result.getWindow().getDecorView(), "1").isShown());
        Screen.show(result, "paper_history_result");
        assertTrue(Screen.texts(result).contains("我的成绩"));
        // These ids come from the answer module's R because the result layout belongs to that
        // module.
        assertEquals("2", ((TextView) result.findViewById(com.zenreren.answer.R.id.TvMyScore)).getText().toString());
        assertEquals("6", ((TextView) result.findViewById(com.zenreren.answer.R.id.TvFullScore)).getText().toString());

        press(cell(result.getWindow().getDecorView(), "1"));
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(AibkNewPaperAnalysisActivity.class.getName(), next.getComponent().getClassName());
        AibkNewPaperAnalysisActivity analysis = Robolectric.buildActivity(AibkNewPaperAnalysisActivity.class, next).setup().get();
        // The view is found once and read after the wait, when its text has been set.
        TextView name = analysis.findViewById(R.id.TvPaperName);
        waitFor(() -> Screen.texts(analysis).contains("abandon 放弃。"));
        Screen.show(analysis, "paper_history_analysis");
        assertEquals("高一英语期中练习卷的详情", name.getText().toString());
        assertTrue(Screen.texts(analysis).contains("abandon 放弃。")); // the first question, in analysis mode
        assertTrue(Screen.texts(analysis).contains("题目信息"));
    }

    /** Restored after its process was killed, the analysis has lost the paper launch handed it and closes instead of crashing. */
    @Test
    public void analysisWithoutItsPaperCloses() throws Exception {
        // The field is static, so set with a null target is allowed; on an instance field it would
        // throw.
        Field paper = AibkNewPaperAnalysisActivity.class.getDeclaredField("paperAnalysisInfor");
        paper.setAccessible(true);
        paper.set(null, null);
        // No Intent is given, and setup runs create through resume; isFinishing is true only if
        // the screen called finish during those steps.
        assertTrue(Robolectric.buildActivity(AibkNewPaperAnalysisActivity.class).setup().get().isFinishing());
    }

    /** The answer-sheet cell of the question numbered n. */
    static View cell(View v, String n) {
        // Every cell shares the TvSortIndex id, so the number text picks one; the cast assumes
        // that id sits on a TextView.
        if (v.getId() == com.zenreren.answer.R.id.TvSortIndex && n.equals(((TextView) v).getText().toString())) return v;
        // The search is depth-first in child order, and the first match wins.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = cell(((android.view.ViewGroup) v).getChildAt(i), n);
                if (found != null) return found;
            }
        }
        // Null when no view in the tree matches, which the waits above treat as not ready yet.
        return null;
    }
}

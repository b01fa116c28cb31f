package com.zenreren.aikfc.testreview.quesSame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenreren.aikfc.testreview.resultView.ResultSameHistoryActivity;
import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.CognitiveBean;
import com.zenreren.answer.view.xgSaResultView.XgSaResultFragment;
import com.zenreren.answer.widget.NewEditInputView;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

public class AibkNewSameActivityTest extends AppTest {

    /** A wrong question's same question is answered and submitted; the result shows its score, and its answer sheet opens the analysis, whose star takes the question off the favourites. */
    @Test
    public void practiseSameQuestionAndSeeAnalysis() throws Exception {
        ResultSameHistoryActivity result = practiseSameQuestion();
        Screen.show(result, "same_result");
        assertEquals("100", ((TextView) result.findViewById(R.id.TvCorrectRate)).getText().toString()); // B was right
        assertTrue(Screen.texts(result).contains("高考成绩")); // the exam of stu001's grade (K10)

        press(find(result, R.id.TvSortIndex, "1"));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(AibkSameAnalysisActivity.class.getName(), next.getComponent().getClassName());
        AibkSameAnalysisActivity analysis = Robolectric.buildActivity(AibkSameAnalysisActivity.class, next).setup().get();
        waitFor(() -> Screen.texts(analysis).contains("be good at 擅长。"));
        Screen.show(analysis, "same_analysis");
        assertTrue(Screen.texts(analysis).contains("同类题训练的详情"));
        assertTrue(Screen.texts(analysis).contains("be good at 擅长。"));
        View tick = find(analysis, R.id.img_state, null); // B, the student's answer, was the key
        assertTrue("no tick on the right answer", tick != null && Screen.onScreen(tick));

        // the same question RQ003 is a seeded favourite: its star shows so, and takes it off the favourites
        ImageView fav = analysis.findViewById(com.zenreren.aikfc.testreview.R.id.BtnFav);
        assertEquals(R.mipmap.icon_collection_select, shadowOf(fav.getDrawable()).getCreatedFromResId());
        press(fav);
        assertEquals("取消收藏", toastText());
        assertTrue("not posted", waitFor(() -> !BackendStandIn.posted("stu001", "Favourite").toString().contains("RQ003")));
    }

    /** A refresh of the shown result with a changed score rate shows the new correct rate. */
    @Test
    public void refreshedResultShowsTheNewCorrectRate() throws Exception {
        ResultSameHistoryActivity result = practiseSameQuestion();
        CognitiveBean bean = ConstantBean.getCognitiveBean();
        bean.getTypeList().get(0).getQuesList().get(0).setScoreRate(0.5f);
        ((XgSaResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.FlView)).refreshResultScoreView(bean);
        assertEquals("50", ((TextView) result.findViewById(R.id.TvCorrectRate)).getText().toString());
    }

    /** Answers the wrong question RQ001's same question (B) and submits it; returns the result screen once its answer sheet shows. */
    private ResultSameHistoryActivity practiseSameQuestion() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the wrong question RQ001's 同类题 button does (AibkNewWrongFragment)
        AibkNewSameActivity.Companion.launch(host, "RQ001", "VC0101", "VC0101", "D", 11, "", 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        AibkNewSameActivity same = Robolectric.buildActivity(AibkNewSameActivity.class, next).setup().get();
        waitFor(() -> find(same, R.id.btn_option1, "B") != null);
        Screen.show(same, "same_question");
        press(find(same, R.id.btn_option1, "B"));
        assertTrue("no answer sheet", waitFor(() -> {
            if (find(same, R.id.tv_sure, null) != null) return true;
            press(same.findViewById(com.zenreren.aikfc.testreview.R.id.BtnAnswerSheet));
            return false;
        }));
        press(find(same, R.id.tv_sure, null));
        assertTrue("not submitted", waitFor(same::isFinishing));

        next = shadowOf(same).getNextStartedActivity();
        assertEquals(ResultSameHistoryActivity.class.getName(), next.getComponent().getClassName());
        ResultSameHistoryActivity result = Robolectric.buildActivity(ResultSameHistoryActivity.class, next).setup().get();
        waitFor(() -> find(result, R.id.TvSortIndex, "1") != null && find(result, R.id.TvSortIndex, "1").isShown());
        return result;
    }

    /** A wrong question with no question like it (the only fill-in) closes the practice at once, saying so. */
    @Test
    public void noSameQuestionClosesWithNotice() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AibkNewSameActivity.Companion.launch(host, "RQ002", "GR0201", "", "N", 18, "", 1);
        AibkNewSameActivity same = Robolectric.buildActivity(AibkNewSameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("still open", waitFor(same::isFinishing));
        assertEquals("暂无推荐题", toastText());
    }

    /** The practice made anew while a correct-mistakes question's answer box is up (a configuration change, a restored process) shows the question again. */
    @Test
    public void practiceWithAnswerBoxIsMadeAnew() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AibkNewSameActivity.Companion.launch(host, "RQ001", "VC0101", "VC0101", "D", 11, "", 1);
        ActivityController<AibkNewSameActivity> same = Robolectric.buildActivity(AibkNewSameActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> find(same.get(), R.id.btn_option1, "B") != null);
        new NewEditInputView("edit", same.get()).showNow(same.get().getSupportFragmentManager(), ""); // as a token's 修改 does
        same.recreate();
        assertTrue("question not shown", waitFor(() -> find(same.get(), R.id.btn_option1, "B") != null));
    }

    /** A shown view of this id (and text, when given) on the activity or its dialogs (the answer sheet is one). */
    static View find(FragmentActivity a, int id, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(a.getWindow().getDecorView());
        dialogs(a.getSupportFragmentManager(), roots);
        for (View root : roots) {
            View v = find(root, id, text);
            if (v != null) return v;
        }
        return null;
    }

    private static void dialogs(FragmentManager fm, List<View> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                out.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            if (f.isAdded()) dialogs(f.getChildFragmentManager(), out);
        }
    }

    private static View find(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

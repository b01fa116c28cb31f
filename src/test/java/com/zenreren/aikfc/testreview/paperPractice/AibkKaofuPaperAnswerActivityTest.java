package com.zenreren.aikfc.testreview.paperPractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenreren.aikfc.base.route.AibkKaofuPaperAnswerActivityService;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisResultActivity;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.answer.FillAnswerDialog;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.ui.paper.PaperFragment;
import com.zenreren.answer.util.paperUtils.PaperDataUtils;
import com.zenreren.answer.view.fragment.composition.continuation.CompositionContinuationAnswerFragment;
import com.zenreren.answer.view.fragment.fill.FillChildFragment;
import com.zenreren.answer.view.fragment.readMatch.ReadMatchFragment;
import com.zenreren.answer.widget.NewEditInputView;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn;

public class AibkKaofuPaperAnswerActivityTest extends AppTest {
    /** The screens a test opened: closed after it, as Android ends finished ones, so none still listens on the event bus. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        closeOpened();
    }

    public static void closeOpened() {
        List<ActivityController<?>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (ActivityController<?> c : opened) c.close();
    }

    /** Builds and shows a screen from the Intent its caller started. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** The AI paper opens by its route, a choice (right) and a fill-in (wrong) are answered and submitted; the result shows the stand-in's score of what was posted. */
    @Test
    public void takePaperAndSeeItsScore() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        Screen.show(paper, "ai_paper");
        assertTrue(Screen.texts(paper).contains("题目信息"));

        // each part opens on its lead page; a swipe shows its question. Choosing A moves on to the next part by itself.
        ViewPager2 pages = views(paper, ViewPager2.class).get(0);
        pages.setCurrentItem(1);
        click(paper, R.id.btn_option1, "A");
        assertTrue("did not move on", waitFor(() -> pages.getCurrentItem() == 2));
        pages.setCurrentItem(3);
        FillChildFragment fill = waitForFragment(paper, FillChildFragment.class);
        // tapping the blank in the question's web page calls the page's Android.clickFunction(blank)
        WebView web = fill.requireView().findViewById(R.id.interact_wv).findViewById(R.id.web_view);
        Object page = shadowOf(web).getJavascriptInterface("Android");
        Method tap = page.getClass().getMethod("clickFunction", String.class);
        tap.invoke(page, "1");
        assertTrue("no fill-in box", waitFor(() -> views(paper, EditText.class).size() > 0));
        views(paper, EditText.class).get(0).setText("table");
        // back closes the fill-in box; the answer-sheet button ignores taps for 1.5 s after it, so tap until it opens
        waitForFragment(paper, FillAnswerDialog.class).requireDialog().onBackPressed();
        submitFromAnswerSheet(paper);
        assertTrue("paper not submitted", waitFor(paper::isFinishing));

        Intent next = shadowOf(paper).getNextStartedActivity();
        assertEquals(AibkAnalysisResultActivity.class.getName(), next.getComponent().getClassName());
        AibkAnalysisResultActivity result = open(AibkAnalysisResultActivity.class, next);
        assertTrue("no score", waitFor(() -> "2".equals(text(result, R.id.TvMyScore))));
        Screen.show(result, "ai_paper_result");
        assertEquals("4", text(result, R.id.TvFullScore));
        List<String> shown = Screen.texts(result);
        assertTrue(shown.toString(), shown.contains("一、单选题（得分：2/2分）") && shown.contains("二、填空题（得分：0/2分）"));
    }

    /** Opens the answer sheet (its button ignores quick taps, so it taps until the sheet shows) and taps its submit. */
    void submitFromAnswerSheet(AibkKaofuPaperAnswerActivity paper) throws Exception {
        assertTrue("no answer sheet", waitFor(() -> {
            if (find(paper, R.id.tv_sure, null) != null) return true;
            press(paper.findViewById(R.id.BtnAnswerSheet));
            return false;
        }));
        click(paper, R.id.tv_sure, null);
    }

    /** Submitting with questions unanswered asks first (PaperDataUtils.getUnAnswerCount): cancel keeps the paper open, going on submits it. */
    @Test
    public void unansweredPaperAsksBeforeSubmitting() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        submitFromAnswerSheet(paper);
        assertEquals("还有试题未作答，是否继续提交?", asked(R.id.tv_content).getText().toString());
        Dialog question = ShadowDialog.getLatestDialog();
        press(asked(R.id.tv_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("still asking", question.isShowing());
        assertFalse("submitted after cancel", paper.isFinishing());
        assertNull(shadowOf(paper).getNextStartedActivity());

        // the question's buttons ignore taps within 200 ms of the last one, so tap until it goes on
        click(paper, R.id.tv_sure, null);
        assertTrue("paper not submitted", waitFor(() -> {
            if (paper.isFinishing()) return true;
            press(asked(R.id.tv_sure));
            return false;
        }));
        assertEquals(AibkAnalysisResultActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a cached answer sheet, submitting with questions unanswered still asks first. */
    @Test
    public void cachedAnswerSheetStillAsksBeforeSubmitting() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        List<AnswerSheetBean> sheet = new ArrayList<>();
        PaperDataUtils.loadAnswerSheetData(sheet, 0, 0, 0, 0, 1);
        ConstantBean.setAnswerSheetList(sheet);
        try {
            submitFromAnswerSheet(paper);
            assertEquals("还有试题未作答，是否继续提交?", asked(R.id.tv_content).getText().toString());
        } finally {
            ConstantBean.setAnswerSheetList(null);
        }
    }

    /** The paper's pages, built again while the paper stays (detached and attached), still follow the answer sheet's jumps. */
    @Test
    public void rebuiltPaperStillFollowsTheAnswerSheet() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        PaperFragment part = waitForFragment(paper, PaperFragment.class);
        part.getParentFragmentManager().beginTransaction().detach(part).commitNow();
        part.getParentFragmentManager().beginTransaction().attach(part).commitNow();
        assertTrue("not rebuilt", waitFor(() -> find(paper, R.id.btn_option1, "A") != null));
        AnswerSheetEventBean jump = new AnswerSheetEventBean();
        jump.setTypeIndex(1);
        EventBus.getDefault().post(jump);
        assertTrue("did not jump", waitFor(() -> views(paper, ViewPager2.class).get(0).getCurrentItem() == 3));
    }

    /** A continuation writing question shows the sub-question it is opened for, the one its answer box works on. */
    @Test
    public void continuationShowsItsOwnSubQuestion() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        ExamViewBean exam = ConstantBean.getConstantExamBean();
        List<Type> types = exam.getTypeList();
        String item = "{ItemList:[{SortIndex:'%s',WrittingAnswerType:0,ItemAskList:[{}]}]}";
        exam.setTypeList(Arrays.asList(new Gson().fromJson("[{QuesList:[{TypeNo:'f',GenreID:'34',ChildList:["
                + String.format(item, "1") + "," + String.format(item, "2") + "]}]}]", Type[].class)));
        try {
            Fragment second = CompositionContinuationAnswerFragment.loadChildFragment(0, 0, 1);
            paper.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
            assertEquals("2.", ((TextView) second.requireView().findViewById(R.id.tv_quese_body)).getText().toString());
        } finally {
            exam.setTypeList(types);
        }
    }

    /** A paper the server does not give (here: no session) closes at once with the server's reason. */
    @Test
    public void paperThatCannotLoadClosesWithTheReason() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(AibkKaofuPaperAnswerActivityService.class).launch(host, "", "P100", "", "");
        AibkKaofuPaperAnswerActivity paper = open(AibkKaofuPaperAnswerActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue("still open", waitFor(paper::isFinishing));
        assertEquals("登录已失效，请重新登录", toastText());
    }

    /** Coming back to the paper pauses it: while the pause dialog is up, a minute and more goes by without an auto-save. */
    @Test
    public void pausedPaperDoesNotAutoSave() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        // B, chosen after a while on question 1, gives the auto-save something to send
        chooseBOnQuestion1(paper);
        OPENED.get(OPENED.size() - 1).pause().stop().restart().start().resume();
        int saves = BackendStandIn.posted("stu001", "SavePaper").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("saved while paused", saves, BackendStandIn.posted("stu001", "SavePaper").size());
    }

    /** With lead pages off, a part without questions leaves the parts after it listed, each under its own index. */
    @Test
    public void partWithoutQuestionsKeepsTheLaterParts() throws Exception {
        login("stu001", "abc12345");
        openPaper();
        ExamViewBean exam = ConstantBean.getConstantExamBean();
        TaskControlBean control = ConstantBean.getTaskControlBean();
        List<Type> types = exam.getTypeList();
        int leader = control.getIsCloseTypeLeader();
        List<Type> withEmpty = new ArrayList<>(types);
        withEmpty.add(0, new Type());
        List<TaskOperateBean> pages = new ArrayList<>();
        Map<String, Integer> index = new HashMap<>();
        exam.setTypeList(withEmpty);
        control.setIsCloseTypeLeader(0);
        try {
            PaperDataUtils.loadPaperData(pages, index);
        } finally {
            exam.setTypeList(types);
            control.setIsCloseTypeLeader(leader);
        }
        List<Integer> shown = new ArrayList<>();
        for (TaskOperateBean p : pages) if (p.getKindType() == 1) shown.add(p.getTypeIndex());
        assertEquals(Arrays.asList(1, 2), shown);
    }

    /** A part with more than ten questions, one of them with more than ten children, keeps a page entry for each child. */
    @Test
    public void longPartKeepsAnEntryForEachChild() throws Exception {
        login("stu001", "abc12345");
        openPaper();
        ExamViewBean exam = ConstantBean.getConstantExamBean();
        List<Type> types = exam.getTypeList();
        String child = "{ItemList:[{}]}", ques = "{TypeNo:'D',GenreID:'11',ChildList:[%s]}";
        List<String> quesList = new ArrayList<>(Collections.nCopies(12, String.format(ques, child)));
        quesList.set(1, String.format(ques, String.join(",", Collections.nCopies(11, child))));
        exam.setTypeList(Arrays.asList(new Gson().fromJson("[{QuesList:[" + String.join(",", quesList) + "]}]", Type[].class)));
        Map<String, Integer> index = new HashMap<>();
        try {
            PaperDataUtils.loadPaperData(new ArrayList<>(), index);
        } finally {
            exam.setTypeList(types);
        }
        assertEquals(22, index.size()); // question 1's child 10 and question 11's child 0 each keep their own
    }

    /** A reading-match question keeps the sub-question its own pager shows when another page's pager posts its position. */
    @Test
    public void readingMatchKeepsItsOwnSubQuestion() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        ReadMatchFragment match = (ReadMatchFragment) ReadMatchFragment.Companion.loadFragment(0, 0, 0);
        paper.getSupportFragmentManager().beginTransaction().add(android.R.id.content, match).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(1); // as another page's pager does on showing its second sub-question
        assertEquals(0, match.getCurrentSmallQueseIndex());
    }

    /** The paper made anew while a correct-mistakes question's answer box is up (a configuration change, a restored process) shows the paper again. */
    @Test
    public void paperWithAnswerBoxIsMadeAnew() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        new NewEditInputView("edit", paper).showNow(paper.getSupportFragmentManager(), ""); // as a token's 修改 does
        ActivityController<?> made = OPENED.get(OPENED.size() - 1);
        made.recreate();
        assertTrue("paper not shown", waitFor(() -> find(made.get(), R.id.btn_option1, "A") != null));
    }

    /** A view of the question dialog on top. */
    private static TextView asked(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no question", d != null && d.isShowing());
        return d.findViewById(id);
    }

    /** Opens the paper as the precise-review dialog does: its route, with the paper's ID. */
    public static AibkKaofuPaperAnswerActivity openPaper() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(AibkKaofuPaperAnswerActivityService.class).launch(host, "", "P100", "", "");
        Intent started = shadowOf(host).getNextStartedActivity();
        AibkKaofuPaperAnswerActivity paper = open(AibkKaofuPaperAnswerActivity.class, started);
        assertTrue("paper not shown", waitFor(() -> find(paper, R.id.btn_option1, "A") != null));
        return paper;
    }

    public static void click(Activity a, int id, String text) throws Exception {
        View v = find(a, id, text);
        assertTrue("nothing to click: " + text, v != null);
        waitFor(() -> Screen.onScreen(v)); // a page swiped to settles first
        press(v);
        waitFor(() -> true);
    }

    public static String text(Activity a, int id) {
        View v = find(a, id, null);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** A shown view of this id (and text, when given), in the activity or its dialogs. */
    public static View find(Activity a, int id, String text) {
        for (View v : views(a, View.class)) {
            if (v.getId() == id && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return v;
        }
        return null;
    }

    static <T extends View> List<T> views(Activity a, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View root : roots(a)) collect(root, type, out);
        return out;
    }

    /** Goes to question 1, waits a while there and chooses B; the paper moves on to question 2. */
    private static void chooseBOnQuestion1(AibkKaofuPaperAnswerActivity paper) throws Exception {
        ViewPager2 pages = views(paper, ViewPager2.class).get(0);
        pages.setCurrentItem(1);
        assertTrue("no question 1", waitFor(() -> pages.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && Screen.onScreen(find(paper, R.id.btn_option1, "B"))));
        Thread.sleep(1500);
        press(find(paper, R.id.btn_option1, "B"));
        assertTrue("did not move on", waitFor(() -> pages.getCurrentItem() == 2));
    }

    private static List<View> roots(Activity a) {
        List<View> out = new ArrayList<>();
        out.add(a.getWindow().getDecorView());
        if (a instanceof FragmentActivity) addDialogs(((FragmentActivity) a).getSupportFragmentManager(), out);
        return out;
    }

    private static void addDialogs(FragmentManager fm, List<View> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                out.add(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            if (f.isAdded()) addDialogs(f.getChildFragmentManager(), out);
        }
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    static <T extends Fragment> T waitForFragment(FragmentActivity a, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        assertTrue("no " + type.getSimpleName(), waitFor(() -> (found[0] = fragment(a.getSupportFragmentManager(), type)) != null));
        return type.cast(found[0]);
    }

    private static Fragment fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return f;
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The time on a question is booked to it when it is left: B, chosen after a while on question 1, is in the save the back button makes. */
    @Test
    public void backSavesTheAnswerOfTheQuestionLeft() throws Exception {
        login("stu001", "abc12345");
        AibkKaofuPaperAnswerActivity paper = openPaper();
        chooseBOnQuestion1(paper);
        press(paper.findViewById(R.id.BtnBack));
        assertTrue("not closed", waitFor(paper::isFinishing));
        assertTrue(BackendStandIn.posted("stu001", "SavePaper").toString().contains("\"StuAnswer\":\"B\""));
    }
}

/*
 * Robolectric tests of the legacy per-question-type screens. The first test checks that the listed
 * screens are declared in the manifest and that the listed route interfaces have registered
 * ARouter providers. The others drive real screens: a favourite, an answer sheet, a paper from the
 * ready screen through practice to its result, and screens that are recreated. Each screen is
 * built from the Intent its predecessor started, and each check waits for the text it expects. The
 * click and find helpers come from the new paper test. Reflection reaches private fields to check
 * that audio players and tracks are released once their screen or page is destroyed.
 */
package com.zenreren.aikfc.testreview.paperPractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker;
import com.zenreren.aikfc.base.aboutAudioPlayer.MntAudioPlayer;
import com.zenreren.aikfc.base.base.KBaseFragment;
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor;
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetActivityService;
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetActivity_1v1Service;
import com.zenreren.aikfc.base.route.AibkAnalysisAnswerSheetFragmentService;
import com.zenreren.aikfc.base.route.AibkExpiredPaperPracticeActivityService;
import com.zenreren.aikfc.base.route.AibkPaperAnalysisActivityService;
import com.zenreren.aikfc.base.route.AibkQuesWrongActivityService;
import com.zenreren.aikfc.base.route.AibkReadyActivityService;
import com.zenreren.aikfc.base.testComponent.AudioComponent;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkAnalysisAnswerSheetActivity_1v1;
import com.zenreren.aikfc.testreview.paperAnalysis.AibkPaperAnalysisActivity;
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.AnalysisChildFargmentAudio;
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt;
import com.zenreren.aikfc.testreview.quesFavourite.AibkQuesFavouriteActivity;
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameActivity;
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameAnalysisActivity;
import com.zenreren.aikfc.testreview.quesSame.AibkSameQuesAnswerSheetActivity;
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity;
import com.zenreren.aikfc.testreview.resultView.ResultHistoryActivity;
import com.zenreren.answer.view.activity.CompositionCommentActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class AibkReadyActivityTest extends AppTest {

    /** The legacy per-question-type screens stand in the manifest and their route implementations are registered. */
    @Test
    public void legacyScreensAreJoined() throws Exception {
        // getActivityInfo throws NameNotFoundException for an activity that is not declared, so an
        // undeclared screen fails the test with that exception and its class name is in the trace.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Two distinct CompositionCommentActivity classes are listed, one from the answer module
        // and one from aibkAnalysisZW, and each must be declared on its own.
        for (Class<?> screen : new Class<?>[]{AibkReadyActivity.class, AibkPaperPracticeActivity.class, AibkExpiredPaperPracticeActivity.class,
                AibkPaperAnalysisActivity.class, AibkAnalysisAnswerSheetActivity.class, AibkAnalysisAnswerSheetActivity_1v1.class,
                AibkQuesWrongActivity.class, AibkQuesSameActivity.class, AibkQuesSameAnalysisActivity.class, AibkSameQuesAnswerSheetActivity.class,
                ResultHistoryActivity.class, CompositionCommentActivity.class,
                com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.CompositionCommentActivity.class}) {
            assertNotNull(screen.getName(), pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0));
        }
        for (Class<? extends IProvider> route : java.util.Arrays.asList(AibkReadyActivityService.class, AibkExpiredPaperPracticeActivityService.class,
                AibkPaperAnalysisActivityService.class, AibkAnalysisAnswerSheetActivityService.class, AibkAnalysisAnswerSheetActivity_1v1Service.class,
                AibkAnalysisAnswerSheetFragmentService.class, AibkQuesWrongActivityService.class)) {
            // Navigating by interface returns the registered provider, or null when none is
            // registered, which the assertion reports under the interface's name.
            assertNotNull(route.getName(), ARouter.getInstance().navigation(route));
        }
    }

    /** A favourite opens in the legacy favourite screen, read in its older shape; the legacy answer sheet of a submitted paper shows its result. */
    @Test
    public void legacyFavouriteAndAnswerSheetShowTheirContent() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // The host only records the Intents that the launch calls start.
        Activity host = Robolectric.setupActivity(Activity.class);
        AibkQuesFavouriteActivity.Companion.launch(host, "RQ001");
        Activity fav = Robolectric.buildActivity(AibkQuesFavouriteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The result of waitFor is not checked here; the assertTrue after the screenshot is what
        // fails if the text never appears.
        waitFor(() -> Screen.texts(fav).contains("单选题"));
        Screen.show(fav, "legacy_favourite");
        assertTrue(Screen.texts(fav).contains("单选题"));

        ARouter.getInstance().navigation(AibkAnalysisAnswerSheetActivity_1v1Service.class).launch(host, true, "", "HP001", "高一英语期中练习卷");
        Activity sheet = Robolectric.buildActivity(AibkAnalysisAnswerSheetActivity_1v1.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // As above, the following assertion rather than the wait decides the outcome.
        waitFor(() -> Screen.texts(sheet).contains("超越了50%的小伙伴"));
        Screen.show(sheet, "legacy_answer_sheet");
        assertTrue(Screen.texts(sheet).contains("超越了50%的小伙伴"));
    }

    /** Logs in and starts the 1v1 paper P001 from the legacy ready screen, once its first question shows. */
    ActivityController<AibkPaperPracticeActivity> openLegacyPractice() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        // The ready screen counts down before it starts practice, so its next Intent appears only
        // later.
        ARouter.getInstance().navigation(AibkReadyActivityService.class).launch(host, 0, "", "P001", "AI精准练习卷", "", true);
        Activity ready = Robolectric.buildActivity(AibkReadyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // peekNextStartedActivity leaves the Intent in place, so the get on the next statement
        // still returns it.
        assertTrue(waitFor(() -> shadowOf(ready).peekNextStartedActivity() != null));
        // The controller is returned rather than the activity so that callers can recreate or
        // destroy the screen.
        ActivityController<AibkPaperPracticeActivity> practice = Robolectric.buildActivity(AibkPaperPracticeActivity.class,
                shadowOf(ready).getNextStartedActivity()).setup();
        // contains rather than equals, because the shown question text is longer than this prefix.
        waitFor(() -> Screen.texts(practice.get()).stream().anyMatch(t -> t.contains("He had to ___ the plan")));
        return practice;
    }

    /** A 1v1 paper started from the legacy ready screen counts down into the legacy practice screen: its first question's
     *  A-D, a tap moves on, the key typed into the fill-in counts, and the answer sheet hands the paper in, which opens its result. */
    @Test
    public void legacyPracticeIsAnsweredAndHandedIn() throws Exception {
        Activity practice = openLegacyPractice().get();
        Screen.show(practice, "legacy_practice");
        assertTrue(Screen.texts(practice).containsAll(java.util.Arrays.asList("AI精准练习卷", "一、单选题（共1题，每题2分）")));
        assertTrue(Screen.texts(practice).stream().anyMatch(t -> t.contains("He had to ___ the plan")));
        assertTrue(Screen.texts(practice).containsAll(java.util.Arrays.asList("A", "B", "C", "D", "abandon")));

        // Several views share BtnOptionIndex, and the label C picks one; click waits until that
        // option is on screen before pressing it.
        AibkKaofuPaperAnswerActivityTest.click(practice, R.id.BtnOptionIndex, "C");
        ViewPager pages = practice.findViewById(R.id.VpPractice);
        // Page index 1 is the second question, the fill-in.
        assertTrue("stayed on the first question", waitFor(() -> pages.getCurrentItem() == 1));
        // the question's web page finishes loading (Robolectric's WebView reports no load by itself), which opens the fill-in box
        for (Fragment f : ((FragmentActivity) practice).getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter marks only the current page's fragment as menu-visible, so this
            // reaches the fill-in on screen and not a neighbour kept alive off screen.
            if (f instanceof NewPracticeFragmentTkt && f.isMenuVisible()) {
                WebView web = ((AudioComponent) f.requireView().findViewById(R.id.comp_audio)).getWvAsk();
                shadowOf(web).getWebViewClient().onPageFinished(web, "");
            }
        }
        assertTrue("no fill-in box", waitFor(() -> AibkKaofuPaperAnswerActivityTest.find(practice, R.id.EdtStuAnswer, null) != null));
        Screen.show(practice, "legacy_practice_fill"); // drawing settles the page swiped to
        EditText box = (EditText) AibkKaofuPaperAnswerActivityTest.find(practice, R.id.EdtStuAnswer, null);
        press(box);
        box.setText("desk");
        press(practice.findViewById(R.id.BtnAnswerSheet));
        // The latest dialog is the answer sheet opened by the press just before.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.BtnSubmit));
        assertTrue(waitFor(practice::isFinishing));
        Intent next = shadowOf(practice).getNextStartedActivity();
        // The legacy flow ends on ResultHistoryActivity rather than on the analysis result screen.
        assertEquals(ResultHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(ResultHistoryActivity.class, next).setup().get();
        // The typed desk earns the fill-in its full 2.0 of 2.0, while choice C earned the single
        // choice 0.0 of 2.0, as the next assertion checks.
        assertTrue(waitFor(() -> Screen.texts(result).contains("二、填空题（得分：2.0/2.0分）")));
        Screen.show(result, "legacy_practice_result");
        assertTrue(Screen.texts(result).toString(), Screen.texts(result).contains("一、单选题（得分：0.0/2.0分）"));
    }

    /** The legacy favourite screen made anew while its question is shown (a configuration change, a restored process) loads and shows the question again. */
    @Test
    public void legacyFavouriteIsMadeAnew() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        AibkQuesFavouriteActivity.Companion.launch(host, "RQ001");
        ActivityController<AibkQuesFavouriteActivity> fav = Robolectric.buildActivity(AibkQuesFavouriteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> Screen.texts(fav.get()).contains("单选题"));
        // recreate replaces the activity with a new instance, so the wait calls fav.get() again
        // instead of holding the old one.
        fav.recreate();
        assertTrue(waitFor(() -> Screen.texts(fav.get()).contains("He had to ___ the plan because of the rain.")));
    }

    /** The legacy result screen made anew while it shows a handed-in paper's result shows the result again. */
    @Test
    public void legacyResultIsMadeAnew() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        ResultHistoryActivity.Companion.launch(host, false, "HP001", false);
        ActivityController<ResultHistoryActivity> result = Robolectric.buildActivity(ResultHistoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // startsWith, because the score that follows the label is not fixed here.
        waitFor(() -> Screen.texts(result.get()).stream().anyMatch(t -> t.startsWith("一、单选题（得分")));
        result.recreate();
        assertTrue(waitFor(() -> Screen.texts(result.get()).stream().anyMatch(t -> t.startsWith("一、单选题（得分"))));
    }

    /** The legacy practice made anew while a question is shown shows the paper again, and its answers still move on. */
    @Test
    public void legacyPracticeIsMadeAnew() throws Exception {
        ActivityController<AibkPaperPracticeActivity> practice = openLegacyPractice();
        // After recreate, practice.get() returns the new instance, so the pager is looked up from
        // it afresh.
        practice.recreate();
        assertTrue(waitFor(() -> Screen.texts(practice.get()).stream().anyMatch(t -> t.contains("He had to ___ the plan"))));
        AibkKaofuPaperAnswerActivityTest.click(practice.get(), R.id.BtnOptionIndex, "C");
        ViewPager pages = practice.get().findViewById(R.id.VpPractice);
        assertTrue("stayed on the first question", waitFor(() -> pages.getCurrentItem() == 1));
    }

    /** Leaving the legacy practice frees its paper-audio player, which the screen's pause has already paused. */
    @Test
    public void legacyPracticeFreesItsPlayerWhenLeft() throws Exception {
        ActivityController<AibkPaperPracticeActivity> practice = openLegacyPractice();
        MntAudioPlayer player = practice.get().findViewById(R.id.mnt_player);
        // destroy runs onDestroy, where the player is expected to be freed.
        practice.pause().stop().destroy();
        Field mediaPlayer = MntAudioPlayer.class.getDeclaredField("mediaPlayer");
        mediaPlayer.setAccessible(true);
        // A MediaPlayer reaches the END state only after release, so any other state means the
        // player was left alive.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) mediaPlayer.get(player)).getState());
    }

    /** A composition's audio-answer analysis page frees both recordings' audio tracks when it is destroyed. */
    @Test
    public void audioAnalysisPageFreesItsTracksWhenDestroyed() throws Exception {
        // Gson parses leniently, so these unquoted keys and single-quoted values are accepted; one
        // type, answer, child and item suffice for the 0, 0, 0 indices below.
        PaperAnalysisInfor analysis = new Gson().fromJson("{TypeList:[{QuesAnswerList:[{ChildAnswerList:[{AudioPath:'',StuAnswer:'',"
                + "ItemList:[{EvalScore:'0'}]}]}],QuesDetailList:[{ChildList:[{ChildAnswer:'',ChildAnalysis:''}]}]}]}", PaperAnalysisInfor.class);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AnalysisChildFargmentAudio page = new AnalysisChildFargmentAudio(host.get(), analysis, 0, 0, 0);
        // its view made beforehand, with a background on the answer's WebView, which Robolectric's WebView does not keep for WebStyleUtils to fade
        View view = host.get().getLayoutInflater().inflate(R.layout.aibk_fragment_child_zw_analysis_audio, null);
        view.findViewById(R.id.WvItemAnswer).setBackground(new ColorDrawable());
        // mView is declared on KBaseFragment, so getDeclaredField must be called on that class;
        // the subclass does not list inherited fields.
        Field pageView = KBaseFragment.class.getDeclaredField("mView");
        pageView.setAccessible(true);
        pageView.set(page, view);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Destroying the host takes the fragment it holds through its own destruction.
        host.pause().stop().destroy();
        for (String name : new String[]{"audioTrackA", "audioTrackB"}) {
            // The two track fields are declared on the page class itself, so they are looked up
            // there.
            Field track = AnalysisChildFargmentAudio.class.getDeclaredField(name);
            track.setAccessible(true);
            // Each freed track is expected to reject start with IllegalStateException, and the
            // assertion is labelled with the track's field name.
            assertThrows(name, IllegalStateException.class, ((KAudioTracker) track.get(page))::start);
        }
    }
}

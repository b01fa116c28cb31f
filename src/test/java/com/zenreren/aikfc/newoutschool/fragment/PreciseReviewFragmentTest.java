package com.zenreren.aikfc.newoutschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zenreren.aikfc.base.route.PreciseReviewFragmentUtil;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.dialog.CognitiveDialog;
import com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel;
import com.zenreren.aikfc.testreview.paperPractice.AibkKaofuPaperAnswerActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import standin.backend.BackendStandIn;

public class PreciseReviewFragmentTest extends AppTest {
    private static ActivityController<FragmentActivity> hostController;

    /** The tab shows the seeded cognitive and exam scores; a tap on the road's marker shows the AI paper's brief. */
    @Test
    public void tabShowsScoresAndTheRoadOpensThePaperBrief() throws Exception {
        FragmentActivity host = openDialog("stu001", true);
        List<String> shown = Screen.texts(host);
        Screen.show(host, "precise_review_brief");
        assertTrue(shown.toString(), shown.contains("6520分"));
        assertTrue(shown.toString(), shown.contains("102/150分"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3", text(dialog, R.id.tv_blind_spots_num));
        assertEquals("读/听", text(dialog, R.id.tv_ability_num));
        assertEquals("+320", text(dialog, R.id.tv_cognitive_num));
        assertEquals("+7", text(dialog, R.id.tv_gaokao_num));
    }

    /** The brief's start button opens the practice screen on the AI paper the tab had made. */
    @Test
    public void startButtonOpensTheAiPaper() throws Exception {
        FragmentActivity host = openDialog("stu001", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(dialog.findViewById(R.id.iv_precise_go));
        waitFor(() -> !dialog.isShowing());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AibkKaofuPaperAnswerActivity.class.getName(), started.getComponent().getClassName());
        String paperId = started.getStringExtra("PaperID");
        assertTrue("paper id " + paperId, paperId != null && paperId.matches("\\d+"));
        assertFalse(dialog.isShowing());
    }

    /** Coming back to the tab from the paper unfinished (the paper screen stopped it): the tab offers the same paper, makes no new one. */
    @Test
    public void returningToTheTabOffersTheUnfinishedPaper() throws Exception {
        FragmentActivity host = openDialog("stu001", true);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.iv_precise_go));
        String first = shadowOf(host).getNextStartedActivity().getStringExtra("PaperID");

        PreciseReviewViewModel vm = new ViewModelProvider(host).get(PreciseReviewViewModel.class);
        Object brief = vm.getPaperBriefBean().get();
        hostController.pause().stop().restart().resume();
        assertTrue("brief not reloaded", waitFor(() -> vm.getPaperBriefBean().get() != brief));
        tapRoadMarker(tab(host).getView().findViewById(R.id.view_road));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.iv_precise_go));
        assertEquals(first, shadowOf(host).getNextStartedActivity().getStringExtra("PaperID"));
    }

    /** The expiry gate: a user whose membership has run out gets the renewal hint, not the paper; grade buttons show their thresholds. */
    @Test
    public void expiredUserGetsTheRenewalHintAndGradesShowThresholds() throws Exception {
        FragmentActivity host = openTab("stu001", false);
        View view = tab(host).getView();
        press(view.findViewById(R.id.cl_cognitive_a));
        press(view.findViewById(R.id.cl_cognitive_e));
        assertEquals("等级A：认知分>=9000分", ((TextView) view.findViewById(R.id.tv_remin_a)).getText().toString());
        assertEquals("等级E：认知分>=0分", ((TextView) view.findViewById(R.id.tv_remin_e)).getText().toString());

        tapRoadMarker(view.findViewById(R.id.view_road));
        waitFor(() -> Screen.texts(host).contains("使用期限已到，若要继续使用，请及时续费！"));
        Screen.show(host, "expired_renewal_hint");
        assertTrue(Screen.texts(host).contains("使用期限已到，若要继续使用，请及时续费！"));
        for (Fragment shown : host.getSupportFragmentManager().getFragments()) assertFalse(shown instanceof CognitiveDialog);
    }

    /**
     * Logs in (as a paid member or not) and shows the tab as the main screen's first page, in a plain
     * FragmentActivity, until its scores are drawn.
     */
    public static FragmentActivity openTab(String user, boolean paid) throws Exception {
        BackendStandIn.setMember(user, paid);
        startApp();
        login(user, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        Fragment tab = PreciseReviewFragmentUtil.INSTANCE.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue("scores not shown", waitFor(() -> Screen.texts(host).contains("6520分")));
        return host;
    }

    /** The tab of openTab, its paper made (the road then says 开始练习), and the brief dialog opened from the road's marker. */
    public static FragmentActivity openDialog(String user, boolean paid) throws Exception {
        FragmentActivity host = openTab(user, paid);
        View road = tab(host).getView().findViewById(R.id.view_road);
        Field remind = road.getClass().getDeclaredField("remindText");
        remind.setAccessible(true);
        assertTrue("paper not made", waitFor(() -> {
            try {
                return "开始练习".equals(remind.get(road));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        tapRoadMarker(road);
        assertTrue("no brief", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return host;
    }

    private static Fragment tab(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Taps the road where it draws the user's marker (drawn once the head picture is in): the road shifts a touch by
     * (120dp, 150dp) and takes it when it lies on the marker's picture, which ends at the marker's point.
     */
    private static void tapRoadMarker(View road) throws Exception {
        Field field = road.getClass().getDeclaredField("mCurrentPosition");
        field.setAccessible(true);
        float[] at = (float[]) field.get(road);
        Bitmap bitmap = Bitmap.createBitmap(road.getWidth(), road.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue("marker drawn", waitFor(() -> {
            road.draw(new Canvas(bitmap));
            return at[0] != 0 || at[1] != 0;
        }));
        float dp = road.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 120 * dp, at[1] + 150 * dp - 1, 0);
        road.dispatchTouchEvent(down);
        down.recycle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** While the AI paper is still being made (IsMakePaper says not yet), a tap on the road opens no brief. */
    @Test
    public void roadOpensNoBriefWhileThePaperIsMade() throws Exception {
        seedWith("data/IsMakePaper.json", "false");
        FragmentActivity host = openTab("stu001", true);
        tapRoadMarker(tab(host).getView().findViewById(R.id.view_road));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : host.getSupportFragmentManager().getFragments()) assertFalse(shown instanceof CognitiveDialog);
    }
}

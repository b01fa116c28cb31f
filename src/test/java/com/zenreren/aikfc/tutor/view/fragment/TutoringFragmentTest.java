package com.zenreren.aikfc.tutor.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.aikfc.base.base.BaseFragment;
import com.zenreren.aikfc.base.route.TutoringFragmentUtil;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class TutoringFragmentTest extends AppTest {

    /** Opens the tutoring tab as OutMainActivity's pager does (through its route, added, then made the visible page). */
    public static ActivityController<FragmentActivity> showTab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BaseFragment tab = TutoringFragmentUtil.INSTANCE.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return host;
    }

    /** The learner taps "进入学习" on the tab's listening page; gives the Intent it starts (null if none). */
    public static Intent learn(FragmentActivity host) throws Exception {
        // the tab's pages live in the tab's own (child) fragment manager
        Fragment tab = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TutoringFragment).findFirst().get();
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewWordFragment && f.isResumed()));
        Fragment listening = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NewWordFragment).findFirst().get();
        TextView learn = listening.requireView().findViewById(R.id.tv_learn);
        waitFor(() -> "进入学习".equals(learn.getText().toString()) && learn.hasOnClickListeners());
        press(learn);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The stand-in answers from a copy of the seed whose word cognition is a new user's: no words in the set yet (total 0). */
    public static void seedNewUser() throws Exception {
        String answer = new String(Files.readAllBytes(Paths.get("stubs/backend/seed/data/GetWordCongnitionInfo.json")), StandardCharsets.UTF_8);
        seedWith("data/GetWordCongnitionInfo.json", answer.replace("\"MasteredWordCount\": 2700, \"TotalCount\": 4000", "\"MasteredWordCount\": 0, \"TotalCount\": 0"));
    }

    /** A new user with no words yet (total 0) gets the lowest grade on the tab, with no error. */
    @Test
    public void aNewUserWithNoWordsYetGetsTheLowestGrade() throws Exception {
        seedNewUser();
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = showTab().get();
        TextView grade = host.findViewById(R.id.tv_detail_a);
        waitFor(() -> "较少".equals(grade.getText().toString()));
        assertEquals("较少", grade.getText().toString());
        assertNull(toastText());
    }

    /** The word-tutoring tab shows the seeded word cognition (grade, weekly change) and today's listening and reading bags. */
    @Test
    public void tabShowsWordCognitionAndTodaysBags() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = showTab().get();
        waitFor(() -> Screen.texts(host).contains("apple、orange、banana"));
        Screen.show(host, "word_tutoring");
        List<String> shown = Screen.texts(host);
        assertEquals("一般", ((TextView) host.findViewById(R.id.tv_detail_a)).getText().toString()); // 2700 of 4000 mastered
        assertTrue(shown.contains("55↑"));
        assertTrue(shown.containsAll(Arrays.asList("听说词汇", "已掌握 1200", "较上次 35↑", "apple、orange、banana", "剩余 3", "进入学习")));
        // the reading bag is the pager's next page
        ((ViewPager) host.findViewById(R.id.vp_train)).setCurrentItem(1, false);
        waitFor(() -> Screen.texts(host).contains("library、science、history"));
        assertTrue(Screen.texts(host).containsAll(Arrays.asList("阅读词汇", "已掌握 1500", "较上次 20↑", "library、science、history")));
    }

    /** The expiry gate: a user whose membership is not in force gets the renewal notice instead of a training session. */
    @Test
    public void learningWithoutMembershipShowsTheRenewalNotice() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = showTab().get();
        assertNull(learn(host));
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.zenreren.aikfc.base.R.id.TvMessage);
        assertEquals("使用期限已到，若要继续使用，请及时续费！", message.getText().toString());
    }
}

/*
 * Robolectric tests of the word-cognition screen, opened the way the app opens it. Each test logs
 * in, asks ARouter for the TutoringActivityService, lets it launch, then builds the screen from
 * the Intent Robolectric recorded. The first test checks the seeded cognition, both pager pages
 * and the back icon. The second test replaces the seed with a zero total before the app starts and
 * checks the grade shown.
 */
package com.zenreren.aikfc.tutor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenreren.aikfc.base.route.TutoringActivityService;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.view.fragment.TutoringFragmentTest;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class TutoringActivityTest extends AppTest {

    /** The word-cognition screen, registered as its route and in the manifest, starts and shows the seeded cognition and bags; its back icon ends it. */
    @Test
    public void routeStartsTheWordCognitionScreen() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // The service only asks the application to start the screen; Robolectric records the
        // Intent without creating the activity, so the test takes that Intent and builds the
        // screen from it.
        ARouter.getInstance().navigation(TutoringActivityService.class).launch(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TutoringActivity.class.getName(), started.getComponent().getClassName());
        // Building from the captured Intent keeps whatever extras the launcher set; setup()
        // carries the screen through create, start and resume.
        TutoringActivity screen = Robolectric.buildActivity(TutoringActivity.class, started).setup().get();
        // Both texts are waited for before the snapshot, so Screen.show captures the loaded data
        // rather than an empty layout.
        waitFor(() -> Screen.texts(screen).containsAll(Arrays.asList("一般", "apple、orange、banana")));
        Screen.show(screen, "word_cognition");
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("一般", "已掌握 1200", "apple、orange、banana")));
        // the reading bag is the pager's next page
        ((ViewPager) screen.findViewById(R.id.vp_train)).setCurrentItem(1, false);
        waitFor(() -> Screen.texts(screen).contains("library、science、history"));
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("已掌握 1500", "library、science、history")));
        // No toast after the load means no error message was raised on the way.
        assertEquals(null, toastText());

        press(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    /** A new user with no words yet (total 0): the screen shows the lowest grade, with no error. */
    @Test
    public void aNewUserWithNoWordsYetGetsTheLowestGrade() throws Exception {
        // The seed is swapped before startApp and login, the same order the fragment test uses, so
        // the zero-total answer is the one the screen loads.
        TutoringFragmentTest.seedNewUser();
        startApp();
        login("stu001", "abc12345");
        ARouter.getInstance().navigation(TutoringActivityService.class).launch(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TutoringActivity screen = Robolectric.buildActivity(TutoringActivity.class, started).setup().get();
        TextView grade = screen.findViewById(R.id.tv_detail_a);
        // The wait's result is not asserted; the assertEquals that follows reports the actual
        // grade text if it never becomes "较少".
        waitFor(() -> "较少".equals(grade.getText().toString()));
        assertEquals("较少", grade.getText().toString());
        assertNull(toastText());
    }
}

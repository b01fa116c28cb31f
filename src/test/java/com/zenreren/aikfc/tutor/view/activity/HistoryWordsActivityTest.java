/*
 * Robolectric test that opens the word history from the tutoring tab, checks its screen texts in
 * exact order, and taps a listed word to confirm that a knowledge card starts with the code and
 * user it was handed.
 */
package com.zenreren.aikfc.tutor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.view.fragment.TutoringFragmentTest;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HistoryWordsActivityTest extends AppTest {

    /** The tab's history lists the seeded earlier training by day; a tapped word hands its knowledge card on. */
    @Test
    public void historyListsTrainedWordsAndHandsATappedWordToItsCard() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = TutoringFragmentTest.showTab().get();
        // The tab sets the history icon's click listener only after it has loaded, so pressing
        // earlier would do nothing.
        waitFor(() -> host.findViewById(R.id.iv_history).hasOnClickListeners());
        press(host.findViewById(R.id.iv_history));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HistoryWordsActivity.class.getName(), started.getComponent().getClassName());

        HistoryWordsActivity history = Robolectric.buildActivity(HistoryWordsActivity.class, started).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Three adapter items are expected; the exact text list below then fixes their order and
        // content, so any added or moved label fails it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        Screen.show(history, "word_history");
        assertEquals(Arrays.asList("返回", "听说生词", "阅读生词", "2024-09-20", "92", "teacher", "55", "student"), Screen.texts(history));

        press(list.findViewHolderForAdapterPosition(1).itemView);
        // The card starts only once its data arrives, so the test waits for the intent before
        // taking it.
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent card = shadowOf(history).getNextStartedActivity();
        assertEquals(KlgCardMainActivity.class.getName(), card.getComponent().getClassName());
        // The card's settings are read from the static KlgManager field, not from the intent.
        assertEquals("CW0010", KlgManager.klgConfigBean.getKlgCode());
        assertEquals("stu001", KlgManager.klgConfigBean.getUserID());
    }
}

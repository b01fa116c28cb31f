/*
 * Reaches the paper brief from the precise review tab. PreciseReviewFragmentTest.openDialog logs
 * in a paid member and shows the brief dialog, and a press on its ability panel starts
 * PaperBriefActivity. The test checks that intent's numeric paperId, builds the activity, and
 * waits for the template's name before checking its size line and question types.
 */
package com.zenreren.aikfc.newoutschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.fragment.PreciseReviewFragmentTest;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PaperBriefActivityTest extends AppTest {

    /** The brief's ability panel opens the template of the AI paper: its name, size, time and question types. */
    @Test
    public void abilityPanelShowsThePaperTemplate() throws Exception {
        FragmentActivity host = PreciseReviewFragmentTest.openDialog("stu001", true);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.cl_ability));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PaperBriefActivity.class.getName(), started.getComponent().getClassName());
        // paperId must consist of one or more digits and nothing else.
        assertTrue(started.getStringExtra("paperId").matches("\\d+"));

        PaperBriefActivity brief = Robolectric.buildActivity(PaperBriefActivity.class, started).setup().get();
        assertTrue(waitFor(() -> Screen.texts(brief).contains("高一英语能力提升卷")));
        Screen.show(brief, "paper_brief");
        // The texts are read once after the wait, so both checks below see the same screen.
        List<String> shown = Screen.texts(brief);
        assertTrue(shown.toString(), shown.contains("(共3题,45小题,满分150分,作答时长90分钟)"));
        // containsAll needs each question type as an exact text entry on the screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("听力理解", "阅读理解", "语法填空")));
    }
}

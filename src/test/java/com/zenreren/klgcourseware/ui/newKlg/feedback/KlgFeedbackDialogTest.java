/*
 * Shows KlgFeedbackDialog over an empty FragmentActivity and checks both what it sends to the
 * backend and what it toasts. The dialog reads its server URL, user and card from static
 * KlgManager fields, so the test sets those first. The helpers find the dialog's view among the
 * host's fragments and search its list rows for a given text. They read the toast from the dialog
 * library's own toast view and space taps out past the dialog's tap guard. The posts recorded for
 * stu001 under KlgFeedback show whether a submit reached the backend.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

public class KlgFeedbackDialogTest extends AppTest {

    /** Feedback on a card: sending with nothing chosen is refused as empty and sends nothing; a chosen problem is sent and kept. */
    @Test
    public void emptyFeedbackIsRefusedAndAChosenProblemIsSent() throws Exception {
        // what the card screen leaves for its training screens
        KlgManager.klgUrl = System.getProperty("backend.url");
        // The config gives the user id that the feedback is sent under.
        KlgConfigBean config = new KlgConfigBean();
        config.setUserID("stu001");
        KlgManager.klgConfigBean = config;
        // The card supplies the KlgCode expected in the sent feedback.
        KlgUIBean card = new KlgUIBean();
        card.setKlgCode("CVC0101");
        KlgManager.klgUIBean = card;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KlgFeedbackDialog.showDialog(host.getSupportFragmentManager());
        // Showing the dialog is not immediate, so its view is awaited.
        assertTrue(waitFor(() -> dialogView(host) != null));
        View dialog = dialogView(host);

        tap(dialog.findViewById(R.id.tv_submit));
        assertTrue(waitFor(() -> toast().equals("提交为空！")));
        // An empty submit must send nothing, so no post is recorded.
        assertEquals(0, BackendStandIn.posted("stu001", "KlgFeedback").size());

        // A category row is tapped first, then a problem row under it, and only then the submit.
        tap(row(dialog, "音频问题"));
        tap(row(dialog, "知识点发音有误"));
        tap(dialog.findViewById(R.id.tv_submit));
        assertTrue(waitFor(() -> toast().equals("提交成功！")));
        // The first recorded post is this submit, since the empty one sent nothing.
        JsonObject sent = BackendStandIn.posted("stu001", "KlgFeedback").get(0).getAsJsonObject();
        assertEquals("CVC0101", sent.get("KlgCode").getAsString());
        assertTrue(sent.get("UsualQues").getAsString(), sent.get("UsualQues").getAsString().contains("知识点发音有误"));
    }

    /**
     * This returns null until the dialog fragment has been added and has created its view.
     */
    private static View dialogView(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof KlgFeedbackDialog) return f.getView();
        return null;
    }

    /** The row of the feedback list that shows this text, once the list shows it. */
    private static View row(View dialog, String text) throws Exception {
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        // Only rows already laid out are searched, and the last match wins. The wait's result is
        // ignored here, so the fail below reports which text was missing.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        if (row[0] == null) fail("no row " + text);
        return row[0];
    }

    /**
     * Searches the view and all of its descendants, depth first, for a TextView showing exactly
     * this text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The text of the last toast (DialogManager's own toast view). */
    private static String toast() {
        // An empty string is returned when there is no toast or no custom view. Waits then keep
        // polling instead of throwing.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return "";
        View v = ShadowToast.getLatestToast().getView();
        return v.findViewById(com.mellevia.stu.dialoglib.R.id.tv_toast) == null ? "" : ((TextView) v.findViewById(com.mellevia.stu.dialoglib.R.id.tv_toast)).getText().toString();
    }

    /** The dialog drops taps within 500 ms of the last one, as a finger would not tap faster. */
    private static void tap(View v) throws Exception {
        long t = System.currentTimeMillis();
        // Waiting past 600 ms clears the 500 ms guard, even right after the previous tap.
        waitFor(() -> System.currentTimeMillis() - t > 600);
        press(v);
    }
}

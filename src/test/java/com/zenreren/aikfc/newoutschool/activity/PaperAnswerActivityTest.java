/*
 * Opens the paper package screen through its companion launch with 0, 1 and 1, then checks the
 * title and which fragment fills the fragment_layout container as the tabs are pressed. The shown
 * helper reads the container's current fragment so each wait can test its type. The test ends with
 * the export dialog and closing the screen on back.
 */
package com.zenreren.aikfc.newoutschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.dialog.ExportLoadingDialog;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.fragment.PaperCompleteFragment;
import com.zenreren.aikfc.newoutschool.fragment.PaperOngoingFragment;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PaperAnswerActivityTest extends AppTest {

    /** A package's papers are listed; the first ongoing one shows, a finished one opens from its tab, and the ongoing one from the tab beside it. */
    @Test
    public void packageShowsOngoingPaperAndOpensFinishedOne() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        PaperAnswerActivity.Companion.launch(host, 0, 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The screen is built from the intent that launch started on the bare host.
        PaperAnswerActivity screen = Robolectric.buildActivity(PaperAnswerActivity.class, next).setup().get();
        assertEquals("第二关", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertTrue("ongoing paper shown", waitFor(() -> shown(screen) instanceof PaperOngoingFragment));
        Screen.show(screen, "paper_package");

        RecyclerView tabs = screen.findViewById(R.id.recycler_tab);
        // Tab 0 holds the finished paper and tab 1 the ongoing one.
        press(tabs.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("finished paper shown", waitFor(() -> shown(screen) instanceof PaperCompleteFragment));
        press(tabs.findViewHolderForAdapterPosition(1).itemView);
        assertTrue("ongoing paper shown again", waitFor(() -> shown(screen) instanceof PaperOngoingFragment));

        // export asks for the paper's package; back closes the screen
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted just above, the export press must show the loading dialog.
        press(screen.findViewById(R.id.iv_top_export));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExportLoadingDialog);
        press(screen.findViewById(R.id.iv_back));
        // isFinishing shows that the back press called finish on the screen.
        assertTrue(screen.isFinishing());
    }

    private static Fragment shown(PaperAnswerActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }
}

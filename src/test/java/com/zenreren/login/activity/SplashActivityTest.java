package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zenreren.aikfc.base.App;
import com.zenreren.aikfc.base.dialog.PrivacyDialog;
import com.zenreren.aikfc.uis.GuideActivity;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    /** Job 1: the first start asks for consent; agreeing opens the guide through its route. */
    @Test
    public void firstStartShowsPrivacyDialogAndAgreeingOpensTheGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(App.Companion.getInstance());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        Screen.show(splash, "splash_first_start");

        dialog.findViewById(R.id.BtnEnsure).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Checks the privacy link in the first-start dialog of SplashActivity. It finds the clickable span
 * over 《隐私政策》, runs it, checks the started Intent, builds PrivacyActivity from it, and compares
 * the page text with the bundled asset file.
 */
package com.zenreren.aikfc.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.login.activity.SplashActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

public class PrivacyActivityTest extends AppTest {

    /** The 《隐私政策》 link of the first-start dialog opens the privacy page through its route. */
    @Test
    public void privacyLinkOpensThePrivacyPolicy() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.TvMessage);
        Spanned text = (Spanned) message.getText();
        int at = text.toString().indexOf("《隐私政策》");
        // The range covers the six characters of 《隐私政策》, from 《 to 》, so exactly one ClickableSpan
        // must lie over that title.
        ClickableSpan[] links = text.getSpans(at, at + 6, ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling onClick directly runs the link's action without a touch event; the view passed
        // is the message that holds the span.
        links[0].onClick(message);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        // The flag defaults to false here, so the check fails if the extra is missing.
        assertTrue(started.getBooleanExtra("isPrivacy", false));

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        String policy;
        try (InputStream in = privacy.getAssets().open("app_txt/privacy_policy.txt")) {
            // With the \A delimiter, Scanner returns the whole stream as one token; trim drops
            // surrounding whitespace so the text can match what the page shows.
            policy = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().trim();
        }
        List<String> shown = Screen.texts(privacy);
        System.out.println("== privacy page shows " + shown);
        assertEquals("隐私政策", privacy.getTitle().toString());
        assertTrue(policy.contains("我们收集的信息"));
        // The whole policy must appear as a single shown text, not just its heading.
        assertTrue(shown.contains(policy));
    }
}

package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenreren.aikfc.base.App;
import com.zenreren.aikfc.base.dialog.OsUpgradeDialog;
import com.zenreren.aikfc.base.dialog.PrivacyDialog;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.aikfc.uis.GuideActivity;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    /** The first start asks for consent; agreeing opens the guide through its route. */
    @Test
    public void firstStartShowsPrivacyDialogAndAgreeingOpensTheGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(App.Companion.getInstance());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        Screen.show(splash, "splash_first_start");

        press(dialog.findViewById(R.id.BtnEnsure));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * On a later start the update notice is read; this app's entry is shown with its OK button (the
     * blocking entry of another product in the same file is ignored), and OK goes on to the login choice.
     */
    @Test
    public void laterStartShowsThisAppsUpdateNoticeAndOkGoesOn() throws Exception {
        // the seed with a notice file that announces an update of this app, behind a blocking entry of another product
        seedWith("files/产品更新信息/data.txt", "[ { \"system\": \"小鸽AI英语\", \"systemState\": 0, \"systemInfo\": \"新版本1.0.1已发布：优化单词训练，修复已知问题。\" },"
                + " { \"system\": \"小鸽AI数学\", \"systemState\": 1, \"systemInfo\": \"系统维护中\" } ]");

        // consent given on an earlier start: this start checks for updates
        MKUtils.INSTANCE.encode("IS_FIRST_ENTER", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("no update notice", waitFor(() -> ShadowDialog.getLatestDialog() instanceof OsUpgradeDialog));
        Dialog notice = ShadowDialog.getLatestDialog();
        Screen.show(splash, "splash_update_notice");
        assertEquals("新版本1.0.1已发布：优化单词训练，修复已知问题。", ((TextView) notice.findViewById(R.id.TvHint)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.LlBottomButtonView).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_account_login).getVisibility());

        press(notice.findViewById(R.id.TvEnsure));
        assertFalse(notice.isShowing());
        assertTrue("login choice not offered", waitFor(() -> splash.findViewById(R.id.tv_account_login).isShown()));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OsUpgradeDialog).count());
    }

    /** A notice file with no entry for this app goes on to the login choice without a notice. */
    @Test
    public void laterStartWithoutThisAppsNoticeGoesOn() throws Exception {
        seedWith("files/产品更新信息/data.txt", "[ { \"system\": \"小鸽AI数学\", \"systemState\": 1, \"systemInfo\": \"系统维护中\" } ]");
        MKUtils.INSTANCE.encode("IS_FIRST_ENTER", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("login choice not offered", waitFor(() -> splash.findViewById(R.id.tv_account_login).isShown()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof OsUpgradeDialog);
    }

    /** The splash looks up the base of the legacy screens (api/SystemConfig) with the other addresses, and stores it. */
    @Test
    public void startSetsTheLegacyScreensBase() throws Exception {
        startApp();
        String backend = System.getProperty("backend.url");
        assertTrue(waitFor(() -> backend.equals(com.zenreren.aikfc.base.net.URLConstant.Companion.getBASE_URL())));
        assertEquals(backend, com.tencent.mmkv.MMKV.defaultMMKV().decodeString("BASE_URL"));
    }
}

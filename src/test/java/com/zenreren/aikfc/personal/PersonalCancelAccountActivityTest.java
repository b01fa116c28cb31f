/*
 * Drives the account-closing screen end to end under Robolectric. openCancelAccount logs in as
 * stu001, opens the personal tab in a bare FragmentActivity, follows the fourth menu row to the
 * settings screen and then the cancel-account row, building each next activity from the intent the
 * previous one recorded. submit fills both password fields, presses the close button, lets the
 * main looper run so the confirmation dialog exists, and confirms it. The tests then judge the
 * outcome by the next started activity and by the token kept in UserInfoBean.
 */
package com.zenreren.aikfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.login.activity.LoginActivity;
import com.zenreren.login.activity.ResetPasswordActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PersonalCancelAccountActivityTest extends AppTest {

    /** Logs in, opens the personal centre, taps 设置 in its menu and then 注销账号; gives that screen. */
    static PersonalCancelAccountActivity openCancelAccount() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // Robolectric does not launch activities on startActivity, so each screen is built by hand
        // from the intent its shadow recorded, which getNextStartedActivity hands out once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragmentTest.showTab(host);
        // Position 3 has to be laid out before its item view can be pressed, and the name check
        // shows the profile has loaded.
        waitFor(() -> PersonalFragmentTest.text(host, R.id.tv_stuName).equals("张明")
                && ((RecyclerView) host.findViewById(R.id.rv)).findViewHolderForAdapterPosition(3) != null);
        press(((RecyclerView) host.findViewById(R.id.rv)).findViewHolderForAdapterPosition(3).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class, next).setup().get();

        // The change-password row is pressed on the way, checking that it opens
        // ResetPasswordActivity with fromWay 1 and taking that intent off the queue before the
        // cancel-account row is pressed.
        press(settings.findViewById(R.id.RlChangePassword));
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getExtras().getInt("fromWay"));

        press(settings.findViewById(R.id.RlCancelAccount));
        return Robolectric.buildActivity(PersonalCancelAccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Puts the two entries in the first and second password fields, presses the close button and
     * then presses the ensure button of the latest dialog.
     */
    static void submit(PersonalCancelAccountActivity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.EdtInputPasswordF)).setText(first);
        ((EditText) screen.findViewById(R.id.EdtInputPasswordS)).setText(second);
        press(screen.findViewById(R.id.TvCancelAccount));
        // Idling runs the work the press queued on the main looper, so the confirmation dialog is
        // there when ShadowDialog.getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sbtn_ensure));
    }

    /** Closing the account with the password given twice unbinds it on the server, logs out and opens the login screen. */
    @Test
    public void closingTheAccountLogsOutToLogin() throws Exception {
        PersonalCancelAccountActivity screen = openCancelAccount();
        submit(screen, "abc12345", "abc12345");
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals and the intent cannot be read a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // An empty token shows that the logout cleared the stored login.
        assertEquals("", UserInfoBean.Companion.getToken());
        Screen.show(Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get(), "account_closed_login");
    }

    /** Rules: passwords that differ are not sent; a wrong password is refused by the server and the user stays logged in. */
    @Test
    public void mismatchedOrWrongPasswordKeepsTheAccount() throws Exception {
        PersonalCancelAccountActivity screen = openCancelAccount();
        // Entries that differ are refused with the mismatch toast, read through
        // PersonalBasicInformationActivityTest's helper.
        submit(screen, "abc12345", "abc12346");
        assertEquals("密码输入不一致", PersonalBasicInformationActivityTest.toast());

        submit(screen, "wrong123", "wrong123");
        // The refusal comes back asynchronously, so the test waits for both a dialog and the 注销失败
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screen.texts(screen).contains("注销失败"));
        Screen.show(screen, "cancel_account_wrong_password");
        assertTrue(Screen.texts(screen).contains("注销失败"));
        // One more second of looper time lets any delayed navigation run. No started activity and
        // a 32-character token, not the empty one, show the user stayed logged in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(32, UserInfoBean.Companion.getToken().length());
    }

    /** After the account is closed, logging in again finds no binding, as for a user who never bound one, and offers the activation choice. */
    @Test
    public void loggingInAgainAfterClosingOffersActivation() throws Exception {
        PersonalCancelAccountActivity screen = openCancelAccount();
        submit(screen, "abc12345", "abc12345");
        // Only the recorded intent is awaited, and logging in again with the same password must
        // now lead to ActivationModeChooseActivity.
        waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);
        Intent next = login("stu001", "abc12345");
        assertEquals(com.zenreren.login.activity.ActivationModeChooseActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Runs a full account login first so that the user state it sets can be compared at the end, then
 * starts AuthorizeActivity directly and submits a code the backend refuses. Both the login and the
 * refusal are waited for by polling. Each round runs the main looper and, if nothing has happened
 * yet, sleeps 100 ms, for up to 100 rounds or about ten seconds. hasText walks the dialog's view
 * tree because the failure text is shown in the loading dialog.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AuthorizeActivityTest extends AppTest {

    /** An unbound user types a wrong authorization code; the stand-in refuses it and nothing is bound. */
    @Test
    public void refusedCodeShowsFailureAndBindsNothing() throws Exception {
        Intent loginIntent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Idling lets any work posted during setup run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.tv_account)).setText("stu002");
        ((EditText) login.findViewById(R.id.tv_password)).setText("abc12345");
        press(login.findViewById(R.id.btn_agreement));
        press(login.findViewById(R.id.btn_account_login));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("login did not finish", next);
        // stu002 is not bound, so login leads to the activation choice, unlike stu001 in
        // LoginActivityTest, which reaches the main screen.
        assertEquals(ActivationModeChooseActivity.class.getName(), next.getComponent().getClassName());
        // The code and term that login left are kept so the end of the test can show that the
        // refused code changed neither.
        String code = UserInfoBean.AuthorizationCode;
        int term = UserInfoBean.Term;

        // as AuthorizeActivity.launch starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity.class);
        AuthorizeActivity auth = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) auth.findViewById(R.id.EdtAuthorizeNumber)).setText("ABCD1234");
        // The toast count is taken before submitting so that the end can prove the failure added
        // no toast.
        int toasts = ShadowToast.shownToastCount();
        press(auth.findViewById(R.id.TvContinue));
        // the failure is shown 500 ms after the answer through the loading dialog, hidden 600 ms later
        boolean refused = false;
        for (int i = 0; i < 100 && !refused; i++) {
            // idleFor moves the looper clock on by 100 ms, so the delayed showing of the failure
            // text comes due during polling; plain idle runs only messages already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog d = ShadowDialog.getLatestDialog();
            refused = d != null && d.isShowing() && hasText(d.getWindow().getDecorView(), "授权失败...");
            if (!refused) Thread.sleep(100);
        }
        assertTrue("no \"授权失败...\" shown", refused);
        // Two seconds on the looper clock cover the 600 ms after which the dialog is hidden, with
        // room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("loading dialog left open", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
        // No started activity, together with an unchanged code and term, means nothing was bound.
        assertNull("moved on after a refused code", shadowOf(auth).getNextStartedActivity());
        assertEquals(code, UserInfoBean.AuthorizationCode);
        assertEquals(term, UserInfoBean.Term);
    }

    private static boolean hasText(View v, String text) {
        // contentEquals compares against whatever CharSequence the TextView holds, including
        // styled text, without converting it first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // The search goes depth first and returns true at the first match; a view that is neither
        // text nor group ends its branch.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}

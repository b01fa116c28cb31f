/*
 * Binds a school account for a user who logs in first to AccountManageActivity. From there the
 * test moves to SchoolAccountActivity. A wrong school password shows its message in the loading
 * dialog and keeps the screen open. The right password shows a success message, starts the main
 * screen and finishes both activities. A second login then goes straight to the main screen.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

public class SchoolAccountActivityTest extends AppTest {

    /** An activated but unbound user binds the school account s2024001 (after a wrong school password is refused); the next login goes straight to the main screen. */
    @Test
    public void activatedUserBindsSchoolAccountAfterAWrongPassword() throws Exception {
        // BackendStandIn.setMember runs before the login, which is then expected to land on
        // AccountManageActivity.
        BackendStandIn.setMember("stu002", true);
        Intent intent = login("stu002", "abc12345");
        assertEquals(AccountManageActivity.class.getName(), intent.getComponent().getClassName());
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get();
        // The manage screen fills UserInfoBean.AuthorizationCode asynchronously, so the test waits
        // for it before moving on.
        assertTrue(waitFor(() -> "VIP0001".equals(UserInfoBean.AuthorizationCode)));
        press(manage.findViewById(R.id.TvHaveAccount));
        Intent schoolIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(SchoolAccountActivity.class.getName(), schoolIntent.getComponent().getClassName());

        SchoolAccountActivity school = Robolectric.buildActivity(SchoolAccountActivity.class, schoolIntent).setup().get();
        assertEquals(View.VISIBLE, school.findViewById(R.id.TvStepBack).getVisibility());
        ((TextView) school.findViewById(R.id.EdtAccount)).setText("s2024001");
        ((TextView) school.findViewById(R.id.EdtPassWord)).setText("school124");
        press(school.findViewById(R.id.TvDone));
        // The refusal appears in the loading dialog's tip text, not in a toast, so loadingText
        // reads it.
        assertTrue("refusal not shown", waitFor(() -> "校内账号或密码错误".equals(loadingText())));
        // The dialog must close after the refusal so the form can be used again.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull("moved on after a wrong password", shadowOf(school).getNextStartedActivity());

        ((TextView) school.findViewById(R.id.EdtPassWord)).setText("school123");
        press(school.findViewById(R.id.TvDone));
        Intent[] next = new Intent[1];
        assertTrue("nothing started after binding", waitFor(() -> (next[0] = shadowOf(school).getNextStartedActivity()) != null));
        Screen.show(school, "school_account_bound");
        assertEquals("账号绑定成功", loadingText());
        assertEquals(OutMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(school.isFinishing());
        // Binding finishes the earlier manage screen as well.
        assertTrue(manage.isFinishing());

        // bound now: logging in again leads to the main screen
        assertEquals(OutMainActivity.class.getName(), login("stu002", "abc12345").getComponent().getClassName());
    }

    /**
     * Reads the tip text of the most recent dialog, even one no longer showing. It returns null
     * when there is no dialog or it has no tipTextView.
     */
    private static String loadingText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tip = d == null ? null : d.findViewById(R.id.tipTextView);
        return tip == null ? null : tip.getText().toString();
    }
}

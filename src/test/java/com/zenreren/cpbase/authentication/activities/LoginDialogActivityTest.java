/*
 * Drives the login flow: LoginSettingActivity sets the server, FindPwdActivity resets stu001's
 * password through its security question, and LoginDialogActivity logs in. Each test first points
 * the app at the backend, because both later screens talk to it. FindPwdActivity moves through its
 * steps within one activity, so the test detects each step by whether that step's field exists
 * yet. The second test recreates the finder on the answer step to check that the step and account
 * survive.
 */
package com.zenreren.cpbase.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.base.CurrentUser;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginDialogActivityTest extends AppTest {

    /** The server address is set in the login settings; the password is found again by the security question; then
     * the login dialog refuses the old password and logs in with the new one. */
    @Test
    public void setServerFindPasswordThenLogInThroughTheDialog() throws Exception {
        LoginSettingActivity setting = Robolectric.setupActivity(LoginSettingActivity.class);
        String address = System.getProperty("backend.url").replace("http://", "");
        ((EditText) setting.findViewById(R.id.edt_input_server)).setText(address);
        press(setting.findViewById(R.id.btn_login_setting_sure));
        // Finishing marks the address as accepted. The toast that follows must be
        // authentication_serverset_right.
        assertTrue("address not accepted: " + toastText(), waitFor(setting::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.authentication_serverset_right), toastText());

        FindPwdActivity find = Robolectric.setupActivity(FindPwdActivity.class);
        Screen.show(find, "find_password_account");
        ((EditText) find.findViewById(R.id.et_authentication__dialog_Account)).setText("stu001");
        press(find.findViewById(R.id.btnNext));
        // etAnswer exists only once the account step has been replaced, so its appearance marks
        // the move to the question step.
        assertTrue("no question: " + toastText(), waitFor(() -> find.findViewById(R.id.etAnswer) != null));
        assertEquals("我的小学名称？", ((TextView) find.findViewById(R.id.tvQue)).getText().toString());
        ((EditText) find.findViewById(R.id.etAnswer)).setText("第一小学");
        // The same btnNext button submits the answer. The password fields appear only after the
        // answer is accepted.
        press(find.findViewById(R.id.btnNext));
        assertTrue("answer refused: " + toastText(), waitFor(() -> find.findViewById(R.id.etNewPwd) != null));
        Screen.show(find, "find_password");
        ((EditText) find.findViewById(R.id.etNewPwd)).setText("found123");
        ((EditText) find.findViewById(R.id.etConfirmPwd)).setText("found123");
        press(find.findViewById(R.id.btnFinish));
        assertTrue("not reset: " + toastText(), waitFor(find::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_find_resetpwd_success), toastText());

        LoginDialogActivity dialog = Robolectric.setupActivity(LoginDialogActivity.class);
        ((EditText) dialog.findViewById(R.id.userNameText)).setText("stu001");
        ((EditText) dialog.findViewById(R.id.passwordText)).setText("abc12345");
        press(dialog.findViewById(R.id.btnLogin));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.login_fail_password_error);
        assertTrue("wrong password: " + toastText(), waitFor(() -> refused.equals(toastText())));
        // After the refusal, the dialog must still be open for the second try.
        assertTrue(!dialog.isFinishing());

        ((EditText) dialog.findViewById(R.id.passwordText)).setText("found123");
        press(dialog.findViewById(R.id.btnLogin));
        // Success is shown by the dialog closing. The current user is then read from CurrentUser's
        // static fields.
        assertTrue("dialog stayed open: " + toastText(), waitFor(dialog::isFinishing));
        Screen.show(dialog, "login_dialog");
        assertEquals("stu001", CurrentUser.UserID);
        // The token must be exactly 32 lowercase hex characters.
        assertTrue(CurrentUser.Token.matches("[0-9a-f]{32}"));
    }

    /** Recreated on the answer step (process restore), the finder keeps that step and its question. */
    @Test
    public void findPasswordKeepsTheAnswerStepWhenRecreated() throws Exception {
        LoginSettingActivity setting = Robolectric.setupActivity(LoginSettingActivity.class);
        ((EditText) setting.findViewById(R.id.edt_input_server)).setText(System.getProperty("backend.url").replace("http://", ""));
        press(setting.findViewById(R.id.btn_login_setting_sure));
        assertTrue("address not accepted: " + toastText(), waitFor(setting::isFinishing));

        // The controller is kept so that the same activity can be recreated later.
        org.robolectric.android.controller.ActivityController<FindPwdActivity> controller = Robolectric.buildActivity(FindPwdActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_authentication__dialog_Account)).setText("stu001");
        press(controller.get().findViewById(R.id.btnNext));
        assertTrue("no question: " + toastText(), waitFor(() -> controller.get().findViewById(R.id.etAnswer) != null));
        // recreate runs the activity through saving and restoring its state, as after a process
        // restore.
        controller.recreate();
        FindPwdActivity find = controller.get();
        // A missing account field shows that the restored activity came back on the answer step,
        // not the first step.
        assertEquals(null, find.findViewById(R.id.et_authentication__dialog_Account));
        assertEquals("我的小学名称？", ((TextView) find.findViewById(R.id.tvQue)).getText().toString());
        assertEquals("stu001", find.getAccount());
    }
}

package com.zenreren.cpbase.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zenreren.cpbase.authentication.R;
import com.zenreren.cpbase.authentication.base.CurrentUser;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginDialogActivityTest extends AppTest {

    /** D10: the server address is set in the login settings, then the login dialog refuses a wrong password and logs in with the right one. */
    @Test
    public void setServerThenLogInThroughTheDialog() throws Exception {
        LoginSettingActivity setting = Robolectric.setupActivity(LoginSettingActivity.class);
        String address = System.getProperty("backend.url").replace("http://", "");
        ((EditText) setting.findViewById(R.id.edt_input_server)).setText(address);
        press(setting.findViewById(R.id.btn_login_setting_sure));
        assertTrue("address not accepted: " + toastText(), waitFor(setting::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.authentication_serverset_right), toastText());

        LoginDialogActivity dialog = Robolectric.setupActivity(LoginDialogActivity.class);
        ((EditText) dialog.findViewById(R.id.userNameText)).setText("stu001");
        ((EditText) dialog.findViewById(R.id.passwordText)).setText("wrong123");
        press(dialog.findViewById(R.id.btnLogin));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.login_fail_password_error);
        assertTrue("wrong password: " + toastText(), waitFor(() -> refused.equals(toastText())));
        assertTrue(!dialog.isFinishing());

        ((EditText) dialog.findViewById(R.id.passwordText)).setText("abc12345");
        press(dialog.findViewById(R.id.btnLogin));
        assertTrue("dialog stayed open: " + toastText(), waitFor(dialog::isFinishing));
        Screen.show(dialog, "d10_login_dialog");
        assertEquals("stu001", CurrentUser.UserID);
        assertTrue(CurrentUser.Token.matches("[0-9a-f]{32}"));
    }
}

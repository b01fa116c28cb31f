package com.zenreren.base.userinfo.securitysetting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SafeActivityTest extends AppTest {

    /** D9: the security settings show the seeded e-mail; a malformed one is refused, a changed one is saved and shown;
     * a changed password (given with the old one) logs in after. */
    @Test
    public void changedEmailAndPasswordAreSaved() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        new Personalset().goToSafeActivity(host, System.getProperty("backend.url"), UserInfoBean.Companion.getToken(), 0);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView shown = safe.findViewById(R.id.tvEmail);
        assertTrue("e-mail shown: " + shown.getText(), waitFor(() -> "zha****@example.com".contentEquals(shown.getText())));

        press(safe.findViewById(R.id.llEmail));
        Intent emailIntent = shadowOf(safe).getNextStartedActivity();
        ActivityController<EmailActivity> controller = Robolectric.buildActivity(EmailActivity.class, emailIntent).setup();
        EmailActivity email = controller.get();
        ((EditText) email.findViewById(R.id.etOldEmail)).setText("zhang@example.com");
        ((EditText) email.findViewById(R.id.etNewEmail)).setText("zhang-at-example");
        press(email.findViewById(R.id.tvActionBarRight));
        assertEquals(email.getString(R.string.manager_safe_email_new) + email.getString(R.string.manager_safe_email_toast_type), toastText());

        ((EditText) email.findViewById(R.id.etNewEmail)).setText("wei.li@example.com");
        press(email.findViewById(R.id.tvActionBarRight));
        assertTrue("not saved: " + toastText(), waitFor(email::isFinishing));
        assertEquals(email.getString(R.string.manager_safe_email_toast_success), toastText());

        shadowOf(safe).receiveResult(emailIntent, shadowOf(email).getResultCode(), null);
        assertTrue("new e-mail shown: " + shown.getText(), waitFor(() -> "wei****@example.com".contentEquals(shown.getText())));
        Screen.show(safe, "d9_security_email");

        press(safe.findViewById(R.id.llPwd));
        PwdModifyActivity pwd = Robolectric.buildActivity(PwdModifyActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        ((EditText) pwd.findViewById(R.id.pwdOld)).setText("abc12345");
        ((EditText) pwd.findViewById(R.id.pwdNew)).setText("new12345");
        ((EditText) pwd.findViewById(R.id.pwdAffaim)).setText("new12345");
        press(pwd.findViewById(R.id.tvActionBarRight));
        assertTrue("not changed: " + toastText(), waitFor(pwd::isFinishing));
        assertEquals(OutMainActivity.class.getName(), login("stu001", "new12345").getComponent().getClassName());
    }
}

/*
 * Logs in through LoginActivity with account and password against the backend and checks the state
 * login leaves behind: the stored token, the user ID and name, and the main screen started next. A
 * second test checks only the classes of the inflated widgets, which shows that the layout went
 * through AppCompat. Both start the screen with the extra LoginWay set to 1.
 */
package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    /** With a seeded (bound) user, account + password login stores the token and opens the main screen. */
    @Test
    public void seededUserLogsInWithAccountAndPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no back icon: nothing stands behind login", Screen.onScreen(login.findViewById(R.id.iv_back)));

        ((EditText) login.findViewById(R.id.tv_account)).setText("stu001");
        ((EditText) login.findViewById(R.id.tv_password)).setText("abc12345");
        press(login.findViewById(R.id.btn_agreement));
        press(login.findViewById(R.id.btn_account_login));

        // Login ends asynchronously. Each round runs the main looper's pending work and sleeps 100
        // ms if no activity has started yet, for at most about ten seconds.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        // The layout is checked after login, with the screen laid out. The account title's top
        // must not lie above the bottom of the top bar, so the bar cannot cover it.
        Rect bar = new Rect(), title = new Rect();
        login.findViewById(R.id.rl_topbar).getGlobalVisibleRect(bar);
        login.findViewById(R.id.tv_account_login).getGlobalVisibleRect(title);
        assertTrue("title under the toolbar", title.top >= bar.bottom);
        Screen.show(login, "login_account_stu001");
        // The wait loop never fails by itself, so this assertion is what catches a login that
        // never finishes.
        assertNotNull("no activity started after login", next);
        assertEquals(OutMainActivity.class.getName(), next.getComponent().getClassName());
        String token = MKUtils.INSTANCE.decodeString("TOKEN");
        // The token must be exactly 32 lowercase hex characters, and the same value must be both
        // in storage and in UserInfoBean.
        assertTrue("token stored: " + token, token != null && token.matches("[0-9a-f]{32}"));
        assertEquals(token, UserInfoBean.Companion.getToken());
        assertEquals("stu001", UserInfoBean.Companion.getUserID());
        // The test never sets the name; it has to come back from login.
        assertEquals("张明", UserInfoBean.OuterUserIDName);
    }

    /** The login screen is created before its layout is inflated: its fields come through AppCompat's widgets, as the theme styles them. */
    @Test
    public void layoutInflatesThroughTheCreatedScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // No idling is needed here, since the widget classes are fixed when the layout is inflated
        // during setup.
        assertTrue(login.findViewById(R.id.tv_account) instanceof AppCompatEditText);
        assertTrue(login.findViewById(R.id.tv_account_login) instanceof AppCompatTextView);
    }
}

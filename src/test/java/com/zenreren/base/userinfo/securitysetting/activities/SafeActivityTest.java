/*
 * Exercises the security-settings screens against the backend named by the backend.url system
 * property, after logging in as stu001. Each test opens SafeActivity from Personalset and walks
 * into its child screens. Robolectric only records started activities, so every step builds the
 * next activity from the intent its parent just started. Each step then drives it through its
 * widgets and dialogs. Most outcomes are read from toasts or screen text through waitFor, and the
 * boolean it returns is asserted so that a condition that never holds fails the test.
 */
package com.zenreren.base.userinfo.securitysetting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SafeActivityTest extends AppTest {

    /** The security settings show the seeded e-mail; a malformed one is refused, a changed one is saved and shown;
     * a changed password (given with the old one) logs in after. */
    @Test
    public void changedEmailAndPasswordAreSaved() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        // goToSafeActivity only starts an activity from host. The next line takes that recorded
        // intent from host's shadow to build SafeActivity itself.
        new Personalset().goToSafeActivity(host, System.getProperty("backend.url"), UserInfoBean.Companion.getToken(), 0);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView shown = safe.findViewById(R.id.tvEmail);
        assertTrue("e-mail shown: " + shown.getText(), waitFor(() -> "zha****@example.com".contentEquals(shown.getText())));

        press(safe.findViewById(R.id.llEmail));
        Intent emailIntent = shadowOf(safe).getNextStartedActivity();
        // The intent is kept in emailIntent because the result is handed back against it later.
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, emailIntent).setup().get();
        ((EditText) email.findViewById(R.id.etOldEmail)).setText("zhang@example.com");
        ((EditText) email.findViewById(R.id.etNewEmail)).setText("zhang-at-example");
        press(email.findViewById(R.id.tvActionBarRight));
        // A new address without a proper form is refused with two strings joined into one toast,
        // and EmailActivity stays open.
        assertEquals(email.getString(R.string.manager_safe_email_new) + email.getString(R.string.manager_safe_email_toast_type), toastText());

        ((EditText) email.findViewById(R.id.etNewEmail)).setText("wei.li@example.com");
        press(email.findViewById(R.id.tvActionBarRight));
        // Finishing is how the activity signals an accepted save. The toast is read only once it
        // has closed, so it is the success message rather than the earlier refusal.
        assertTrue("not saved: " + toastText(), waitFor(email::isFinishing));
        assertEquals(email.getString(R.string.manager_safe_email_toast_success), toastText());

        shadowOf(safe).receiveResult(emailIntent, shadowOf(email).getResultCode(), null);
        assertTrue("new e-mail shown: " + shown.getText(), waitFor(() -> "wei****@example.com".contentEquals(shown.getText())));
        Screen.show(safe, "security_email");

        press(safe.findViewById(R.id.llPwd));
        PwdModifyActivity pwd = Robolectric.buildActivity(PwdModifyActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        ((EditText) pwd.findViewById(R.id.pwdOld)).setText("abc12345");
        ((EditText) pwd.findViewById(R.id.pwdNew)).setText("new12345");
        ((EditText) pwd.findViewById(R.id.pwdAffaim)).setText("new12345");
        press(pwd.findViewById(R.id.tvActionBarRight));
        assertTrue("not changed: " + toastText(), waitFor(pwd::isFinishing));
        // Logging in again with the new password must lead to OutMainActivity. This shows that the
        // change reached the backend rather than only the screen.
        assertEquals(OutMainActivity.class.getName(), login("stu001", "new12345").getComponent().getClassName());
    }

    /** Security questions: a changed question shows its new text in its row at once. */
    @Test
    public void changedQuestionShowsInItsRow() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        PwdQueActivity que = openQuestions(host);
        // The first row of llQueList holds the seeded question.
        View row = ((ViewGroup) que.findViewById(R.id.llQueList)).getChildAt(0);
        press(row.findViewById(R.id.tvQueModify));
        // The latest dialog is the one the modify tap just opened.
        Dialog modify = ShadowDialog.getLatestDialog();
        ((EditText) modify.findViewById(R.id.etFirst)).setText("我最好的朋友是谁？");
        ((EditText) modify.findViewById(R.id.etSecond)).setText("李华");
        press(modify.findViewById(R.id.tvSure));
        assertTrue("changed: " + toastText(), waitFor(() -> "修改成功".equals(toastText())));
        // This is read without waiting, right after the success toast, so the row's text must
        // already be updated by the time the toast shows.
        assertEquals("我最好的朋友是谁？", ((TextView) row.findViewById(R.id.tvQueCon)).getText().toString());
    }

    /** Security questions: a question picked from the system's list is added with its answer and listed, its row offering 修改;
     * after the seeded one is changed, a fresh screen lists both; each 删除 takes its row away, and after the last the banner says none is set. */
    @Test
    public void pickedQuestionIsAdded() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        PwdQueActivity que = openQuestions(host);
        press(que.findViewById(R.id.tvActionBarRight));
        // The add dialog is kept in its own variable because the picker opened from it soon
        // becomes the latest dialog.
        Dialog add = ShadowDialog.getLatestDialog();
        Screen.show(que, "add_question");
        press(add.findViewById(R.id.ivChoice));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pv_manager_safe_dialog_choosequestion) != null));
        Screen.show(que, "question_picker");
        // Confirming the picker without moving it takes its default choice, which must fill the
        // add dialog's question field.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        assertEquals("我最喜欢的一本书是？", ((EditText) add.findViewById(R.id.etFirst)).getText().toString());
        ((EditText) add.findViewById(R.id.etSecond)).setText("西游记");
        press(add.findViewById(R.id.tvSure));
        assertTrue("added: " + toastText(), waitFor(() -> "添加成功".equals(toastText())));
        Screen.show(que, "security_question_added");
        // Row 0 is still the seeded question after the add. Changing it, rather than the added
        // one, is what lets the fresh screen list both questions.
        press(((ViewGroup) que.findViewById(R.id.llQueList)).getChildAt(0).findViewById(R.id.tvQueModify));
        Dialog modify = ShadowDialog.getLatestDialog();
        assertEquals(que.getString(R.string.manager_safe_que_modify), ((TextView) modify.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) modify.findViewById(R.id.etFirst)).setText("我最好的朋友是谁？");
        ((EditText) modify.findViewById(R.id.etSecond)).setText("李华");
        press(modify.findViewById(R.id.tvSure));
        assertTrue("changed: " + toastText(), waitFor(() -> "修改成功".equals(toastText())));

        // This reopens from the same host. The earlier intent was already taken from host's queue,
        // so openQuestions gets the new one.
        PwdQueActivity listed = openQuestions(host);
        Screen.show(listed, "security_questions_after_change");
        assertTrue(Screen.texts(listed).toString(), Screen.texts(listed).containsAll(Arrays.asList("我最好的朋友是谁？", "我最喜欢的一本书是？")));

        ViewGroup rows = listed.findViewById(R.id.llQueList);
        // Each pass deletes row 0. The answers therefore follow the order in which the fresh
        // screen lists the questions.
        for (String answer : new String[]{"西游记", "李华"}) {
            // This is the count expected after one removal: two rows leave 1, then 1 leaves 0.
            int left = rows.getChildCount() - 1;
            press(rows.getChildAt(0).findViewById(R.id.tvQueDelete));
            Dialog delete = ShadowDialog.getLatestDialog();
            ((EditText) delete.findViewById(R.id.etFirst)).setText(answer);
            press(delete.findViewById(R.id.tvSure));
            // The wait needs both the shorter list and the success toast, so a toast without the
            // row removed still fails.
            assertTrue("deleted: " + toastText(), waitFor(() -> rows.getChildCount() == left && "删除成功".equals(toastText())));
        }
        Screen.show(listed, "security_questions_deleted");
        assertTrue(Screen.texts(listed).toString(), Screen.texts(listed).contains("暂未设置密保问题"));
    }

    /** Opens the security screen from the personal settings and, from it, the security questions. */
    private static PwdQueActivity openQuestions(Activity host) throws Exception {
        new Personalset().goToSafeActivity(host, System.getProperty("backend.url"), UserInfoBean.Companion.getToken(), 0);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // This wait is not asserted. If the e-mail never loads, the step simply goes on to the
        // questions row.
        waitFor(() -> ((TextView) safe.findViewById(R.id.tvEmail)).length() > 0);
        press(safe.findViewById(R.id.llQue));
        return Robolectric.buildActivity(PwdQueActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
    }
}

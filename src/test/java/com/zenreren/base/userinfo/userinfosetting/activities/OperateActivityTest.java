/*
 * Checks the user-info screen opened for stu001 from Personalset, and the OperateActivity editor
 * reached from its signature row. The helper logs in and builds UserInfoActivity from the intent
 * Personalset started. One test opens OperateActivity directly with only a string id and no
 * Person, so the screen must fall back to its hint.
 */
package com.zenreren.base.userinfo.userinfosetting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.InfoItem;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OperateActivityTest extends AppTest {

    /** The signature row of the user info opens its editor, which takes typing and counts the characters. */
    @Test
    public void signatureRowOpensItsEditor() throws Exception {
        UserInfoActivity info = openUserInfo();
        ListView rows = info.findViewById(R.id.lv_userinfo_userinfosetting);
        // This is a one-slot array so the lambda can store the found index.
        int[] sign = {-1};
        assertTrue("no signature row", waitFor(() -> {
            // Adapter positions are compared with child indices, which holds only while the list
            // shows position 0 as its first child. If several rows match, the last one wins.
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getAdapter().getItem(i) != null && ((InfoItem) rows.getAdapter().getItem(i)).getDesc() == R.string.manager_person_sign) sign[0] = i;
            return sign[0] >= 0;
        }));
        assertTrue(Screen.onScreen(rows.getChildAt(sign[0])));
        // The click uses the found row's view and position with id 0, the same way a tap on that
        // row would arrive.
        rows.performItemClick(rows.getChildAt(sign[0]), sign[0], 0);
        OperateActivity operate = Robolectric.buildActivity(OperateActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        EditText field = operate.findViewById(R.id.editText);
        assertTrue(Screen.onScreen(field));
        field.setText("天天向上");
        Screen.show(operate, "signature_editor");
        // 4/30 is the counter for the four characters typed against a limit of 30.
        assertTrue(Screen.texts(operate).containsAll(java.util.Arrays.asList("设置个性签名", "天天向上", "4/30")));
    }

    /** The user info lists the user's class (group) row. */
    @Test
    public void userInfoShowsTheClassRow() throws Exception {
        UserInfoActivity info = openUserInfo();
        assertTrue("no class row", waitFor(() -> Screen.texts(info).contains("高一(1)班")));
    }

    /** Opened without a Person, the editor shows the no-data hint instead of crashing. */
    @Test
    public void editorWithoutPersonShowsTheHint() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateActivity.class);
        // Only the title's string id is passed; the Person extra is left out.
        intent.putExtra(OperateActivity.FLAG_STRING_ID, R.string.manager_person_sign);
        OperateActivity operate = Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
        TextView hint = operate.findViewById(R.id.tv_userinfo_top_hint);
        // Without a Person, the top hint shows pass_params_failed instead of the editor's content.
        assertEquals(operate.getString(R.string.pass_params_failed), hint.getText().toString());
    }

    /** After login, the user info opened from the personal settings. */
    private static UserInfoActivity openUserInfo() throws Exception {
        login("stu001", "abc12345");
        Activity host = Robolectric.setupActivity(Activity.class);
        new Personalset().goToUserInfoActivity(host, System.getProperty("backend.url"), UserInfoBean.Companion.getToken(), "stu001");
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}

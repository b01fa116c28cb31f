package com.zenreren.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.login.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

public class PersonalAccountActivityTest extends AppTest {

    /**
     * Job 8: an activated user without a school account fills in name, region (region.json), grade 高三 and
     * cognitive level (going on without the level is refused), then picks a textbook unit three levels down
     * (ChooseFirst/Second/Third) and saves: the profile and papers are posted and the main screen opens.
     */
    @Test
    public void newUserSetsLearningProfileAndTextbooks() throws Exception {
        BackendStandIn.setMember("stu002", true);
        Intent intent = login("stu002", "abc12345");
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get();
        manage.findViewById(R.id.TvNeverAccount).performClick();
        PersonalAccountActivity personal = Robolectric.buildActivity(PersonalAccountActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();

        ((TextView) personal.findViewById(R.id.EdtUserName)).setText("李明");
        personal.findViewById(R.id.TvAdress).performClick();
        assertTrue(waitFor(() -> text(dialog(), "广东省") != null));
        ((View) text(dialog(), "广东省").getParent()).performClick();
        assertTrue(waitFor(() -> text(dialog(), "深圳市") != null));
        ((View) text(dialog(), "深圳市").getParent()).performClick();
        dialog().findViewById(R.id.TvSure).performClick();
        assertEquals("广东省 深圳市", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());

        personal.findViewById(R.id.TvGrade).performClick();
        assertTrue(waitFor(() -> text(dialog(), "高三") != null));
        text(dialog(), "高三").performClick();
        dialog().findViewById(R.id.TvSure).performClick();
        assertEquals("高三", ((TextView) personal.findViewById(R.id.TvGrade)).getText().toString());
        assertEquals("440000", UserInfoBean.ProvinceID);
        assertEquals("440300", UserInfoBean.CityID);

        // 高三 needs a cognitive level: going on before one is picked does nothing
        personal.findViewById(R.id.TvStepNext).performClick();
        assertNull(shadowOf(personal).getNextStartedActivity());
        assertTrue("no levels shown", waitFor(() -> personal.findViewById(R.id.LlCognitiveScoreView).getVisibility() == View.VISIBLE
                && row(personal.findViewById(R.id.RvCognitive), "A2：60-89分") != null));
        row(personal.findViewById(R.id.RvCognitive), "A2：60-89分").findViewById(R.id.CbCognitive).performClick();
        personal.findViewById(R.id.TvStepNext).performClick();
        Intent firstIntent = shadowOf(personal).getNextStartedActivity();
        assertEquals(ChooseFirstActivity.class.getName(), firstIntent.getComponent().getClassName());

        ActivityController<ChooseFirstActivity> firstController = Robolectric.buildActivity(ChooseFirstActivity.class, firstIntent).setup();
        ChooseFirstActivity first = firstController.get();
        assertTrue(waitFor(() -> row(first.findViewById(R.id.RvLearnInfor), "人教版教材") != null));
        assertFalse(first.findViewById(R.id.TvDone).isEnabled());
        row(first.findViewById(R.id.RvLearnInfor), "人教版教材").findViewById(R.id.RlOptionView).performClick();
        firstController.pause().stop();
        ActivityController<ChooseSecondActivity> secondController = Robolectric.buildActivity(ChooseSecondActivity.class,
                shadowOf(first).getNextStartedActivity()).setup();
        ChooseSecondActivity second = secondController.get();
        assertTrue(waitFor(() -> row(second.findViewById(R.id.RvChooseSecond), "高一下册") != null));
        row(second.findViewById(R.id.RvChooseSecond), "高一下册").findViewById(R.id.RlOptionView).performClick();
        secondController.pause().stop();
        ChooseThirdActivity third = Robolectric.buildActivity(ChooseThirdActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        assertEquals("高一下册", ((TextView) third.findViewById(R.id.TvTitle)).getText().toString());
        assertTrue(waitFor(() -> row(third.findViewById(R.id.RvChooseThird), "Unit 2 Wildlife Protection") != null));
        row(third.findViewById(R.id.RvChooseThird), "Unit 2 Wildlife Protection").findViewById(R.id.IvOption).performClick();

        // back to the first level, which now counts a chosen paper
        third.findViewById(R.id.IvBack).performClick();
        secondController.restart().resume();
        second.findViewById(R.id.TvDone).performClick();
        firstController.restart().resume();
        assertTrue(waitFor(() -> first.findViewById(R.id.TvDone).isEnabled()));
        first.findViewById(R.id.TvDone).performClick();
        Intent[] next = new Intent[1];
        assertTrue("nothing started after saving", waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null));
        Screen.show(first, "choose_textbooks_saved");
        assertEquals(OutMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("李明", UserInfoBean.OuterUserIDName);
        assertEquals("K12", UserInfoBean.Companion.getGlobalGrade());
        assertEquals("A2", UserInfoBean.HTest);
        assertEquals(2, ChooseThirdActivity.areaCatalogBean.get(0).getSubCatalogList().get(1).getPaperList().get(1).getSelectFlag());

        // the profile is kept: the next login goes to the main screen
        assertEquals(OutMainActivity.class.getName(), login("stu002", "abc12345").getComponent().getClassName());
    }

    /** Job 8 rules: a region without a city is refused; grades below 高三 take level "C" without asking for one. */
    @Test
    public void regionNeedsACityAndLowerGradesSkipTheLevel() throws Exception {
        BackendStandIn.setMember("stu002", true);
        login("stu002", "abc12345");
        // as AccountManageActivity launches it
        PersonalAccountActivity personal = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        ((TextView) personal.findViewById(R.id.EdtUserName)).setText("李明");
        personal.findViewById(R.id.TvAdress).performClick();
        assertTrue(waitFor(() -> text(dialog(), "湖南省") != null));
        ((View) text(dialog(), "湖南省").getParent()).performClick();
        dialog().findViewById(R.id.TvSure).performClick();
        assertTrue(text(ShadowToast.getLatestToast().getView(), "请选择完整地区") != null);
        assertTrue(dialog().isShowing());
        assertEquals("", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());
        assertTrue(waitFor(() -> text(dialog(), "长沙市") != null));
        ((View) text(dialog(), "长沙市").getParent()).performClick();
        dialog().findViewById(R.id.TvSure).performClick();
        assertEquals("湖南省 长沙市", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());

        personal.findViewById(R.id.TvGrade).performClick();
        assertTrue(waitFor(() -> text(dialog(), "高一") != null));
        text(dialog(), "高一").performClick();
        dialog().findViewById(R.id.TvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, personal.findViewById(R.id.LlCognitiveScoreView).getVisibility());
        assertEquals("C", UserInfoBean.HTest);
        assertEquals("K10", UserInfoBean.Companion.getGlobalGrade());
        assertEquals("430100", UserInfoBean.CityID);
        personal.findViewById(R.id.TvStepNext).performClick();
        assertEquals(ChooseFirstActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible TextView showing exactly this text under v. */
    private static TextView text(Object v, String text) {
        View view = v instanceof Dialog ? ((Dialog) v).getWindow().getDecorView() : v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : (View) v;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = text(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }
}

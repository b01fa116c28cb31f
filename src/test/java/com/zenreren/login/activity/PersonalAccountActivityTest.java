/*
 * Walks PersonalAccountActivity and the three-level textbook choice as a finger would, against the
 * backend data for stu002, which is made a member first. The helpers find views by the text they
 * show: text searches the tree of a dialog, an activity or a view depth first, row returns the
 * list child that holds the text, and region scrolls the region dialog until a name is on screen.
 * dialog() returns the most recently shown dialog, so each press on TvSure reaches the dialog
 * opened just before it. The first test drives screen lifecycles by hand through
 * ActivityController, so that going back restarts the earlier screens.
 */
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
     * An activated user without a school account fills in name, region (region.json), grade 高三 and
     * cognitive level (going on without the level is refused), then picks a textbook unit three levels down
     * (ChooseFirst/Second/Third) and saves: the profile and papers are posted and the main screen opens.
     */
    @Test
    public void newUserSetsLearningProfileAndTextbooks() throws Exception {
        BackendStandIn.setMember("stu002", true);
        // The intent login returns is the screen it started, and it is used here to build
        // AccountManageActivity.
        Intent intent = login("stu002", "abc12345");
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get();
        press(manage.findViewById(R.id.TvNeverAccount));
        PersonalAccountActivity personal = Robolectric.buildActivity(PersonalAccountActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();

        ((TextView) personal.findViewById(R.id.EdtUserName)).setText("李明");
        press(personal.findViewById(R.id.TvAdress));
        // Province and then city are pressed in the same dialog; region scrolls the province list
        // only while the name is not there yet.
        press(region("广东省"));
        press(region("深圳市"));
        press(dialog().findViewById(R.id.TvSure));
        // The field shows the province and the city joined by one space.
        assertEquals("广东省 深圳市", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());

        press(personal.findViewById(R.id.TvGrade));
        // The grade list may fill in only after the dialog opens, hence the wait before pressing.
        assertTrue(waitFor(() -> text(dialog(), "高三") != null));
        press(text(dialog(), "高三"));
        press(dialog().findViewById(R.id.TvSure));
        assertEquals("高三", ((TextView) personal.findViewById(R.id.TvGrade)).getText().toString());
        // Choosing the region also stored its province and city IDs in UserInfoBean; they are
        // checked here, after the grade dialog has closed.
        assertEquals("440000", UserInfoBean.ProvinceID);
        assertEquals("440300", UserInfoBean.CityID);

        // 高三 needs a cognitive level: going on before one is picked does nothing
        press(personal.findViewById(R.id.TvStepNext));
        // Null means no screen was started, so the press was refused while no level was chosen.
        assertNull(shadowOf(personal).getNextStartedActivity());
        assertTrue("no levels shown", waitFor(() -> personal.findViewById(R.id.LlCognitiveScoreView).getVisibility() == View.VISIBLE
                && row(personal.findViewById(R.id.RvCognitive), "A2：60-89分") != null));
        // The checkbox inside the row is pressed, not the row itself.
        press(row(personal.findViewById(R.id.RvCognitive), "A2：60-89分").findViewById(R.id.CbCognitive));
        press(personal.findViewById(R.id.TvStepNext));
        Intent firstIntent = shadowOf(personal).getNextStartedActivity();
        assertEquals(ChooseFirstActivity.class.getName(), firstIntent.getComponent().getClassName());

        // The controller is kept so this screen can be paused and stopped when the next one opens
        // and restarted on the way back, in the order the system uses.
        ActivityController<ChooseFirstActivity> firstController = Robolectric.buildActivity(ChooseFirstActivity.class, firstIntent).setup();
        ChooseFirstActivity first = firstController.get();
        assertTrue(waitFor(() -> row(first.findViewById(R.id.RvLearnInfor), "人教版教材") != null));
        // TvDone starts disabled because no paper has been chosen yet.
        assertFalse(first.findViewById(R.id.TvDone).isEnabled());
        press(row(first.findViewById(R.id.RvLearnInfor), "人教版教材").findViewById(R.id.RlOptionView));
        // Pausing and stopping before the next screen is built keeps the lifecycle order of a real
        // forward move.
        firstController.pause().stop();
        ActivityController<ChooseSecondActivity> secondController = Robolectric.buildActivity(ChooseSecondActivity.class,
                shadowOf(first).getNextStartedActivity()).setup();
        ChooseSecondActivity second = secondController.get();
        assertTrue(waitFor(() -> row(second.findViewById(R.id.RvChooseSecond), "高一下册") != null));
        press(row(second.findViewById(R.id.RvChooseSecond), "高一下册").findViewById(R.id.RlOptionView));
        secondController.pause().stop();
        ChooseThirdActivity third = Robolectric.buildActivity(ChooseThirdActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        assertEquals("高一下册", ((TextView) third.findViewById(R.id.TvTitle)).getText().toString());
        assertTrue(waitFor(() -> row(third.findViewById(R.id.RvChooseThird), "Unit 2 Wildlife Protection") != null));
        // Pressing the unit's IvOption is the choice that the later checks count.
        press(row(third.findViewById(R.id.RvChooseThird), "Unit 2 Wildlife Protection").findViewById(R.id.IvOption));

        // back to the first level, which now counts a chosen paper
        press(third.findViewById(R.id.IvBack));
        // The back icon finishes only the third screen; the second is brought back to the front by
        // restart and resume, as a real return would do.
        secondController.restart().resume();
        press(second.findViewById(R.id.TvDone));
        firstController.restart().resume();
        // TvDone turns enabled once the first screen counts a chosen paper, which may happen only
        // after resume, hence the wait.
        assertTrue(waitFor(() -> first.findViewById(R.id.TvDone).isEnabled()));
        press(first.findViewById(R.id.TvDone));
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue("nothing started after saving", waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null));
        Screen.show(first, "choose_textbooks_saved");
        assertEquals(OutMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("李明", UserInfoBean.OuterUserIDName);
        assertEquals("K12", UserInfoBean.Companion.getGlobalGrade());
        assertEquals("A2", UserInfoBean.HTest);
        // The chosen paper sits at index 1 in the second subcatalog of the first catalog, and its
        // select flag must now be 2.
        assertEquals(2, ChooseThirdActivity.areaCatalogBean.get(0).getSubCatalogList().get(1).getPaperList().get(1).getSelectFlag());

        // the profile is kept: the next login goes to the main screen
        assertEquals(OutMainActivity.class.getName(), login("stu002", "abc12345").getComponent().getClassName());
    }

    /** Rules: a region without a city is refused; grades below 高三 take level "C" without asking for one. */
    @Test
    public void regionNeedsACityAndLowerGradesSkipTheLevel() throws Exception {
        BackendStandIn.setMember("stu002", true);
        login("stu002", "abc12345");
        // as AccountManageActivity launches it
        PersonalAccountActivity personal = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        ((TextView) personal.findViewById(R.id.EdtUserName)).setText("李明");
        press(personal.findViewById(R.id.TvAdress));
        // Only a province is picked, so TvSure must refuse it and leave the dialog open.
        press(region("湖南省"));
        press(dialog().findViewById(R.id.TvSure));
        // The message is searched for in the toast's own view.
        assertTrue(text(ShadowToast.getLatestToast().getView(), "请选择完整地区") != null);
        assertTrue(dialog().isShowing());
        // The address stays empty after the refusal, so nothing was half stored.
        assertEquals("", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());
        press(region("长沙市"));
        press(dialog().findViewById(R.id.TvSure));
        assertEquals("湖南省 长沙市", ((TextView) personal.findViewById(R.id.TvAdress)).getText().toString());

        press(personal.findViewById(R.id.TvGrade));
        assertTrue(waitFor(() -> text(dialog(), "高一") != null));
        press(text(dialog(), "高一"));
        press(dialog().findViewById(R.id.TvSure));
        // Idling runs the work posted by the grade choice before the level view and the grade
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, personal.findViewById(R.id.LlCognitiveScoreView).getVisibility());
        // 高一 gets level C and grade K10 without the level picker being shown.
        assertEquals("C", UserInfoBean.HTest);
        assertEquals("K10", UserInfoBean.Companion.getGlobalGrade());
        assertEquals("430100", UserInfoBean.CityID);
        press(personal.findViewById(R.id.TvStepNext));
        // With the level already set by the grade, the next press goes straight to
        // ChooseFirstActivity.
        assertEquals(ChooseFirstActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row of the region dialog that shows this name once on screen; the province list is scrolled to it as a finger does. */
    private static View region(String name) throws Exception {
        // Each poll checks for the target. If it is absent, the province list is scrolled 100 px
        // further. If it is found but off screen, it is only waited on while the pager settles.
        assertTrue("no " + name, waitFor(() -> {
            TextView t = text(dialog(), name);
            if (t != null && Screen.onScreen(t)) return true;
            if (t == null) ((RecyclerView) dialog().findViewById(R.id.RvProvince)).scrollBy(0, 100);
            dialog().findViewById(R.id.VpRegion).computeScroll(); // as each drawn frame does: the pager's page change moves on
            return false;
        }));
        // The row is the parent of the matching text, and the row is what gets pressed.
        return (View) text(dialog(), name).getParent();
    }

    /** The visible TextView showing exactly this text under v. */
    private static TextView text(Object v, String text) {
        // Dialogs and activities are searched from the decor view of their window; any other
        // object is cast to View, so passing something else throws a ClassCastException.
        View view = v instanceof Dialog ? ((Dialog) v).getWindow().getDecorView() : v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : (View) v;
        // The whole text must match, so 高一 does not match 高一下册.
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
        // Only the children the list has currently laid out are searched, so a row scrolled out of
        // the list is not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }
}

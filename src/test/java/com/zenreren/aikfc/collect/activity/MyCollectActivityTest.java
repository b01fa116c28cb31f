/*
 * Drives the favourites list screen in a logged-in session: each test opens it the way the
 * personal tab's menu does, by asking the router for the list service and building the activity
 * from the intent it starts, then waits for the title to report two favourites. The tests then use
 * the search box, the rows and the delete button, and read back the title count, the adapter count
 * and the row texts. Before each lookup, the row helper lays out the RecyclerView at a fixed size
 * so view holders exist, and it skips the header. The delete test opens the screen anew to show
 * the change was kept.
 */
package com.zenreren.aikfc.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenreren.aikfc.base.route.MyCollectActivityService;
import com.zenreren.aikfc.collect.R;
import com.zenreren.aikfc.testreview.quesFavourite.AibkNewQuesFavouriteActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyCollectActivityTest extends AppTest {

    /**
     * Needs a fresh app start and login before routing. The bare host Activity only serves to
     * catch the intent that the service starts.
     */
    private MyCollectActivity open() throws Exception {
        startApp();
        login("stu001", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().navigation(MyCollectActivityService.class).launch(host); // as the personal tab's menu does
        // getNextStartedActivity hands back the intent the service launched, so the list is built
        // from exactly what the app would start.
        Intent next = shadowOf(host).getNextStartedActivity();
        MyCollectActivity list = Robolectric.buildActivity(MyCollectActivity.class, next).setup().get();
        TextView title = list.findViewById(R.id.tv_title);
        // Waits until the title shows a count of two before handing the screen back. The result of
        // waitFor is not checked here.
        waitFor(() -> "我的收藏(2道)".equals(title.getText().toString()));
        return list;
    }

    /** The seeded favourites list; a search narrows it and a row opens the question; a delete is kept. */
    @Test
    public void listSearchOpenAndDelete() throws Exception {
        MyCollectActivity list = open();
        RecyclerView rows = list.findViewById(R.id.rv_my_note);
        Screen.show(list, "favourites");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("填空题", text(row(rows, 0), R.id.tv_title)); // newest first
        assertEquals("The book is on the desk.", text(row(rows, 0), R.id.tv_content));

        EditText search = list.findViewById(R.id.et_Search);
        search.setText("sing");
        // The search is sent as the keyboard's search action. The wait below polls until the
        // adapter holds the single row that matches "sing".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("我的收藏(1道)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("She is good at singing.", text(row(rows, 0), R.id.tv_content));
        Screen.show(list, "favourites_search");

        press(row(rows, 0));
        // Pressing the row only records the start in the shadow, so the test builds the question
        // activity itself from that intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AibkNewQuesFavouriteActivity.class.getName(), next.getComponent().getClassName());
        AibkNewQuesFavouriteActivity ques = Robolectric.buildActivity(AibkNewQuesFavouriteActivity.class, next).setup().get();
        waitFor(() -> Screen.texts(ques).contains("be good at 擅长。"));
        Screen.show(ques, "favourite_question");
        // The question screen's ids come from the testreview module, so its own R class is used.
        assertEquals("单选题", ((TextView) ques.findViewById(com.zenreren.aikfc.testreview.R.id.MTvQuesName)).getText().toString());
        assertTrue(Screen.texts(ques).stream().anyMatch(t -> t.contains("She is good") && t.contains("singing.")));
        assertTrue(Screen.texts(ques).contains("be good at 擅长。"));

        // A new list is built from a fresh intent, so the delete acts on the full two-row list
        // rather than the filtered one.
        MyCollectActivity again = reopen(list, "我的收藏(2道)");
        RecyclerView all = again.findViewById(R.id.rv_my_note);
        press(row(all, 0).findViewById(R.id.tv_delete));
        // Idles the main looper so the confirmation dialog the delete press brings up is showing
        // before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's button is found by its label through click, which walks the dialog's view
        // tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("我的收藏(1道)", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        // Row 0 held the fill-in question, so after deleting it the single-choice question is
        // left.
        assertEquals("单选题", text(row(all, 0), R.id.tv_title));
        // the delete was kept: the list opened anew shows one favourite
        assertEquals("我的收藏(1道)", ((TextView) reopen(again, "我的收藏(1道)").findViewById(R.id.tv_title)).getText().toString());
    }

    /** A search that matches no favourite shows the no-data picture and no row. */
    @Test
    public void searchWithoutMatchShowsNothingFound() throws Exception {
        MyCollectActivity list = open();
        EditText search = list.findViewById(R.id.et_Search);
        // A term that matches neither of the seeded favourites.
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "我的收藏(0道)".equals(((TextView) list.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("我的收藏(0道)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The no-data picture must be visible; an empty adapter alone is not enough.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_nodate).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_my_note)).getAdapter().getItemCount());
    }

    /** Emptying the search box after a search brings back the whole favourites list and its title. */
    @Test
    public void clearingTheSearchShowsAllFavouritesAgain() throws Exception {
        MyCollectActivity list = open();
        RecyclerView rows = list.findViewById(R.id.rv_my_note);
        EditText search = list.findViewById(R.id.et_Search);
        search.setText("sing");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // No search action is sent after clearing the box: changing the text alone must bring both
        // rows back.
        search.setText("");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("我的收藏(2道)", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Builds the list straight from an explicit intent, without routing, and waits for the given
     * title; from only supplies the context.
     */
    private static MyCollectActivity reopen(Activity from, String title) throws Exception {
        MyCollectActivity list = Robolectric.buildActivity(MyCollectActivity.class, new Intent(from, MyCollectActivity.class)).setup().get();
        waitFor(() -> title.equals(((TextView) list.findViewById(R.id.tv_title)).getText().toString()));
        return list;
    }

    /** The favourite row at index i (the list's header takes adapter position 0). */
    private static View row(RecyclerView rows, int i) {
        // A RecyclerView that has never been laid out has no view holders, so it is measured and
        // laid out at 720x1280 before each lookup. For example, i = 0 reads the holder at adapter
        // position 1.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root that shows this text. */
    public static boolean click(View root, String text) {
        // Depth-first search: a TextView (a Button included) whose text is exactly equal is
        // pressed and ends the search. Otherwise each child of a ViewGroup is tried in order until
        // one matches. It returns false when nothing matches, and nothing is pressed.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            press(root);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}

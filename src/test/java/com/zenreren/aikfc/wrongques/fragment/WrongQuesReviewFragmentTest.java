package com.zenreren.aikfc.wrongques.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.aikfc.base.base.BaseFragment;
import com.zenreren.aikfc.base.route.WrongQuesListFragmentUtil;
import com.zenreren.aikfc.collect.activity.MyCollectActivity;
import com.zenreren.aikfc.collect.activity.MyCollectActivityTest;
import com.zenreren.aikfc.note.activity.MyNoteEditActivity;
import com.zenreren.aikfc.testreview.quesWrong.AibkWrongQuesActivity;
import com.zenreren.aikfc.wrongques.R;
import com.zenreren.answer.view.activity.EvKnowledgeListActivity;
import com.zenreren.answer.widget.NewEditInputView;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class WrongQuesReviewFragmentTest extends AppTest {

    /** The wrong-question tab shows the seeded counts and reasons; a type opens its question: its answer shows, it exports, opens note and knowledge, its favourite is kept, and back closes it. */
    @Test
    public void tabOpensWrongQuestionShowsAnswerAndFavourites() throws Exception {
        FragmentActivity host = showTab().get();
        TextView total = host.findViewById(R.id.tv_digit);
        waitFor(() -> "新增1道".equals(((TextView) host.findViewById(R.id.tv_num_add)).getText().toString()) && visibleList(host) != null
                && visibleList(host).findViewHolderForAdapterPosition(0) != null);
        assertEquals("2", total.getText().toString());
        Screen.show(host, "wrong_book");
        assertEquals("新增1道", ((TextView) host.findViewById(R.id.tv_num_add)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.tv_num_finish)).getText().toString());
        assertEquals(1, ((ViewPager2) host.findViewById(R.id.vp)).getCurrentItem()); // the reason with most questions

        RecyclerView types = visibleList(host);
        press(types.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AibkWrongQuesActivity.class.getName(), next.getComponent().getClassName());
        AibkWrongQuesActivity ques = Robolectric.buildActivity(AibkWrongQuesActivity.class, next).setup().get();
        assertTrue(waitFor(() -> Screen.texts(ques).stream().anyMatch(t -> t.startsWith("1.  He had to ") && t.endsWith(" the plan because of the rain."))));
        assertEquals("查看答案", ((TextView) ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_show_answer)).getText().toString());
        assertFalse(Screen.texts(ques).contains("abandon 放弃。"));

        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_show_answer));
        waitFor(() -> Screen.texts(ques).contains("abandon 放弃。")); // the analysis shows
        assertTrue(Screen.texts(ques).contains("abandon 放弃。"));
        assertEquals("隐藏答案", ((TextView) ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_show_answer)).getText().toString());
        Screen.show(ques, "wrong_question_answer");

        // export: the question's pack is downloaded and offered to share
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_export));
        MyCollectActivityTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = shadowOf(ques).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/stu001/wrongToSame/RQ001.json"));

        // note and knowledge open their screens for this question
        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_note));
        assertEquals(MyNoteEditActivity.class.getName(), shadowOf(ques).getNextStartedActivity().getComponent().getClassName());
        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_knowledge));
        assertEquals(EvKnowledgeListActivity.class.getName(), shadowOf(ques).getNextStartedActivity().getComponent().getClassName());

        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_collect));
        assertEquals("收藏成功", toastText());
        waitFor(() -> standin.backend.BackendStandIn.posted("stu001", "Favourite").size() == 3); // the favourite's post reaches the server
        // the favourite was kept: the favourites list now holds it beside the two seeded ones
        MyCollectActivity favourites = Robolectric.buildActivity(MyCollectActivity.class, new Intent(ques, MyCollectActivity.class)).setup().get();
        TextView title = favourites.findViewById(com.zenreren.aikfc.collect.R.id.tv_title);
        waitFor(() -> "我的收藏(3道)".equals(title.getText().toString()));
        assertEquals("我的收藏(3道)", title.getText().toString());

        press(ques.findViewById(com.zenreren.aikfc.testreview.R.id.btn_back));
        assertTrue(ques.isFinishing());
    }

    /** Rows of the wrong-question list that are bound again after the entry animation stay visible. */
    @Test
    public void reboundRowsStayVisibleAfterEntryAnimation() throws Exception {
        FragmentActivity host = showTab().get();
        assertTrue(waitFor(() -> visibleList(host) != null && visibleList(host).findViewHolderForAdapterPosition(0) != null));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the entry animation ends
        RecyclerView types = visibleList(host);
        assertEquals(1f, types.findViewHolderForAdapterPosition(0).itemView.getAlpha(), 0.001f);
        types.getAdapter().notifyDataSetChanged(); // rebound, as on a scroll back or a refresh
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1f, types.findViewHolderForAdapterPosition(0).itemView.getAlpha(), 0.001f);
    }

    /** The tab's hint made anew while it is shown (a configuration change, a restored process) shows its text again. */
    @Test
    public void hintIsMadeAnew() throws Exception {
        ActivityController<FragmentActivity> host = showTab();
        press(host.get().findViewById(R.id.iv_hint));
        host.recreate();
        assertTrue(waitFor(() -> Screen.texts(host.get()).stream().anyMatch(t -> t.startsWith("难题：班级错误率较高的试题"))));
    }

    /** A wrong question made anew while a correct-mistakes question's answer box is up (a configuration change, a restored process) shows the question again. */
    @Test
    public void wrongQuestionWithAnswerBoxIsMadeAnew() throws Exception {
        FragmentActivity host = showTab().get();
        waitFor(() -> visibleList(host) != null && visibleList(host).findViewHolderForAdapterPosition(0) != null);
        press(visibleList(host).findViewHolderForAdapterPosition(0).itemView);
        ActivityController<AibkWrongQuesActivity> ques = Robolectric.buildActivity(AibkWrongQuesActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> Screen.texts(ques.get()).stream().anyMatch(t -> t.startsWith("1.  He had to ")));
        new NewEditInputView("edit", ques.get()).showNow(ques.get().getSupportFragmentManager(), ""); // as a token's 修改 does
        ques.recreate();
        assertTrue("question not shown", waitFor(() -> Screen.texts(ques.get()).stream().anyMatch(t -> t.startsWith("1.  He had to "))));
    }

    /** After login, the wrong-question tab in a plain host, selected. */
    private static ActivityController<FragmentActivity> showTab() throws Exception {
        startApp();
        login("stu001", "abc12345");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BaseFragment tab = WrongQuesListFragmentUtil.INSTANCE.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true); // the main screen's pager does this when the tab is selected
        return host;
    }

    private static RecyclerView visibleList(FragmentActivity host) {
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }
}

package com.zenreren.aikfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.OutMainActivity;
import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.utils.EyeHealthUtil;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendStandIn;

public class PersonalFragmentTest extends AppTest {


    /** Opens the personal-centre tab as OutMainActivity's pager does: added to its host, then made the visible page. */
    public static PersonalFragment showTab(FragmentActivity host) {
        PersonalFragment tab = new PersonalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    public static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** A logged-in member's personal centre shows name, signature hint, scores, membership end date and the menu. */
    @Test
    public void personalCentreShowsTheSeededProfileAndMembership() throws Exception {
        BackendStandIn.setMember("stu001", true);
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showTab(host);
        waitFor(() -> text(host, R.id.tv_diagnosis_point_x).equals("6520") && text(host, R.id.tv_endTime).endsWith("到期"));
        Screen.show(host, "personal_centre");

        assertEquals("张明", text(host, R.id.tv_stuName));
        assertEquals("请编辑个性签名", text(host, R.id.tv_stuSign));
        assertEquals("102", text(host, R.id.tv_predict_score_x));
        assertEquals("/150分", text(host, R.id.tv_predict_score_y));
        assertEquals("6520", text(host, R.id.tv_diagnosis_point_x));
        assertEquals("/10000分", text(host, R.id.tv_diagnosis_point_y));
        assertEquals("2099.12.31到期", text(host, R.id.tv_endTime));
        assertTrue(Screen.texts(host).containsAll(java.util.Arrays.asList("我的笔记", "我的收藏", "日间模式", "设置")));
    }

    /** The tab's view, destroyed when a pager detaches the page and made again when it comes back, shows the centre again. */
    @Test
    public void personalCentreShowsAgainAfterItsViewIsRemade() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragment tab = showTab(host);
        waitFor(() -> text(host, R.id.tv_stuName).equals("张明"));
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals("张明", text(host, R.id.tv_stuName));
    }

    /**
     * 日间模式 in the menu turns the eye-care (night) mode on, dimming the main screen, and
     * again off. The tab sits in the main screen, created as Android creates it but not started: its
     * onCreate (where the signature check runs) is not run, only the line of it that the toggle needs.
     */
    @Test
    public void menuTogglesEyeCareModeOnTheMainScreen() throws Exception {
        ActivityController<OutMainActivity> mainController = Robolectric.buildActivity(OutMainActivity.class);
        OutMainActivity main = mainController.get();
        main.eyeHealthUtil = EyeHealthUtil.Companion.handleEye(main);
        FragmentController tabs = FragmentController.createController(new FragmentHostCallback<OutMainActivity>(main, new Handler(Looper.getMainLooper()), 0) {
            @Override
            public OutMainActivity onGetHost() {
                return main;
            }

            @Override
            public LayoutInflater onGetLayoutInflater() {
                return main.getLayoutInflater().cloneInContext(main);
            }

            @Override
            public View onFindViewById(int id) {
                return main.findViewById(id);
            }
        });
        tabs.attachHost(null);
        tabs.dispatchCreate();
        tabs.dispatchActivityCreated();
        tabs.dispatchStart();
        tabs.dispatchResume();
        PersonalFragment tab = new PersonalFragment();
        ViewGroup screen = (ViewGroup) main.getWindow().getDecorView();
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        mainController.visible();
        View item = ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView;
        TextView label = item.findViewById(R.id.tv);
        int layers = screen.getChildCount();
        assertEquals("日间模式", label.getText().toString());

        press(item);
        assertTrue(EyeHealthUtil.Companion.getIsHealthEye(main));
        assertEquals("夜间模式", label.getText().toString());
        assertEquals(layers + 1, screen.getChildCount());
        View dim = screen.getChildAt(layers);
        assertEquals(0x80000000, ((ColorDrawable) dim.getBackground()).getColor());
        layOut(screen);
        Screen.show(main, "eye_care_on");

        press(item);
        assertFalse(EyeHealthUtil.Companion.getIsHealthEye(main));
        assertEquals("日间模式", label.getText().toString());
        assertEquals(layers, screen.getChildCount());
    }

    /** Measures and lays out a view not attached to a shown window, at the test screen's size. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }
}

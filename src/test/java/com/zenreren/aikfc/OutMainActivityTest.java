package com.zenreren.aikfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.zenreren.aikfc.base.BaseFragmentPagerAdapter;
import com.zenreren.aikfc.base.networkRequest.entity.OBSInfo;
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel;
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel;
import com.zenreren.aikfc.base.route.CognitiveDiagnosisFragmentnewUtil;
import com.zenreren.aikfc.base.route.PreciseReviewFragmentUtil;
import com.zenreren.aikfc.base.route.TutoringFragmentUtil;
import com.zenreren.aikfc.base.route.WrongQuesListFragmentUtil;
import com.zenreren.aikfc.newoutschool.fragment.PreciseReviewFragment;
import com.zenreren.aikfc.personal.PersonalFragment;
import com.zenreren.aikfc.stuanalysis.fragment.StudyDiagnosisFragment;
import com.zenreren.aikfc.tutor.view.fragment.TutoringFragment;
import com.zenreren.aikfc.wrongques.fragment.WrongQuesReviewFragment;
import com.zenreren.answer.model.eventBean.KlgEventBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.login.activity.LoginActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;
import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.Single;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * OutMainActivity.initView ends with the signature check, which ends the app unsigned: the main screen is built
 * here but never created, and what it hands on is driven on that instance.
 */
public class OutMainActivityTest extends AppTest {

    /** The knowledge-card event: a knowledge point tapped anywhere opens the card the server names for it, with the user's details. */
    @Test
    public void knowledgeEventOpensTheKnowledgeCard() throws Exception {
        OutMainActivity main = mainScreen();
        EventBus.getDefault().register(main); // as initView does
        try {
            KlgEventBean event = new KlgEventBean();
            event.setKlgCode("VC0101");
            EventBus.getDefault().post(event);
            assertTrue("no card opened", waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        } finally {
            EventBus.getDefault().unregister(main);
        }
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(KlgCardMainActivity.class.getName(), card.getComponent().getClassName());
        KlgConfigBean bean = KlgManager.klgConfigBean;
        assertEquals("CVC0101", bean.getKlgCode()); // GetZSDCourseware's answer for VC0101
        assertEquals(System.getProperty("backend.url"), bean.getBasePlateUrl());
        assertEquals("stu001", bean.getUserID());
        assertEquals("张明", bean.getUserName());
        KlgCardMainActivity shown = Robolectric.buildActivity(KlgCardMainActivity.class, card).setup().get();
        assertTrue(waitFor(() -> Screen.texts(shown).contains("abandon")));
        Screen.show(shown, "knowledge_card");
    }

    /** The event guard: an empty code opens nothing, nor does a second event within 500 ms of the last; a later one does. */
    @Test
    public void emptyOrRepeatedKnowledgeEventsOpenNothing() throws Exception {
        OutMainActivity main = mainScreen();
        KlgEventBean empty = new KlgEventBean(), event = new KlgEventBean();
        event.setKlgCode("VC0101");
        long start = System.currentTimeMillis();
        main.onKlgEvent(empty);
        main.onKlgEvent(event);
        waitFor(() -> System.currentTimeMillis() - start > 600);
        main.onKlgEvent(event);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(KlgCardMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Session keep-alive: a session the server has ended (a logout elsewhere) sends the user back to the login. */
    @Test
    public void endedSessionSendsTheUserToLogin() throws Exception {
        OutMainActivity main = mainScreen();
        answer(KoinJavaComponent.get(MarkViewModel.class).logOut());
        main.tokenValid();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The storage credentials and the session check, the requests initView makes, which cannot run here: the object storage of
     * the AI papers and that of the wrong-question book answer their own buckets, and the session's token is valid.
     */
    @Test
    public void storageConfigsAndSessionCheckAnswer() throws Exception {
        mainScreen();
        LoginViewModel requests = KoinJavaComponent.get(LoginViewModel.class);
        OBSInfo papers = answer(requests.getOsObsInfo()).getData();
        OBSInfo wrongBook = answer(requests.getObsInfo()).getData();
        assertEquals("aibk", papers.getBucketName());
        assertEquals("cnt", wrongBook.getBucketName());
        assertEquals(System.getProperty("backend.url") + "obs/", papers.getServerWithBucket());
        assertTrue(answer(requests.tokenCheck()).getData().getResult());
    }

    /**
     * The tabs and the routes: the main screen's five pages come through their routes, and every route
     * interface that a class of the program implements is found by ARouter.
     */
    @Test
    public void tabsAndRoutesResolve() throws Exception {
        assertTrue(PreciseReviewFragmentUtil.INSTANCE.newInstance() instanceof PreciseReviewFragment);
        assertTrue(TutoringFragmentUtil.INSTANCE.newInstance() instanceof TutoringFragment);
        assertTrue(WrongQuesListFragmentUtil.INSTANCE.newInstance() instanceof WrongQuesReviewFragment);
        assertTrue(CognitiveDiagnosisFragmentnewUtil.INSTANCE.newInstance() instanceof StudyDiagnosisFragment);

        // route interfaces no class of the program implements (their screens are in neither version, or left out)
        List<String> none = Arrays.asList("AibkQuesSameActivity_1v1Service", "CognitiveDiagnosisFragmentnewService",
                "EmuFragmentService", "HomeworkFragmentService", "MessageActivityService", "OneOnOneActivityService");
        File dir = new File(PreciseReviewFragmentUtil.class.getResource("PreciseReviewFragmentUtil.class").toURI()).getParentFile();
        List<String> unresolved = new ArrayList<>();
        int checked = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Service.class") || none.contains(name.replace(".class", ""))) continue;
            Class<?> route = Class.forName("com.zenreren.aikfc.base.route." + name.replace(".class", ""));
            if (!route.isInterface() || !IProvider.class.isAssignableFrom(route)) continue;
            checked++;
            Object impl = ARouter.getInstance().navigation(route);
            if (!route.isInstance(impl)) unresolved.add(route.getSimpleName());
        }
        assertTrue("checked " + checked, checked > 20);
        assertEquals(new ArrayList<String>(), unresolved);
    }

    /** The tab bar: the main screen's layout, wired as initFragment wires it, shows its five tabs' words under the pages; a tap on a tab shows its page. */
    @Test
    public void tabBarShowsItsWordsAndSwitchesPages() throws Exception {
        OutMainActivity main = mainScreen();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(main.setLayout());
        ViewPager pager = host.findViewById(R.id.mViewPager);
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new BaseFragmentPagerAdapter(host.getSupportFragmentManager(), Arrays.asList(PreciseReviewFragmentUtil.INSTANCE.newInstance(),
                TutoringFragmentUtil.INSTANCE.newInstance(), WrongQuesListFragmentUtil.INSTANCE.newInstance(),
                CognitiveDiagnosisFragmentnewUtil.INSTANCE.newInstance(), new PersonalFragment())));
        ((AlphaTabsIndicator) host.findViewById(R.id.alphaIndicator)).setViewPager(pager);
        waitFor(() -> Screen.texts(host).contains("6520分"));
        Screen.show(host, "main_tabs");
        assertTrue(Screen.texts(host).toString(), Screen.texts(host).containsAll(Arrays.asList("精准复习", "单词辅导", "错题本", "学情诊断", "我的")));
        int[] tabs = {R.id.tb1, R.id.tb2, R.id.tb3, R.id.tb4, R.id.tb5};
        for (int i = tabs.length - 1; i >= 0; i--) {
            press(host.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
        }
    }

    /** The answer of a request the app makes (it answers on the main looper). */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Single<T> request) throws Exception {
        Object[] got = new Object[1];
        request.subscribe(answer -> got[0] = answer, error -> got[0] = error);
        assertTrue("no answer", waitFor(() -> got[0] != null));
        if (got[0] instanceof Throwable) throw new AssertionError(got[0]);
        return (T) got[0];
    }

    /** Starts the program, logs in, and builds the main screen the login opens (without creating it). */
    private static OutMainActivity mainScreen() throws Exception {
        startApp();
        Intent next = login("stu001", "abc12345");
        assertEquals(OutMainActivity.class.getName(), next.getComponent().getClassName());
        OutMainActivity main = Robolectric.buildActivity(OutMainActivity.class, next).get();
        assertNotNull(main);
        return main;
    }
}

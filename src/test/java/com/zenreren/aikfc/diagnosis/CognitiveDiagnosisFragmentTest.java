/*
 * Checks the diagnosis pages for one logged-in student. Each test hosts a single fragment in a
 * bare FragmentActivity through commitNow, so its view exists at once, then waits for seeded texts
 * to appear. The web page test calls the page's JavaScript bridge by reflection and fetches the
 * loaded URL over HTTP. Other tests press a button, take the host's next started intent and build
 * that activity. Two tests cover the unstudied grammar list: one removes a fragment before its
 * load ends and records uncaught exceptions, and one stops the backend to check that a failed
 * refresh keeps the rows.
 */
package com.zenreren.aikfc.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.zenreren.aikfc.R;
import com.zenreren.aikfc.personal.PersonalFragmentTest;
import com.zenreren.aikfc.stuanalysis.fragment.CognitiveDiagnosisFragment_new;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import standin.backend.BackendStandIn;

public class CognitiveDiagnosisFragmentTest extends AppTest {

    /** A detail the diagnosis page asks for (Android.getStuScoreDetail) loads the page from the server the setting names, which serves it as HTML. */
    @Test
    public void detailPageComesFromTheBackend() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CognitiveDiagnosisFragment tab = new CognitiveDiagnosisFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView wv = tab.requireView().findViewById(R.id.wv);
        // The back arrow must stay hidden until a detail has been opened; Screen.onScreen decides
        // whether a view is shown.
        assertTrue("no back before a detail", !Screen.onScreen(tab.requireView().findViewById(R.id.iv_back)));
        // The bridge is registered under the name Android. Its class is not typed here, so
        // getStuScoreDetail is looked up and invoked by reflection with the key vocab.
        Object page = shadowOf(wv).getJavascriptInterface("Android");
        page.getClass().getMethod("getStuScoreDetail", String.class).invoke(page, "vocab");
        // Idles the main looper so any load the bridge posts has run before the last loaded URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(wv).getLastLoadedUrl();
        // The URL must start with the backend.url system property, then the web app's path, the
        // vocab route and a query.
        assertTrue(url, url.startsWith(System.getProperty("backend.url") + "RZZD_1V1/distMobile/index.html#/vocab?"));
        // Opens a real HTTP connection to that URL, so the server at backend.url has to answer for
        // this check.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentType().startsWith("text/html"));

        // the page went on inside itself (no page runs here); its back button steps back in it
        shadowOf(wv).setCanGoBack(true);
        Screen.show(host, "diagnosis_webview");
        // With canGoBack set, the back press must call goBack on the WebView exactly once.
        press(tab.requireView().findViewById(R.id.iv_back));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
    }

    /** The words' cognition of the older diagnosis shows the seeded mastery; its history button opens the trail of the words mastered by month. */
    @Test
    public void wordsCognitionOpensItsTrail() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WordsCognitionFragment words = new WordsCognitionFragment();
        Bundle args = new Bundle();
        args.putBoolean("isopen", true);
        args.putString("zsdarea", "C");
        // Arguments are set before the fragment is committed: isopen true and area C.
        words.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, words).commitNow();
        waitFor(() -> Screen.texts(host).contains("词汇量一般"));
        Screen.show(host, "diagnosis_words_cognition");
        assertTrue(Screen.texts(host).contains("高考必考词汇掌握率"));

        press(host.findViewById(R.id.button));
        // The press does not start anything for real; the intent is read back from the host's
        // shadow and the trail activity is built from it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VocabTrailActivity.class.getName(), next.getComponent().getClassName());
        VocabTrailActivity trail = Robolectric.buildActivity(VocabTrailActivity.class, next).setup().get();
        LineChart chart = trail.findViewById(R.id.lineChart);
        // The trail counts as drawn once the chart holds one data set whose largest x value is 2.
        assertTrue("trail drawn", waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1 && chart.getData().getXMax() == 2));
        Screen.show(trail, "diagnosis_vocab_trail");
    }

    /** The plates show the seeded month's rise; their button opens the listening and the reading plates. */
    @Test
    public void platesOpenTheirDetail() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatesFragment plates = new PlatesFragment();
        Bundle args = new Bundle();
        args.putString("zsdarea", "C");
        plates.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plates).commitNow();
        // Matches a substring, since the rise appears inside a longer text.
        waitFor(() -> Screen.texts(host).stream().anyMatch(t -> t.contains("月增长120分")));
        Screen.show(host, "diagnosis_plates");

        press(host.findViewById(R.id.btn_plates));
        Intent next = shadowOf(host).getNextStartedActivity();
        SelfPlatesActivity detail = Robolectric.buildActivity(SelfPlatesActivity.class, next).setup().get();
        // containsAll needs both plate titles as exact text entries.
        waitFor(() -> Screen.texts(detail).containsAll(java.util.Arrays.asList("听说认知图谱", "读写认知图谱")));
        Screen.show(detail, "diagnosis_self_plates");
        assertTrue(Screen.texts(detail).contains("读写认知积分：1800"));
    }

    /** The older diagnosis's overview shows the seeded cognitive index with its rank, and the study advice. */
    @Test
    public void olderOverviewShowsItsFigures() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is made through its companion's newInstance, with no arguments set here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CognitiveDiagnosisFragment_new.Companion.newInstance()).commitNow();
        // The result is kept and asserted after the screenshot, so a failing run still leaves a
        // picture and prints every text on screen.
        boolean shown = waitFor(() -> Screen.texts(host).containsAll(Arrays.asList("486", "总分：1000分", "班级排名8,年级排名96", "词汇认知")));
        Screen.show(host, "older_diagnosis_overview");
        assertTrue(Screen.texts(host).toString(), shown);
    }

    /** A page of the not-yet-studied grammar left while its list is loading: its answer, come after, crashes nothing; the page opened anew shows it. */
    @Test
    public void unstudiedGrammarPageLeftWhileLoading() throws Exception {
        startApp();
        login("stu001", "abc12345");
        // A one-element array lets the handler lambda store a throwable; each later crash
        // overwrites the earlier one.
        Throwable[] crash = new Throwable[1];
        // The current handler is saved and put back in finally, so later tests get the usual crash
        // handling.
        Thread.UncaughtExceptionHandler app = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Bundle args = new Bundle();
            args.putInt("type", 0);
            args.putString("zsd", "C");
            UnStudyTopicListFragment left = new UnStudyTopicListFragment(), again = new UnStudyTopicListFragment();
            left.setArguments(args);
            again.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
            // Removing the first fragment right after adding it means its load, if still running,
            // answers a fragment that is gone.
            host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
            assertTrue(waitFor(() -> Screen.texts(host).contains("常考语法(1个)")));
            // The throwable's text is the failure message, so a caught crash is printed; null
            // means none came.
            assertNull(String.valueOf(crash[0]), crash[0]);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(app);
        }
    }

    /** A pull to refresh of the not-yet-studied grammar whose request fails keeps the rows the page showed. */
    @Test
    public void unstudiedGrammarKeepsItsRowsWhenARefreshFails() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        args.putString("zsd", "C");
        UnStudyTopicListFragment list = new UnStudyTopicListFragment();
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(waitFor(() -> Screen.texts(host).contains("if 引导的虚拟条件句")));
        // Stops the backend so the coming refresh request fails.
        BackendStandIn.stop();
        // Clears earlier toasts so toastText() only reflects what the refresh shows.
        ShadowToast.reset();
        ((SmartRefreshLayout) host.findViewById(R.id.swipe_layout)).autoRefresh();
        // A toast is taken as the sign the failed request was handled.
        assertTrue("no failure shown", waitFor(() -> toastText() != null));
        // The list is asked to lay out again and the whole window is laid out through
        // PersonalFragmentTest.layOut, so the texts read next are the rows as they stand after the
        // failure.
        host.findViewById(R.id.rv_vocab).requestLayout();
        PersonalFragmentTest.layOut(host.getWindow().getDecorView());
        assertTrue(Screen.texts(host).toString(), Screen.texts(host).contains("if 引导的虚拟条件句"));
    }
}

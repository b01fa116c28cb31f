package com.zenreren.aikfc.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zenreren.aikfc.R;
import com.zenreren.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;

public class CognitiveDiagnosisFragmentTest extends AppTest {

    /** D2: a detail the diagnosis page asks for (Android.getStuScoreDetail) loads the page from the server the setting names, which serves it as HTML. */
    @Test
    public void detailPageComesFromTheBackend() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CognitiveDiagnosisFragment tab = new CognitiveDiagnosisFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView wv = tab.requireView().findViewById(R.id.wv);
        Object page = shadowOf(wv).getJavascriptInterface("Android");
        page.getClass().getMethod("getStuScoreDetail", String.class).invoke(page, "vocab");
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("backend.url") + "RZZD_1V1/distMobile/index.html#/vocab?"));
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentType().startsWith("text/html"));
    }
}

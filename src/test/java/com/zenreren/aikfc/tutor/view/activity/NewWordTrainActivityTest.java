package com.zenreren.aikfc.tutor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.view.fragment.TutoringFragmentTest;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.List;

import standin.backend.BackendStandIn;

public class NewWordTrainActivityTest extends AppTest {

    /** What the microphone hears in one recording: a loud tone for the given number of samples (16 kHz), then silence. */
    static final class Voice implements ShadowAudioRecord.AudioRecordSource {
        final int samples;
        volatile int served;

        Voice(int samples) {
            this.samples = samples;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, served++) data[offset + i] = (short) (served < samples ? (served % 16 < 8 ? 8000 : -8000) : 0);
            return size;
        }

        boolean done() {
            return served >= samples;
        }
    }

    /** The learner speaks: each recording hears the next of these voices. */
    static List<Voice> speak(int... samples) {
        List<Voice> heard = new ArrayList<>();
        Map<AudioRecord, Voice> voices = new IdentityHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (voices) {
                return voices.computeIfAbsent(record, r -> {
                    Voice v = new Voice(samples[heard.size()]);
                    heard.add(v);
                    return v;
                });
            }
        });
        // the device decodes each sound (word audio, success/warning tones) as 0.6 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        return heard;
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource(); // the microphone's source outlives a test otherwise
    }

    static Fragment page(FragmentActivity activity) {
        ViewPager2 vp = activity.findViewById(R.id.vp);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + vp.getCurrentItem());
    }

    /**
     * Says the word of the current page (waits for its recording, then taps the wave to stop), the n-th recording. The
     * looper runs a frame (16 ms) at a time meanwhile: a page the training turns to is resumed a few frames after it is
     * chosen, long before its sound is due (2 s), as on a device.
     */
    static void say(FragmentActivity activity, List<Voice> heard, int n) throws Exception {
        for (int i = 0; i < 4000 && !(heard.size() > n && heard.get(n).done()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(4);
        }
        press(page(activity).requireView().findViewById(R.id.waveview));
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the tab, a listening session plays, records and scores each word (a silent first try gets another), saves the training, shows the result, and the history lists it. */
    @Test
    public void listeningSessionScoresEachWordSavesAndShowsTheResult() throws Exception {
        BackendStandIn.setMember("stu001", true);
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = TutoringFragmentTest.showTab().get();
        Intent started = TutoringFragmentTest.learn(host);
        assertEquals(NewWordTrainActivity.class.getName(), started.getComponent().getClassName());

        List<Voice> heard = speak(0, 24000, 24000, 24000); // "apple apple apple" takes 1.2 s = 19200 samples
        ActivityController<NewWordTrainActivity> controller = Robolectric.buildActivity(NewWordTrainActivity.class, started).setup();
        NewWordTrainActivity train = controller.get();
        say(train, heard, 0);
        assertTrue(waitFor(() -> Screen.texts(train).contains("再试一次")));
        View card = page(train).requireView(); // the scored word has its own place beside the record controls
        Rect word = new Rect(), icon = new Rect();
        assertTrue(card.findViewById(R.id.tv_content).getGlobalVisibleRect(word) && card.findViewById(R.id.iv_state).getGlobalVisibleRect(icon));
        assertFalse(Rect.intersects(word, icon));
        assertFalse(Screen.onScreen(card.findViewById(R.id.waveview))); // recording over: the record controls are hidden
        Screen.show(train, "word_card");
        for (int n = 1; n < 4; n++) say(train, heard, n);
        waitFor(() -> train.findViewById(R.id.tv_total_up) != null && "3".equals(text(train, R.id.tv_pass)));
        Screen.show(train, "word_training_result");
        assertEquals("3", text(train, R.id.tv_total_up));
        assertEquals("3", text(train, R.id.tv_pass));
        assertEquals("0", text(train, R.id.tv_unpass));
        JsonObject saved = BackendStandIn.posted("stu001", "SaveWordTrain").get(1).getAsJsonObject();
        assertEquals("BAG-L-001", saved.get("BagID").getAsString());
        JsonObject apple = saved.getAsJsonArray("WordList").get(0).getAsJsonObject();
        assertEquals("apple", apple.get("Name").getAsString());
        assertEquals(100, apple.get("Score").getAsInt());
        assertEquals("1", apple.get("Training").getAsString()); // passed on the second try

        press(train.findViewById(R.id.iv_back));
        controller.pause().stop().destroy();
        press(host.findViewById(R.id.iv_history));
        HistoryWordsActivity history = Robolectric.buildActivity(HistoryWordsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> Screen.texts(history).contains("banana"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(Arrays.asList(today, "100", "apple", "100", "orange", "100", "banana", "2024-09-20"), Screen.texts(history).subList(3, 11));
    }

    /** Scoring rules: silence scores 0 and gets a second try; half the speaking time scores 50, a second miss that opens
     *  the word's knowledge card; leaving then saves the word, and the tab shows the session in its result dialog. */
    @Test
    public void aWordMissedTwiceOpensItsCardAndLeavingSavesItForTheTabsResult() throws Exception {
        BackendStandIn.setMember("stu001", true);
        startApp();
        login("stu001", "abc12345");
        ActivityController<FragmentActivity> host = TutoringFragmentTest.showTab();
        Intent started = TutoringFragmentTest.learn(host.get());
        host.pause();

        List<Voice> heard = speak(0, 9600);
        ActivityController<NewWordTrainActivity> controller = Robolectric.buildActivity(NewWordTrainActivity.class, started).setup();
        NewWordTrainActivity train = controller.get();
        say(train, heard, 0);
        assertTrue(waitFor(() -> Screen.texts(train).containsAll(Arrays.asList("0", "再试一次"))));
        say(train, heard, 1);
        assertTrue(waitFor(() -> Screen.texts(train).containsAll(Arrays.asList("50", "没有读准，请再听一遍"))));
        View knowledge = page(train).requireView().findViewById(R.id.tv_knowledge);
        assertEquals(View.VISIBLE, knowledge.getVisibility());
        press(knowledge);
        waitFor(() -> shadowOf(train).peekNextStartedActivity() != null);
        assertEquals(KlgCardMainActivity.class.getName(), shadowOf(train).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CW0001", KlgManager.klgConfigBean.getKlgCode());
        controller.pause().resume(); // the card covers the session, then the learner comes back: nothing saved yet
        assertEquals(1, BackendStandIn.posted("stu001", "SaveWordTrain").size());
        long back = SystemClock.uptimeMillis();
        waitFor(() -> SystemClock.uptimeMillis() >= back + 1000); // a second later the learner leaves

        press(train.findViewById(R.id.iv_back));
        controller.pause();
        waitFor(() -> BackendStandIn.posted("stu001", "SaveWordTrain").size() == 2);
        controller.stop().destroy();
        JsonObject apple = BackendStandIn.posted("stu001", "SaveWordTrain").get(1).getAsJsonObject().getAsJsonArray("WordList").get(0).getAsJsonObject();
        assertEquals(50, apple.get("Score").getAsInt());
        assertEquals(0, apple.get("TrainingResult").getAsInt());

        host.resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_total_train_num) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cognitive_num)).getText().toString().startsWith("↑"));
        Dialog result = ShadowDialog.getLatestDialog();
        Screen.show(host.get(), "left_session_result_dialog");
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_total_train_num)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.tv_good_num)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_bad_num)).getText().toString());
    }
}

package com.zenreren.klgcourseware.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.manager.KlgCardDialogFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.SpellTrainFragment;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

public class KlgBasicTrainActivityTest extends AppTest {

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource(); // the microphone's source outlives a test otherwise
    }

    /**
     * On the old courseware's spell page each letter spelled aloud is scored: stopping halfway leaves the later
     * letters unscored (拼写错误); read again in full, it is right and the page moves on to the phonetic training. The
     * remaining trainings read aloud pass, and the result screen's 结束训练 ends the training.
     */
    @Test
    public void spokenSpellingIsScoredLetterByLetterAndMovesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the learner has seen the trainings' guides before
        app.getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).edit()
                .putBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, true).putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, true).putBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true).commit();
        // the first recording hears a loud tone for 3 s (16 kHz) then silence, the next one throughout
        int[] voiced = {48000, Integer.MAX_VALUE};
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> voices = new IdentityHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (voices) {
                int samples = voiced[Math.min(voices.size(), 1)];
                return voices.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
                    int served;

                    @Override
                    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                        for (int i = 0; i < size; i++, served++) data[offset + i] = (short) (served < samples ? (served % 16 < 8 ? 8000 : -8000) : 0);
                        return size;
                    }
                });
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0)); // the drip and result tones

        KlgCommonBean word = new KlgCommonBean();
        word.setKlgCode("CVC0101"); // the seeded word "a·ban·don"
        word.setKlgType("C");
        word.setKlgName("abandon");
        word.setUs_phonetic("[əˈbændən]");
        word.setExplain("v. 放弃；抛弃");
        Intent intent = new Intent(app, KlgBasicTrainActivity.class).putExtra(KlgBasicTrainActivity.KEY_KLGCOMMONBEN, word);
        KlgBasicTrainActivity train = Robolectric.buildActivity(KlgBasicTrainActivity.class, intent).setup().get();
        // the countdown's tick sound loads
        Field pool = KlgBaseTrainActivity.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        shadowOf((SoundPool) pool.get(train)).notifyResourceLoaded(R.raw.klg_timer_music, true);

        Fragment[] spell = new Fragment[1];
        assertTrue("no spell page", waitFor(() -> {
            for (Fragment f : train.getSupportFragmentManager().getFragments()) if (f instanceof SpellTrainFragment && f.getView() != null) spell[0] = f;
            return spell[0] != null;
        }));
        View page = spell[0].requireView();
        TextView alert = page.findViewById(R.id.tv_spell_memory_write_alert);
        assertTrue(alert.getText().toString(), waitFor(() -> alert.getText().toString().equals("拼写错误")));
        press(page.findViewById(R.id.tv_btn_left)); // 再读一次
        assertTrue(alert.getText().toString(), waitFor(() -> alert.getText().toString().equals("拼写正确")));
        Screen.show(train, "old_klg_spell_scored");
        RecyclerView letters = page.findViewById(R.id.recycler_view_spell); // each letter of "abandon" shows, not only the first
        for (int i = 0; i < "abandon".length(); i++) assertTrue(Screen.onScreen(letters.getChildAt(i).findViewById(R.id.tv_character)));
        press(page.findViewById(R.id.tv_btn_right)); // 进入音标训练
        assertEquals(1, ((ViewPager) train.findViewById(R.id.viewpager)).getCurrentItem());
        // read aloud in full, the phonetic and then the usage training pass, and the last leads to the result screen
        assertTrue(waitFor(() -> ((ViewPager) train.findViewById(R.id.viewpager)).getCurrentItem() == 2));
        assertTrue(waitFor(() -> shadowOf(train).peekNextStartedActivityForResult() != null));
        Intent shown = shadowOf(train).getNextStartedActivityForResult().intent;
        TrainResultActivity result = Robolectric.buildActivity(TrainResultActivity.class, shown).setup().get();
        Screen.show(result, "old_klg_train_result");
        TextView end = result.findViewById(R.id.tv_btn_left);
        assertEquals("结束训练", end.getText().toString());
        press(end);
        assertTrue(result.isFinishing());
        assertEquals(401, shadowOf(result).getResultCode());
        shadowOf(train).receiveResult(shown, 401, null);
        assertTrue(train.isFinishing());
    }

    /** The word's card opened from the training's menu is kept with the screen's state when the learner leaves the app. */
    @Test
    public void cardOpenedDuringTrainingIsSavedWhenTheAppIsLeft() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        KlgCommonBean word = new KlgCommonBean();
        word.setKlgCode("CVC0101");
        word.setKlgType("C");
        word.setKlgName("abandon");
        word.setExplain("v. 放弃；抛弃");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KlgBasicTrainActivity.class).putExtra(KlgBasicTrainActivity.KEY_KLGCOMMONBEN, word);
        ActivityController<KlgBasicTrainActivity> controller = Robolectric.buildActivity(KlgBasicTrainActivity.class, intent).setup();
        KlgBasicTrainActivity train = controller.get();
        assertTrue("no card button", waitFor(() -> train.findViewById(R.id.img_card) != null && train.findViewById(R.id.img_card).isShown()));
        press(train.findViewById(R.id.img_card));
        assertTrue("no card", waitFor(() -> train.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KlgCardDialogFragment)));
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0); // as the system keeps it
        parcel.recycle();
    }
}

package com.zenreren.klgcourseware.ui.newKlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.cardDialog.KlgCardDialog;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgSingleModelTrainActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendStandIn;

public class KlgCardMainActivityTest extends AppTest {

    /**
     * The knowledge card of a word opened as OutMainActivity.onKlgEvent opens it shows the seeded word and
     * meaning; its recommended training (listen, then build the sentence) marks a wrong word order wrong, passes the
     * right one, and the result screen sends the training record, which the backend keeps; its more training starts
     * the chosen training alone.
     */
    @Test
    public void cardShowsWordAndItsTrainingResultIsSaved() throws Exception {
        // the splash of this start stored the base address (SplashActivity.getMoreAddress)
        MKUtils.INSTANCE.encode("BaseAdress", System.getProperty("backend.url"));
        login("stu001", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        KlgCardMainActivity card = openCard("CVC0101"); // GetZSDCourseware's answer for the knowledge point VC0101
        assertTrue("card not shown", waitFor(() -> card.findViewById(R.id.tv_basic_train) != null));
        String shown = Screen.texts(card).toString();
        assertTrue(shown, shown.contains("abandon") && shown.contains("v. 放弃；抛弃") && shown.contains("他们只好弃车步行。"));

        // the training asks for the recorder first; the sentence is played from the courseware's media address
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://klg-media.obs.example/voice/abandon_s1.mp3"), new ShadowMediaPlayer.MediaInfo(2500, 0));
        press(card.findViewById(R.id.tv_basic_train));
        KlgRecommendTrainActivity train = Robolectric.buildActivity(KlgRecommendTrainActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        // first time: a slide hint, then the guide of 听音连句, closed with "I know"
        assertTrue("no guide", waitFor(() -> train.findViewById(R.id.viewpager2) != null && train.findViewById(R.id.viewpager2).isShown()));
        ((ViewPager2) train.findViewById(R.id.viewpager2)).setCurrentItem(1);
        assertTrue("no guide", waitFor(() -> train.findViewById(R.id.tv_i_know) != null && train.findViewById(R.id.tv_i_know).isShown()));
        tap(train.findViewById(R.id.tv_i_know));

        // a mistake: the words in the wrong order are marked wrong
        answer(train, "abandon", "had", "to");
        assertTrue(waitFor(() -> text(train, R.id.tv_spell_memory_write_alert).equals("加油，请再挑战一次吧~")));
        // second round: the right order passes
        answer(train, "had", "to", "abandon");
        assertTrue(waitFor(() -> text(train, R.id.tv_spell_memory_write_alert).equals("太厉害了，这都难不倒你~")));

        // the last training leads to the result screen, which saves the training record
        assertTrue(waitFor(() -> shadowOf(train).peekNextStartedActivity() != null));
        KlgTrainResultActivity result = Robolectric.buildActivity(KlgTrainResultActivity.class, shadowOf(train).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> BackendStandIn.posted("stu001", "KlgCollect").size() == 1));
        waitFor(() -> Screen.texts(result).contains("abandon"));
        Screen.show(result, "klg_train_result");
        JsonObject saved = BackendStandIn.posted("stu001", "KlgCollect").get(0).getAsJsonObject();
        assertEquals("CVC0101", saved.get("knowledgeCode").getAsString());
        JsonArray behaviors = saved.getAsJsonArray("behaviorInfos");
        assertEquals(1, behaviors.size());
        assertEquals("听音连句", behaviors.get(0).getAsJsonObject().get("modelType").getAsString());
        assertEquals(0, behaviors.get(0).getAsJsonObject().get("behavior").getAsInt()); // trained
        assertTrue(Screen.texts(result).contains("abandon"));
        assertTrue("passed: the button ends the training", Screen.texts(result).contains("结束训练"));
        // its 更多训练 lists the other trainings, whose 开始训练 starts the chosen one alone
        tap(result.findViewById(R.id.tv_btn_right));
        KlgMoreTrainActivity more = Robolectric.buildActivity(KlgMoreTrainActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        Screen.show(more, "klg_more_train");
        tap(more.findViewById(R.id.tv_enter));
        assertEquals(KlgSingleModelTrainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // the training's menu opens the "more" list and the card
        Screen.show(train, "klg_train_menu");
        tap(train.findViewById(R.id.img_more));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        tap(train.findViewById(R.id.img_card));
        assertTrue(waitFor(() -> train.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KlgCardDialog)));
    }

    /** A card with dialogue practice only: its more training 听音复述 has no sentences (empty page), and pausing it pauses. */
    @Test
    public void trainingWithoutSentencesPauses() throws Exception {
        seedWith("data/KlgEnglishPractice.json", "{ \"CVC0101\": { \"ExpressSenList\": [ { \"OneSentenceList\": [ { \"Sentence\": \"Never abandon your dreams.\","
                + " \"Senvoice\": \"voice/abandon_s2.mp3\", \"VoiceTime\": \"2500\", \"HideWordList\": [ { \"Word\": \"abandon\" } ] } ] } ] } }");
        MKUtils.INSTANCE.encode("BaseAdress", System.getProperty("backend.url"));
        login("stu001", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        KlgCardMainActivity card = openCard("CVC0101");
        assertTrue("card not shown", waitFor(() -> card.findViewById(R.id.tv_basic_train) != null));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        press(card.findViewById(R.id.tv_basic_train));
        KlgRecommendTrainActivity train = Robolectric.buildActivity(KlgRecommendTrainActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> KlgManager.moreTrainDataList.size() == 5));
        KlgSingleModelTrainActivity.launcher(train, 3); // 听音复述
        KlgSingleModelTrainActivity single = Robolectric.buildActivity(KlgSingleModelTrainActivity.class, shadowOf(train).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> single.findViewById(R.id.tv_empty_page) != null));
        tap(single.findViewById(R.id.img_train_pause));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A code the backend has no card for shows the data-error page (no refresh), on both loaders: a word's code
     * (normal card) and an ESP code (second-to-last letter G).
     */
    @Test
    public void codeWithoutCardShowsDataError() throws Exception {
        MKUtils.INSTANCE.encode("BaseAdress", System.getProperty("backend.url"));
        login("stu001", "abc12345");
        for (String code : new String[]{"CW0001", "CESP0G1"}) {
            KlgCardMainActivity card = openCard(code);
            assertTrue(code, waitFor(() -> card.findViewById(R.id.rl_error) != null && card.findViewById(R.id.rl_error).isShown()));
            assertFalse(code, card.findViewById(R.id.tv_refresh_page).isShown());
            assertEquals(code, null, card.getKlgUIBean());
            assertEquals(code, 0, card.getSupportFragmentManager().getFragments().size());
        }
    }

    /** Opened with no card config (none set, none saved), the card screen just closes. */
    @Test
    public void cardWithoutConfigCloses() {
        KlgManager.klgConfigBean = null;
        KlgCardMainActivity card = Robolectric.buildActivity(KlgCardMainActivity.class).setup().get();
        assertTrue(card.isFinishing());
    }

    /** Opens the card of this code for the user logged in, as OutMainActivity.onKlgEvent opens it. */
    private static KlgCardMainActivity openCard(String code) {
        Application app = RuntimeEnvironment.getApplication();
        KlgConfigBean bean = new KlgConfigBean();
        bean.setKlgCode(code);
        bean.setBasePlateUrl(UserInfoBean.Companion.getBaseAdress());
        bean.setUserID(UserInfoBean.Companion.getUserID());
        bean.setUserName(UserInfoBean.OuterUserIDName);
        bean.setUserPhoto(UserInfoBean.Companion.getPhotoPath());
        KlgManager.gotoKlgCardMainActivity(app, bean);
        return Robolectric.buildActivity(KlgCardMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Chooses the words in this order once the answer phase takes them, then submits. */
    private static void answer(Activity train, String... words) throws Exception {
        assertTrue("no answer phase", waitFor(() -> train.findViewById(R.id.rl_recorder).isShown()));
        for (String word : words) {
            pause();
            RecyclerView choice = train.findViewById(R.id.recycler_view_choice);
            View found = null;
            for (int i = 0; i < choice.getChildCount(); i++) {
                TextView t = choice.getChildAt(i).findViewById(R.id.tv_word);
                if (word.equals(t.getText().toString())) found = t;
            }
            if (found == null) fail("no word to choose: " + word);
            press(found);
        }
        tap(train.findViewById(R.id.tv_submit));
    }

    /** The screens drop taps within 500 ms of the last one, as a finger would not tap faster. */
    private static void pause() throws Exception {
        long t = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - t > 600);
    }

    private static void tap(View v) throws Exception {
        pause();
        press(v);
    }

    private static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }
}

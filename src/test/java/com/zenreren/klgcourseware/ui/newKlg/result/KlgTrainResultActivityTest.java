/*
 * Drives KlgTrainResultActivity from static fields of KlgManager instead of from an earlier
 * screen: each test fills klgConfigBean, klgUIBean and recommendTrainDataList, builds the activity
 * with Robolectric, then waits for the training record the backend received for stu001 under
 * KlgCollect. The first test builds two result screens one after the other. Its second wait
 * therefore counts two records. The second test clears the card and expects the screen to finish
 * during setup.
 */
package com.zenreren.klgcourseware.ui.newKlg.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

public class KlgTrainResultActivityTest extends AppTest {

    /**
     * The recommended training passes only when more than half of its trainings passed; the record sent holds each
     * training as trained (0) or not (1).
     */
    @Test
    public void passNeedsMoreThanHalfOfTheTrainingsAndTheRecordTellsTrainedFromUntrained() throws Exception {
        // what the card screen and the training screen leave for the result screen
        KlgManager.klgUrl = KlgManager.recommendUrl = System.getProperty("backend.url");
        // The user ID set here is the one the later record lookups use, so both must read stu001.
        KlgConfigBean config = new KlgConfigBean();
        config.setUserID("stu001");
        config.setStageString("中级版");
        KlgManager.klgConfigBean = config;
        KlgUIBean card = new KlgUIBean();
        card.setKlgCode("CVC0101");
        card.setKlgName("abandon");
        card.setKlgType("C");
        KlgManager.klgUIBean = card;

        // 1 of 2 passed (the other not trained): not passed, "train again"
        KlgManager.recommendTrainDataList = trainings(new boolean[]{true, true}, new boolean[]{false, false});
        // Trace: the first entry is trained and passed, the second neither, so 1 of 2 passed; 1 is
        // not more than half of 2, so the screen offers 再练一次.
        KlgTrainResultActivity result = Robolectric.buildActivity(KlgTrainResultActivity.class).setup().get();
        assertTrue(waitFor(() -> BackendStandIn.posted("stu001", "KlgCollect").size() == 1));
        assertTrue(Screen.texts(result).toString(), Screen.texts(result).contains("再练一次"));
        JsonArray sent = BackendStandIn.posted("stu001", "KlgCollect").get(0).getAsJsonObject().getAsJsonArray("behaviorInfos");
        // Entries are sent in list order: the first was trained, so its behavior is 0, and the
        // second was not, so its behavior is 1.
        assertEquals(0, sent.get(0).getAsJsonObject().get("behavior").getAsInt());
        assertEquals(1, sent.get(1).getAsJsonObject().get("behavior").getAsInt());

        // 2 of 3 passed: passed, "end the training"
        KlgManager.recommendTrainDataList = trainings(new boolean[]{true, true}, new boolean[]{true, false}, new boolean[]{true, true});
        // Trace: the first and third entries pass and the second does not, so 2 of 3 passed, more
        // than 1.5, and the screen offers 结束训练.
        KlgTrainResultActivity passed = Robolectric.buildActivity(KlgTrainResultActivity.class).setup().get();
        // Records add up across the screens built in this test, so the record of this second
        // screen makes the count 2.
        assertTrue(waitFor(() -> BackendStandIn.posted("stu001", "KlgCollect").size() == 2));
        assertTrue(Screen.texts(passed).toString(), Screen.texts(passed).contains("结束训练"));
        // The result of this wait is not asserted; the press follows either way, and the dialog
        // check after it is what must hold.
        waitFor(() -> Screen.onScreen(passed.findViewById(R.id.img_feedback)));
        press(passed.findViewById(R.id.img_feedback));
        assertTrue(waitFor(() -> passed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KlgFeedbackDialog)));
    }

    /** Restored with nothing left in KlgManager (the process was killed), the result screen closes instead of crashing. */
    @Test
    public void resultWithoutItsCardCloses() {
        // Only the card is cleared, and that alone makes the screen close; the other KlgManager
        // fields keep whatever they held.
        KlgManager.klgUIBean = null;
        assertTrue(Robolectric.buildActivity(KlgTrainResultActivity.class).setup().get().isFinishing());
    }

    /** Each {trained, passed}. */
    private static List<KlgTrainModelData> trainings(boolean[]... trainedAndPassed) {
        // Each pair becomes one training with the same name and type, so the trained and passed
        // flags are the only things the cases differ in.
        List<KlgTrainModelData> list = new ArrayList<>();
        for (boolean[] t : trainedAndPassed) {
            KlgTrainModelData m = new KlgTrainModelData();
            m.setTrainModelName("听音连句");
            m.setTrainType(10);
            m.setHasTrained(t[0]);
            m.setPass(t[1]);
            list.add(m);
        }
        return list;
    }
}

/*
 * Checks that launching the video-explanation route from a bare host activity starts
 * AibkVideoExplainActivity with the video path in its "VideoPath" extra. It then builds that
 * activity from the captured intent, waits until the player shows the pause icon as a sign that
 * playback began, and saves a screenshot.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenreren.aikfc.base.route.AibkVideoExplainActivityUtil;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AibkVideoExplainActivityTest extends AppTest {

    /** The other version's video screen fills the main program's route: a teacher's video comment opens in it and plays. */
    @Test
    public void videoCommentOpensThroughTheRouteAndPlays() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        AibkVideoExplainActivityUtil.INSTANCE.launch(host, "/sdcard/comment.mp4");
        // Robolectric records the started intent instead of starting the activity, so the test
        // builds the activity from this intent itself below.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AibkVideoExplainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/comment.mp4", next.getStringExtra("VideoPath"));

        AibkVideoExplainActivity video = Robolectric.buildActivity(AibkVideoExplainActivity.class, next).setup().get();
        StandardGSYVideoPlayer player = video.findViewById(R.id.VideoPlayer);
        // The start button shows the platform pause icon only while playing; the check goes
        // through waitFor rather than being asserted just once.
        assertTrue("not playing", waitFor(() -> shadowOf(player.getStartButton().getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause));
        Screen.show(video, "video_comment");
    }
}

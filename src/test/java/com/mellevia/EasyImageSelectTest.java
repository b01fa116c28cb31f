/*
 * Checks the image picker dialog on a plain FragmentActivity host. The dialog is opened twice:
 * pressing its select button must start a GET_CONTENT activity for a result, and pressing its
 * camera button must start an IMAGE_CAPTURE activity.
 */
package com.mellevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.mellevia.easyphotos.R;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EasyImageSelectTest extends AppTest {

    /** The photo picker (a picture answer's add button): its album button opens the album, its camera button the camera. */
    @Test
    public void albumAndCameraOpen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EasyImageSelect.withImage(host).show();
        Screen.show(host, "easy_image_select");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.selectBtn));
        // getNextStartedActivityForResult removes the intent it returns, so the camera check below
        // sees only the next one.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        // A new dialog is shown, so the camera button is looked up on the latest dialog.
        EasyImageSelect.withImage(host).show();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.cameraBtn));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
    }
}

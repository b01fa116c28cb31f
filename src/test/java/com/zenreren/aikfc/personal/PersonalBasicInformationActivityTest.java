/*
 * Robolectric tests for the profile screen reached from the personal centre, covering signature
 * editing, invitation ID binding, avatar upload and log-out. openProfile takes the path a user
 * takes: start the app, log in, show the personal tab in a host FragmentActivity, tap the head,
 * then build the profile from the intent the host started. Callers pass the host controller
 * unbuilt so that one test can resume that same host later. The signature and invitation
 * sub-screens are built from the profile's started intents, and after they finish the profile
 * controller is cycled through pause, stop, restart, start and resume to show what it displays on
 * return. The avatar test answers the gallery and crop requests itself with real JPEG files, then
 * fetches the upload back over HTTP and compares its bytes.
 */
package com.zenreren.aikfc.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.login.activity.LoginActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PersonalBasicInformationActivityTest extends AppTest {

    static String text(Activity a, int id) {
        // The cast throws if the id names a view that is not a TextView; a missing id gives a
        // NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the toast on screen (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // An empty string rather than null lets callers compare with equals directly, including
        // inside the polling lambda further down.
        if (t == null) return "";
        View v = t.getView();
        // The toast's own view may itself be the text, or it may hold a child with
        // android.R.id.message.
        TextView m = v instanceof TextView ? (TextView) v : v.findViewById(android.R.id.message);
        return m.getText().toString();
    }

    /** Logs in, opens the personal centre and taps the head, as a user does; gives the profile screen once it shows. */
    static ActivityController<PersonalBasicInformationActivity> openProfile(ActivityController<FragmentActivity> hostController) throws Exception {
        startApp();
        login("stu001", "abc12345");
        // Setup happens here, after login, because the controller arrives unbuilt.
        FragmentActivity host = hostController.setup().get();
        PersonalFragmentTest.showTab(host);
        // The student name must arrive from the server before the head is tapped.
        waitFor(() -> PersonalFragmentTest.text(host, R.id.tv_stuName).equals("张明"));
        press(host.findViewById(R.id.RlHeadView));
        // getNextStartedActivity removes the intent it returns, so a second call would not see
        // this one again.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalBasicInformationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PersonalBasicInformationActivity> profile = Robolectric.buildActivity(PersonalBasicInformationActivity.class, next).setup();
        // The user ID showing is the sign that the profile data has loaded.
        waitFor(() -> text(profile.get(), R.id.TvUserID).equals("stu001"));
        return profile;
    }

    /** The profile shows the seeded user; a new signature is saved on the server and shows on the profile and the personal centre. */
    @Test
    public void changedSignatureIsSavedAndShownAgain() throws Exception {
        // The host controller is kept so that the same host can be paused and resumed after the
        // signature is saved.
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class);
        ActivityController<PersonalBasicInformationActivity> profileController = openProfile(hostController);
        PersonalBasicInformationActivity profile = profileController.get();
        assertEquals("张明", text(profile, R.id.TvUserName));
        assertEquals("未设置", text(profile, R.id.TvSignature));

        press(profile.findViewById(R.id.RlSignatureSetting));
        Intent next = shadowOf(profile).getNextStartedActivity();
        PersonalSignatureActivity signature = Robolectric.buildActivity(PersonalSignatureActivity.class, next).setup().get();
        ((EditText) signature.findViewById(R.id.EdtSignature)).setText("天天向上");
        // 天天向上 is four characters against a limit of 30, giving 4/30; waiting for it shows the
        // counter has seen the new text before Done is pressed.
        waitFor(() -> text(signature, R.id.TvWordCount).equals("4/30"));
        press(signature.findViewById(R.id.TvDone));
        // The screen finishes only after the save completes, so this is polled.
        assertTrue("signature screen did not close", waitFor(signature::isFinishing));

        // back on the profile, and then on the personal centre (which reloads from the server on resume)
        profileController.pause().stop().restart().start().resume();
        assertEquals("天天向上", text(profile, R.id.TvSignature));
        // Pausing and resuming the host triggers the reload on resume mentioned above, so
        // tv_stuSign is polled afterwards.
        FragmentActivity host = hostController.pause().resume().get();
        waitFor(() -> PersonalFragmentTest.text(host, R.id.tv_stuSign).equals("天天向上"));
        Screen.show(host, "signature_saved");
        assertEquals("天天向上", PersonalFragmentTest.text(host, R.id.tv_stuSign));
    }

    /** A signature holding a percent sign is saved as typed and shows again on the profile. */
    @Test
    public void signatureWithPercentSignIsSavedAsTyped() throws Exception {
        ActivityController<PersonalBasicInformationActivity> profileController = openProfile(Robolectric.buildActivity(FragmentActivity.class));
        PersonalBasicInformationActivity profile = profileController.get();
        press(profile.findViewById(R.id.RlSignatureSetting));
        PersonalSignatureActivity signature = Robolectric.buildActivity(PersonalSignatureActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) signature.findViewById(R.id.EdtSignature)).setText("每天进步1%");
        press(signature.findViewById(R.id.TvDone));
        assertTrue("signature screen did not close", waitFor(signature::isFinishing));
        profileController.pause().stop().restart().start().resume();
        // The check is exact equality, so any escaping or loss of the percent sign fails it.
        assertEquals("每天进步1%", text(profile, R.id.TvSignature));
    }

    /** The avatar: a gallery photo, cropped, is uploaded to the photo server, saved in the profile and shown again. */
    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        // Reports external storage as mounted for the photo flow that follows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PersonalBasicInformationActivity> profileController = openProfile(Robolectric.buildActivity(FragmentActivity.class));
        PersonalBasicInformationActivity profile = profileController.get();
        // The old path is kept so the wait below can tell a new upload from the value already
        // stored.
        String before = UserInfoBean.Companion.getPhotoPath();
        press(profile.findViewById(R.id.RlHeadSetting));
        // the dialog asks for y = the screen height: a device's window manager moves it back inside the screen, Robolectric's leaves it off
        ShadowDialog.getLatestDialog().getWindow().getAttributes().y = 0;
        // Changing the attributes object alone does not update the window; setAttributes applies
        // the new y.
        ShadowDialog.getLatestDialog().getWindow().setAttributes(ShadowDialog.getLatestDialog().getWindow().getAttributes());
        // Runs the queued main-looper work so the dialog is laid out at its new position before
        // its button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOpenPhoto));

        // the gallery gives a photo of the device; the crop app then writes the cropped picture where it is asked to
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        // The file is written before the gallery result is delivered, so it exists when the
        // profile reads the returned Uri.
        writeJpeg(picked, Color.BLUE);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // receiveResult matches the recorded gallery intent to its request code, so the profile
        // handles this as the gallery's answer.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop output path comes from the request itself. The test writes a red picture there
        // so that its bytes differ from the blue photo that was picked.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeJpeg(cropped, Color.RED);
        // The result data is null, so the profile has to take the cropped image from the
        // EXTRA_OUTPUT file.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Both conditions are needed: a path that changed to empty would otherwise pass.
        assertTrue("photo path unchanged", waitFor(() -> !UserInfoBean.Companion.getPhotoPath().equals(before) && !UserInfoBean.Companion.getPhotoPath().isEmpty()));
        String saved = UserInfoBean.Companion.getPhotoPath();
        // The pattern allows the loopback host on any port, with a numeric file name under
        // /photo/UserInfo/ ending in .jpg.
        assertTrue(saved, saved.matches("http://127\\.0\\.0\\.1:\\d+/photo/UserInfo/\\d+\\.jpg"));
        try (InputStream served = new URL(saved).openStream()) {
            // Equal bytes show that the cropped file was sent unchanged, not the picked photo or a
            // re-encoded copy.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(served));
        }
        Screen.show(profile, "avatar_uploaded");
    }

    static void writeJpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // A 48-by-48 bitmap filled with one colour is compressed at JPEG quality 90; mkdirs above
        // creates any missing folders, such as DCIM.
        Bitmap bmp = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop stops when read returns -1 at end of stream; with a non-empty buffer a blocking
        // read does not return 0.
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** Logging out (after confirming) drops the token and opens the account login screen. */
    @Test
    public void logOutDropsTokenAndOpensLogin() throws Exception {
        ActivityController<PersonalBasicInformationActivity> profileController = openProfile(Robolectric.buildActivity(FragmentActivity.class));
        PersonalBasicInformationActivity profile = profileController.get();
        // Checking that a token exists first makes the empty checks below prove that log-out
        // cleared it.
        assertTrue(UserInfoBean.Companion.getToken().length() > 0);
        press(profile.findViewById(R.id.BtnLogOut));
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sbtn_ensure));
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getExtras().getInt("LoginWay"));
        assertEquals("", UserInfoBean.Companion.getToken());
        // The token must also be empty in the persisted TOKEN key, not only in memory.
        assertEquals("", MKUtils.INSTANCE.decodeString("TOKEN"));
        Screen.show(Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get(), "logged_out_login");
    }

    /** Rules: an unchanged signature is not sent; the invitation ID must be given, and a wrong one is refused, the right one bound. */
    @Test
    public void unchangedSignatureAndWrongInvitationIdAreRefused() throws Exception {
        ActivityController<PersonalBasicInformationActivity> profileController = openProfile(Robolectric.buildActivity(FragmentActivity.class));
        PersonalBasicInformationActivity profile = profileController.get();
        press(profile.findViewById(R.id.RlSignatureSetting));
        PersonalSignatureActivity signature = Robolectric.buildActivity(PersonalSignatureActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Done is pressed without touching the text, so the signature is unchanged.
        press(signature.findViewById(R.id.TvDone));
        assertEquals("个性签名没有修改", toast());
        // The screen stays open after the refusal.
        assertTrue(!signature.isFinishing());

        assertEquals("未绑定", text(profile, R.id.TvInvitationIDBind));
        press(profile.findViewById(R.id.RlInvitationIDSetting));
        PersonalSetInvitationIDActivity invite = Robolectric.buildActivity(PersonalSetInvitationIDActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        press(invite.findViewById(R.id.TvDone));
        // This is read without waiting, so the empty-input refusal must show its toast during the
        // press itself.
        assertEquals("请输入邀请码", toast());
        ((EditText) invite.findViewById(R.id.EdtInvitationID)).setText("WRONG01");
        press(invite.findViewById(R.id.TvDone));
        // The wrong code is refused only after a reply, so this is polled, unlike the empty-input
        // check.
        waitFor(() -> toast().equals("无效邀请码"));
        assertEquals("无效邀请码", toast());
        assertTrue(!invite.isFinishing());
        ((EditText) invite.findViewById(R.id.EdtInvitationID)).setText("INV2024");
        press(invite.findViewById(R.id.TvDone));
        // The right code closes the screen once bound, and the profile shows it after returning.
        assertTrue(waitFor(invite::isFinishing));
        profileController.pause().stop().restart().start().resume();
        assertEquals("INV2024", text(profile, R.id.TvInvitationIDBind));
    }
}

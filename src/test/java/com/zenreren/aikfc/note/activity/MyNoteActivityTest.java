package com.zenreren.aikfc.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.note.R;
import com.zenreren.aikfc.personal.PersonalFragmentTest;
import com.zenreren.aikfc.testreview.quesFavourite.AibkNewQuesFavouriteActivity;
import com.zenreren.testing.AppTest;
import com.zenreren.testing.Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.backend.BackendStandIn;

public class MyNoteActivityTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in, opens the personal centre and taps 我的笔记 in its menu; gives the notes screen once its list is loaded. */
    static ActivityController<MyNoteActivity> openNotes() throws Exception {
        startApp();
        login("stu001", "abc12345");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragmentTest.showTab(host);
        RecyclerView menu = host.findViewById(com.zenreren.aikfc.R.id.rv);
        waitFor(() -> PersonalFragmentTest.text(host, com.zenreren.aikfc.R.id.tv_stuName).equals("张明") && menu.findViewHolderForAdapterPosition(0) != null);
        press(((RecyclerView) host.findViewById(com.zenreren.aikfc.R.id.rv)).findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyNoteActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MyNoteActivity> notes = Robolectric.buildActivity(MyNoteActivity.class, next).setup();
        waitFor(() -> text(notes.get().getWindow().getDecorView(), R.id.tv_title).equals("我的笔记(2份)"));
        return notes;
    }

    /** The note row at index i (the list's header takes adapter position 0). */
    static View row(MyNoteActivity notes, int i) {
        PersonalFragmentTest.layOut(notes.getWindow().getDecorView());
        return ((RecyclerView) notes.findViewById(R.id.rv_my_note)).findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Opens the first (newest) note of the list; gives its editor once the note is loaded. */
    static MyNoteEditActivity openFirstNote(MyNoteActivity notes) throws Exception {
        press(row(notes, 0));
        MyNoteEditActivity edit = Robolectric.buildActivity(MyNoteEditActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        waitFor(() -> edit.findViewById(R.id.tv_name) != null && text(edit.getWindow().getDecorView(), R.id.tv_name).equals("定语从句"));
        return edit;
    }

    /** A note opened from the list is edited, saved, and listed again with its new text. */
    @Test
    public void editedNoteIsListedAgain() throws Exception {
        ActivityController<MyNoteActivity> notesController = openNotes();
        MyNoteActivity notes = notesController.get();
        assertEquals("定语从句", text(row(notes, 0), R.id.tv_title));
        MyNoteEditActivity edit = openFirstNote(notes);
        assertEquals("which 引导非限制性定语从句，前面用逗号", text(edit.getWindow().getDecorView(), R.id.tv_content));
        Screen.show(edit, "note_editor");
        press(edit.findViewById(R.id.sbtn_watch));
        assertEquals(AibkNewQuesFavouriteActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        press(edit.findViewById(R.id.iv_edit));
        press(edit.findViewById(R.id.iv_cancel));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_edit).getVisibility());

        press(edit.findViewById(R.id.iv_edit));
        ((EditText) edit.findViewById(R.id.tv_content)).setText("which 引导非限制性定语从句，that 不可以");
        press(edit.findViewById(R.id.iv_save_1));
        waitFor(() -> Screen.texts(edit).contains("保存成功"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        press(edit.findViewById(R.id.sbtn_back));
        assertTrue(edit.isFinishing());

        notesController.pause().resume();
        waitFor(() -> text(row(notes, 0), R.id.tv_content).equals("which 引导非限制性定语从句，that 不可以"));
        Screen.show(notes, "note_listed_again");
        assertEquals("which 引导非限制性定语从句，that 不可以", text(row(notes, 0), R.id.tv_content));
        assertEquals("我的笔记(2份)", text(notes.getWindow().getDecorView(), R.id.tv_title));
    }

    /** Opens the doodle board from the editor's add cell and draws a stroke; returns the board. */
    PopupWindow drawDoodle(MyNoteEditActivity edit) throws Exception {
        press(edit.findViewById(R.id.iv_edit));
        RecyclerView images = edit.findViewById(R.id.rv_image);
        PersonalFragmentTest.layOut(edit.getWindow().getDecorView());
        press(images.findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> Screen.onScreen(menu.getContentView().findViewById(R.id.tv_doodling)));
        press(menu.getContentView().findViewById(R.id.tv_doodling));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View drawing = board.getContentView().findViewById(R.id.view_doodling);
        waitFor(() -> Screen.onScreen(drawing));
        touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawing, MotionEvent.ACTION_MOVE, 200, 150);
        touch(drawing, MotionEvent.ACTION_UP, 200, 150);
        return board;
    }

    /** Images: a doodle drawn in the editor is uploaded (object storage) and kept with the saved note, whose row then shows an image. */
    @Test
    public void doodleIsUploadedAndKeptWithTheNote() throws Exception {
        // storage was allowed on an earlier use of the editor
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MyNoteActivity> notesController = openNotes();
        MyNoteActivity notes = notesController.get();
        assertEquals(View.GONE, row(notes, 0).findViewById(R.id.rv_image).getVisibility());
        MyNoteEditActivity edit = openFirstNote(notes);
        RecyclerView images = edit.findViewById(R.id.rv_image);
        PopupWindow board = drawDoodle(edit);
        press(board.getContentView().findViewById(R.id.tv_complete));
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        assertEquals("one image and the add cell", 2, images.getAdapter().getItemCount());
        press(edit.findViewById(R.id.iv_save_1));
        waitFor(() -> Screen.texts(edit).contains("保存成功"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        press(edit.findViewById(R.id.sbtn_back));

        notesController.pause().resume();
        waitFor(() -> row(notes, 0).findViewById(R.id.rv_image).getVisibility() == View.VISIBLE);
        Screen.show(notes, "doodle_listed");
        assertEquals(View.VISIBLE, row(notes, 0).findViewById(R.id.rv_image).getVisibility());
        assertEquals(1, ((RecyclerView) row(notes, 0).findViewById(R.id.rv_image)).getAdapter().getItemCount());
    }

    /** Images: when the object storage refuses a doodle, the upload dialog closes with the reason and no image is added. */
    @Test
    public void failedDoodleUploadClosesTheUploadDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyNoteEditActivity edit = openFirstNote(openNotes().get());
        RecyclerView images = edit.findViewById(R.id.rv_image);
        PopupWindow board = drawDoodle(edit);
        String tmp = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", File.createTempFile("storage", "").getPath()); // the storage stand-in cannot write there
        try {
            press(board.getContentView().findViewById(R.id.tv_complete));
            waitFor(() -> toastText() != null && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
        assertTrue("no reason shown", toastText() != null);
        assertFalse("still uploading", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("only the add cell", 1, images.getAdapter().getItemCount());
    }

    /** Images: when the other object storage (OSS) refuses a doodle, the upload dialog closes with the reason. */
    @Test
    public void failedOssUploadShowsTheReason() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PopupWindow board = drawDoodle(openFirstNote(openNotes().get()));
        String tmp = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", File.createTempFile("storage", "").getPath()); // the storage stand-in cannot write there
        UserInfoBean.OBSFlag = 2;
        ShadowToast.reset();
        try {
            press(board.getContentView().findViewById(R.id.tv_complete));
            waitFor(() -> toastText() != null && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
            UserInfoBean.OBSFlag = 1;
        }
        assertTrue("no reason shown", toastText() != null);
        assertFalse("still uploading", ShadowDialog.getLatestDialog().isShowing());
    }

    /** Images: without object storage the doodle goes to the upload endpoint; one that answers no image (the stand-in serves none) closes the upload dialog with the failure. */
    @Test
    public void failedEndpointUploadClosesTheUploadDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyNoteEditActivity edit = openFirstNote(openNotes().get());
        RecyclerView images = edit.findViewById(R.id.rv_image);
        PopupWindow board = drawDoodle(edit);
        UserInfoBean.IsOBS = false;
        try {
            press(board.getContentView().findViewById(R.id.tv_complete));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UserInfoBean.IsOBS = true;
        }
        assertFalse("still uploading", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片上传失败", toastText());
        assertEquals("only the add cell", 1, images.getAdapter().getItemCount());
    }

    /** Images: a doodle added to a note without images and deleted again is not saved with the note. */
    @Test
    public void deletedDoodleIsNotSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MyNoteActivity> notesController = openNotes();
        MyNoteActivity notes = notesController.get();
        MyNoteEditActivity edit = openFirstNote(notes);
        RecyclerView images = edit.findViewById(R.id.rv_image);
        press(drawDoodle(edit).getContentView().findViewById(R.id.tv_complete));
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        PersonalFragmentTest.layOut(edit.getWindow().getDecorView());
        press(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        ((EditText) edit.findViewById(R.id.tv_content)).setText("which 引导非限制性定语从句");
        press(edit.findViewById(R.id.iv_save_1));
        waitFor(() -> Screen.texts(edit).contains("保存成功"));

        notesController.pause().resume();
        waitFor(() -> text(row(notes, 0), R.id.tv_content).equals("which 引导非限制性定语从句"));
        assertEquals(View.GONE, row(notes, 0).findViewById(R.id.rv_image).getVisibility());
    }

    /** Images: when the compressed doodle can't be written, the upload failure shows and nothing is uploaded. */
    @Test
    public void unwritableDoodleIsNotUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyNoteEditActivity edit = openFirstNote(openNotes().get());
        RecyclerView images = edit.findViewById(R.id.rv_image);
        PopupWindow board = drawDoodle(edit);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "znksfdPic").createNewFile()); // a file where the folder should be
        press(board.getContentView().findViewById(R.id.tv_complete));
        waitFor(() -> toastText() != null);
        assertEquals("图片上传失败", toastText());
        assertEquals("only the add cell", 1, images.getAdapter().getItemCount());
    }

    /** Back on a note whose data hasn't come (the server can't be reached) leaves the editor. */
    @Test
    public void backBeforeTheNoteLoadsLeaves() throws Exception {
        MyNoteActivity notes = openNotes().get();
        press(row(notes, 0));
        BackendStandIn.stop();
        MyNoteEditActivity edit = Robolectric.buildActivity(MyNoteEditActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        waitFor(() -> toastText() != null);
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    /** A save while the server can't be reached closes the saving dialog, so the note can be saved again. */
    @Test
    public void failedSaveClosesTheSavingDialog() throws Exception {
        MyNoteEditActivity edit = openFirstNote(openNotes().get());
        press(edit.findViewById(R.id.iv_edit));
        ((EditText) edit.findViewById(R.id.tv_content)).setText("which 引导非限制性定语从句，that 不可以");
        BackendStandIn.stop();
        press(edit.findViewById(R.id.iv_save_1));
        assertTrue("still saving", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Rules: a confirmed delete takes a note off the list and the server; a search finds the notes holding the words, one with no hit shows the empty page. */
    @Test
    public void deleteAndSearch() throws Exception {
        MyNoteActivity notes = openNotes().get();
        RecyclerView list = notes.findViewById(R.id.rv_my_note);
        press(row(notes, 0).findViewById(R.id.tv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().findViewById(com.zenreren.aikfc.base.R.id.BtnEnsure));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Screen.show(notes, "note_deleted");
        assertEquals("我的笔记(1份)", text(notes.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("现在完成时", text(row(notes, 0), R.id.tv_title));

        EditText search = notes.findViewById(R.id.et_Search);
        search.setText("定语从句");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> notes.findViewById(R.id.iv_nodate).getVisibility() == View.VISIBLE);
        assertEquals("the deleted note is gone from the server", 0, list.getAdapter().getItemCount());
        search.setText("完成时");
        long first = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - first > 1000); // a second search within the same second is dropped
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("现在完成时", text(row(notes, 0), R.id.tv_title));
        assertEquals(View.GONE, notes.findViewById(R.id.iv_nodate).getVisibility());
    }
}

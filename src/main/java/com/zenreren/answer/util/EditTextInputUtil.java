/*
 * Turns off the ways an EditText offers copy, cut and paste: the long click, text selection and
 * both action-mode menus.
 */
package com.zenreren.answer.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Keeps answers typed by hand: no copy, cut or paste in an answer field.
 */
public class EditTextInputUtil {

    public static void disableCopyAndPaste(EditText editText) {
        // A null field is skipped without error.
        if (editText == null) return;
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here stops the menu from being created, so no copy, cut or paste
                // items can appear.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setCustomSelectionActionModeCallback(none);
        // The same callback covers the insertion handle's menu, where paste would otherwise be
        // offered.
        editText.setCustomInsertionActionModeCallback(none);
    }
}

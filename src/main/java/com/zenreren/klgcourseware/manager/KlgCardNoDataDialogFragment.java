/*
 * Dialog fragment whose whole content is the empty-state layout; it adds nothing beyond inflating
 * it.
 */
package com.zenreren.klgcourseware.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenreren.klgcourseware.R;

/**
 * 知识点卡片没有数据时显示的空页面弹窗
 */
public class KlgCardNoDataDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to its
        // dialog itself.
        return inflater.inflate(R.layout.klg_include_viewstub_empty, container, false);
    }
}

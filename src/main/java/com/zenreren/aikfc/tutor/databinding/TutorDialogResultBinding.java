package com.zenreren.aikfc.tutor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Layout binding for tutor_dialog_result: no view ids and no variables, the root only.
 */
public abstract class TutorDialogResultBinding extends ViewDataBinding {
  protected TutorDialogResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Concrete binding for base_error_view with no binding variables. It maps the view tree into the
 * parent's fields and tracks a single dirty flag. Construction marks everything dirty and requests
 * a rebind. executeBindings only clears the flag because there are no expressions to evaluate. The
 * flag is read and written only under the instance lock.
 */
package com.zenreren.aikfc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.R;

public class BaseErrorViewBindingImpl extends BaseErrorViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps view ids to slots in the bindings array: slot 0 is the root, tv_error_msg is 1 and
    // tv_click_retry is 2.
    sViewsWithIds.put(R.id.tv_error_msg, 1);
    sViewsWithIds.put(R.id.tv_click_retry, 2);
  }

  private long mDirtyFlags = -1;

  public BaseErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots cover the root plus the two views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BaseErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order matters here: slot 2 goes to tvClickRetry and slot 1 to tvErrorMsg, matching
    // the id map above.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Resets the container's tag before setRootTag stores this binding on the root view.
    this.llViewEmpty.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables, and any non-zero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always reports success even though nothing is stored, since the layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

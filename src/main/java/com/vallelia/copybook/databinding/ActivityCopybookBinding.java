/*
 * Typed view holder for another layout, built the same way: inflate creates the tree, and bind
 * resolves each child by id, returning the binding or throwing on the first missing child. Two
 * children are included layouts, so their own bindings, TitleBarBinding and ViewBottomFuncBinding,
 * are built from the found views before the outer binding is constructed.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class ActivityCopybookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ViewBottomFuncBinding func;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Parameter order differs from field order: titleBar comes second here, matching the call in
   * bind.
   */
  public ActivityCopybookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull FrameLayout content,
      @NonNull ViewBottomFuncBinding func, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.content = content;
    this.func = func;
    this.progress = progress;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopybookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131427358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopybookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id set to
    // the failed lookup.
    missingId: {
      id = 2131230955;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // Uses an id constant from the imported Material R class instead of a literal; the lookup
      // and the failure handling are the same.
      id = R.id.layout;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131230988;
      // Kept as a plain View since only ViewBottomFuncBinding.bind needs it; the field holds the
      // nested binding.
      View func = ViewBindings.findChildViewById(rootView, id);
      if (func == null) {
        break missingId;
      }
      ViewBottomFuncBinding binding_func = ViewBottomFuncBinding.bind(func);

      id = 2131231002;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131231134;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException
      // replaces the missing-view error.
      return new ActivityCopybookBinding((ConstraintLayout) rootView, binding_titleBar, content,
          binding_func, progress, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

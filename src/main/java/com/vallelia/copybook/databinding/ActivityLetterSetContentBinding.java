/*
 * Typed view holder for a layout with a scroll view, a name list, two images and a title bar.
 * inflate builds the view tree and passes its root to bind, which finds each child by id in a
 * fixed order and wraps the title bar child in a TitleBarBinding. A missing child ends bind with a
 * NullPointerException naming its resource, so a returned binding always has every field set.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class ActivityLetterSetContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonBottom;

  @NonNull
  public final AppCompatImageView ivEnter;

  @NonNull
  public final AppCompatImageView ivMan;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final RecyclerView rvName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameNote;

  @NonNull
  public final TextView tvNum;

  /**
   * Assigns the fields directly with no lookups; the arguments follow the field declaration order
   * after rootView.
   */
  public ActivityLetterSetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBottom, @NonNull AppCompatImageView ivEnter,
      @NonNull AppCompatImageView ivMan, @NonNull FrameLayout layout,
      @NonNull RecyclerView rvName, @NonNull NestedScrollView scrollView,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvName, @NonNull TextView tvNameNote,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.buttonBottom = buttonBottom;
    this.ivEnter = ivEnter;
    this.ivMan = ivMan;
    this.layout = layout;
    this.rvName = rvName;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvNameNote = tvNameNote;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens here only on request;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(2131427360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterSetContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A break out of this label skips the return and goes to the throw, leaving id at the value
    // that failed.
    missingId: {
      id = 2131230900;
      TextView buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = 2131230971;
      AppCompatImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = 2131230972;
      AppCompatImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = 2131230989;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131231124;
      RecyclerView rvName = ViewBindings.findChildViewById(rootView, id);
      if (rvName == null) {
        break missingId;
      }

      // This id comes from the imported Material R class rather than a literal, and is handled
      // like the other lookups.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231249;
      // Found as a plain View and passed to TitleBarBinding.bind; the field stores the resulting
      // nested binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = 2131231273;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131231275;
      TextView tvNameNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNote == null) {
        break missingId;
      }

      id = 2131231279;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131231312;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast throws a
      // ClassCastException if the root is of another type.
      return new ActivityLetterSetContentBinding((ConstraintLayout) rootView, buttonBottom, ivEnter,
          ivMan, layout, rvName, scrollView, binding_titleBar, tvName, tvNameNote, tvNum);
    }
    // The package:type/entry resource name makes the exception message readable; it is computed
    // only when a child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

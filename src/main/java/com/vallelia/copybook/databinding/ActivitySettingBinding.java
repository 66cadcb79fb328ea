/*
 * Typed view holder for a layout with a title bar, two text views and a divider. bind looks up
 * each child by id in order, wraps the title bar in a TitleBarBinding and builds the instance, or
 * throws a NullPointerException naming the first missing child; inflate feeds it a freshly
 * inflated root.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Kept as a plain View, so any view type at that id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvFeedbackText;

  /**
   * Stores the arguments directly, with no lookups or checks.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View divider, @NonNull TitleBarBinding titleBar, @NonNull TextView tvCache,
      @NonNull TextView tvFeedbackText) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.titleBar = titleBar;
    this.tvCache = tvCache;
    this.tvFeedbackText = tvFeedbackText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true then adds the root to parent, which must be
    // non-null.
    View root = inflater.inflate(2131427363, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this label skips the return and goes to the throw, with id at the failed
    // lookup.
    missingId: {
      id = 2131230945;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131230986;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131230987;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131231249;
      // A plain View here; TitleBarBinding.bind builds the nested binding stored in the field.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = 2131231266;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = 2131231284;
      TextView tvFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws a ClassCastException if the root is another type.
      return new ActivitySettingBinding((ConstraintLayout) rootView, back, divider, binding_titleBar,
          tvCache, tvFeedbackText);
    }
    // getResourceName makes the message show the resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

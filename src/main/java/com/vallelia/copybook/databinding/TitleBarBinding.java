/*
 * Binding for title_bar. It is used on its own through inflate, or for an included bar through
 * bind, which resolves back_button, right_button and title_text and requires a ConstraintLayout
 * root.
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

import com.vallelia.copybook.R;

/**
 * Holds the views of the title bar; bind also takes the root of an include of title_bar.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  /**
   * Required like the other two children, so a title_bar layout without right_button cannot be
   * bound at all.
   */
  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
      @NonNull TextView rightButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. addView below attaches the root if asked, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // ActivityStrokesSetContentBinding calls this with the include's root, so the same three
    // lookups run for both uses.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      // Searched under rootView only, so a title_text elsewhere on the screen is not picked up.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new TitleBarBinding((ConstraintLayout) rootView, backButton, rightButton, titleText);
    }
    // For example, a missing right_button yields a message ending in id/right_button, after
    // back_button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for a layout with seven image views and a text view. inflate builds the tree
 * and hands the root to bind, which finds each child by id and stops at the first absent one with
 * a NullPointerException that names it. The returned binding gives callers the root through
 * getRoot and each kept child through a final field.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottomBar1;

  @NonNull
  public final AppCompatImageView ivBottomBar2;

  @NonNull
  public final AppCompatImageView ivBottomBar3;

  @NonNull
  public final AppCompatImageView ivBottomBar4;

  @NonNull
  public final AppCompatImageView ivBottomBar5;

  @NonNull
  public final AppCompatImageView ivBottomBar6;

  @NonNull
  public final AppCompatImageView ivBottomBar7;

  @NonNull
  public final TextView tvMain;

  /**
   * Direct constructor; unlike bind, it performs no lookup or null check on its arguments.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBottomBar1, @NonNull AppCompatImageView ivBottomBar2,
      @NonNull AppCompatImageView ivBottomBar3, @NonNull AppCompatImageView ivBottomBar4,
      @NonNull AppCompatImageView ivBottomBar5, @NonNull AppCompatImageView ivBottomBar6,
      @NonNull AppCompatImageView ivBottomBar7, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.ivBottomBar1 = ivBottomBar1;
    this.ivBottomBar2 = ivBottomBar2;
    this.ivBottomBar3 = ivBottomBar3;
    this.ivBottomBar4 = ivBottomBar4;
    this.ivBottomBar5 = ivBottomBar5;
    this.ivBottomBar6 = ivBottomBar6;
    this.ivBottomBar7 = ivBottomBar7;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root that bind cast to ConstraintLayout, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only on request; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(2131427361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root remains added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this labeled block and reaches the throw below; id still holds the id
    // whose lookup returned null.
    missingId: {
      // Ids are tried in ascending numeric order, and the first null result decides which name the
      // exception carries.
      id = 2131230969;
      AppCompatImageView ivBottomBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar1 == null) {
        break missingId;
      }

      id = 2131230970;
      AppCompatImageView ivBottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar2 == null) {
        break missingId;
      }

      id = 2131230973;
      AppCompatImageView ivBottomBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar3 == null) {
        break missingId;
      }

      id = 2131230974;
      AppCompatImageView ivBottomBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar4 == null) {
        break missingId;
      }

      id = 2131230975;
      AppCompatImageView ivBottomBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar5 == null) {
        break missingId;
      }

      id = 2131230979;
      AppCompatImageView ivBottomBar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar6 == null) {
        break missingId;
      }

      id = 2131230980;
      AppCompatImageView ivBottomBar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar7 == null) {
        break missingId;
      }

      id = 2131231233;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = 2131231267;
      TextView tvBottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBar2 == null) {
        break missingId;
      }

      id = 2131231277;
      TextView tvBottomBar3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBar3 == null) {
        break missingId;
      }

      id = 2131231291;
      TextView tvBottomBar5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBar5 == null) {
        break missingId;
      }

      id = 2131231307;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivBottomBar1, ivBottomBar2,
          ivBottomBar3, ivBottomBar4, ivBottomBar5, ivBottomBar6, ivBottomBar7, tvMain);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for one inflated layout. inflate builds the view tree and hands the root to
 * bind, which finds each required child by resource id, wraps the title bar child in its own
 * TitleBarBinding, and returns an instance whose final fields point at those views. If any
 * required child is absent, bind throws a NullPointerException naming that child's resource, so no
 * partly filled binding is ever returned. Callers use getRoot for the whole tree and the public
 * fields to reach children directly.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChineseSetContentActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatSeekBar sbSize;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * Holds the nested binding built from the title bar child, not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvExampleInput;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumNote;

  @NonNull
  public final TextView tvNumNote2;

  /**
   * Stores the given views with no lookups or null checks, so bind is the path that guarantees
   * every child was found.
   */
  public ActivityChineseSetContentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull RecyclerView rvList,
      @NonNull AppCompatSeekBar sbSize, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvExampleInput, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvNumNote, @NonNull TextView tvNumNote2) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.rvList = rvList;
    this.sbSize = sbSize;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.titleBar = titleBar;
    this.tvExampleInput = tvExampleInput;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumNote = tvNumNote;
    this.tvNumNote2 = tvNumNote2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChineseSetContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseSetContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent still supplies layout params, and attaching
    // happens below only on request. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(2131427357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChineseSetContentActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every break jumps past the return to the throw below, and id still holds the id whose lookup
    // just returned null.
    missingId: {
      id = 2131230900;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = 2131231124;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = 2131231170;
      AppCompatSeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = 2131231233;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = 2131231234;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = 2131231249;
      // Looked up as a plain View because it is only handed to TitleBarBinding.bind, which builds
      // the nested binding from it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = 2131231273;
      TextView tvExampleInput = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleInput == null) {
        break missingId;
      }

      id = 2131231275;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131231276;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131231279;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131231280;
      TextView tvNumNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNumNote == null) {
        break missingId;
      }

      id = 2131231281;
      TextView tvNumNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumNote2 == null) {
        break missingId;
      }

      id = 2131231282;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131231312;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the root itself to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new ActivityChineseSetContentActivityBinding((ConstraintLayout) rootView, etInput,
          rvList, sbSize, tvDelete, tvEdit, binding_titleBar, tvExampleInput, tvName, tvNum, tvNumNote,
          tvNumNote2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

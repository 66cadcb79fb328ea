/*
 * Binding for activity_strokes_set_content. inflate builds the layout, and bind finds seven
 * required children in a fixed order and wraps the included title bar in its own binding. The
 * constructor stores the results.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.copybook.R;

/**
 * Holds the views of the strokes set-content screen; titleBar is the nested title bar binding.
 */
public final class ActivityStrokesSetContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvStrokes;

  /**
   * Not a view but a TitleBarBinding, so the bar's own children are reached through it, as in
   * titleBar.backButton.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  /**
   * Parameters come in the fields' alphabetical order. A positional call must therefore pass
   * confirm, etContent, rvStrokes, titleBar, tvClear, tvCount and tvDelete in that order.
   */
  public ActivityStrokesSetContentBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull EditText etContent, @NonNull RecyclerView rvStrokes,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvClear, @NonNull TextView tvCount,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.etContent = etContent;
    this.rvStrokes = rvStrokes;
    this.titleBar = titleBar;
    this.tvClear = tvClear;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrokesSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form always inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrokesSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. That root is added by hand
    // only when attachToParent is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_strokes_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrokesSetContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every failed lookup leaves this labelled block with id naming the missing child, so only one
    // error path is needed.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_strokes;
      RecyclerView rvStrokes = ViewBindings.findChildViewById(rootView, id);
      if (rvStrokes == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because the include's id, title_bar, replaces the id of the
      // included root. That root is then handed to TitleBarBinding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This call can throw on its own if back_button, right_button or title_text is absent inside
      // the bar, before tv_clear is even checked.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStrokesSetContentBinding((LinearLayout) rootView, confirm, etContent,
          rvStrokes, binding_titleBar, tvClear, tvCount, tvDelete);
    }
    // For a missing tv_count, for example, the first five lookups succeed and the message ends in
    // id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binding for dialog_set_row_column. inflate builds the layout, and bind resolves the close icon,
 * four add and reduce icons and two texts in a fixed order. The constructor keeps them beside the
 * ConstraintLayout root.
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

import com.vallelia.copybook.R;

/**
 * Holds the views of the rows/columns bottom sheet.
 */
public final class DialogSetRowColumnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must declare these views as that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivColumnAdd;

  @NonNull
  public final AppCompatImageView ivColumnReduce;

  @NonNull
  public final AppCompatImageView ivRowAdd;

  @NonNull
  public final AppCompatImageView ivRowReduce;

  /**
   * Plain TextViews; this binding sets no text on them.
   */
  @NonNull
  public final TextView tvColumn;

  @NonNull
  public final TextView tvRow;

  /**
   * Parameter order is alphabetical by field name: ivClose, ivColumnAdd, ivColumnReduce, ivRowAdd,
   * ivRowReduce, tvColumn, tvRow.
   */
  public DialogSetRowColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivColumnAdd,
      @NonNull AppCompatImageView ivColumnReduce, @NonNull AppCompatImageView ivRowAdd,
      @NonNull AppCompatImageView ivRowReduce, @NonNull TextView tvColumn,
      @NonNull TextView tvRow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivColumnAdd = ivColumnAdd;
    this.ivColumnReduce = ivColumnReduce;
    this.ivRowAdd = ivRowAdd;
    this.ivRowReduce = ivRowReduce;
    this.tvColumn = tvColumn;
    this.tvRow = tvRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRowColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout width and height from the XML are not applied
    // until it gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRowColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // BaseBottomSheetDialog reaches this overload by reflection, with the container and false, so
    // its signature must not change.
    View root = inflater.inflate(R.layout.dialog_set_row_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRowColumnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // All seven lookups share this block. A null result breaks out with id set to the view that
    // was not found.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_column_add;
      AppCompatImageView ivColumnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnAdd == null) {
        break missingId;
      }

      id = R.id.iv_column_reduce;
      AppCompatImageView ivColumnReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivColumnReduce == null) {
        break missingId;
      }

      id = R.id.iv_row_add;
      AppCompatImageView ivRowAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRowAdd == null) {
        break missingId;
      }

      id = R.id.iv_row_reduce;
      AppCompatImageView ivRowReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivRowReduce == null) {
        break missingId;
      }

      id = R.id.tv_column;
      TextView tvColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn == null) {
        break missingId;
      }

      // For example, if only tv_row is missing, six lookups pass, id ends as R.id.tv_row, and the
      // message names that id.
      id = R.id.tv_row;
      TextView tvRow = ViewBindings.findChildViewById(rootView, id);
      if (tvRow == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSetRowColumnBinding((ConstraintLayout) rootView, ivClose, ivColumnAdd,
          ivColumnReduce, ivRowAdd, ivRowReduce, tvColumn, tvRow);
    }
    // Reports the absence as a NullPointerException, so a layout edit that drops or renames one of
    // these ids fails at bind time instead of later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

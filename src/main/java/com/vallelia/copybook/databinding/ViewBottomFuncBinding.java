/*
 * Binding for view_bottom_func. inflate builds a LinearLayout bar, bind resolves its label and
 * three function texts, and the constructor stores them with the root.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.copybook.R;

/**
 * Holds the four actions of the copybook bottom bar: content, rows/columns, print, save PDF.
 */
public final class ViewBottomFuncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * funcLabel is found first, and the three numbered texts follow in alphabetical order: one,
   * three, two.
   */
  @NonNull
  public final TextView funcLabel;

  @NonNull
  public final TextView funcOne;

  @NonNull
  public final TextView funcThree;

  @NonNull
  public final TextView funcTwo;

  /**
   * Parameters follow the same alphabetical order, with funcThree before funcTwo. A positional
   * call that swaps them still compiles, because both are TextViews, but binds the wrong views.
   */
  public ViewBottomFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView funcLabel,
      @NonNull TextView funcOne, @NonNull TextView funcThree, @NonNull TextView funcTwo) {
    this.rootView = rootView;
    this.funcLabel = funcLabel;
    this.funcOne = funcOne;
    this.funcThree = funcThree;
    this.funcTwo = funcTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached even when attachToParent is true, then adds the root itself;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomFuncBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Lookups go func_label, func_one, func_three, func_two. The first null result ends the block,
    // with id on that view.
    missingId: {
      id = R.id.func_label;
      TextView funcLabel = ViewBindings.findChildViewById(rootView, id);
      if (funcLabel == null) {
        break missingId;
      }

      id = R.id.func_one;
      TextView funcOne = ViewBindings.findChildViewById(rootView, id);
      if (funcOne == null) {
        break missingId;
      }

      id = R.id.func_three;
      TextView funcThree = ViewBindings.findChildViewById(rootView, id);
      if (funcThree == null) {
        break missingId;
      }

      id = R.id.func_two;
      // If only func_two is missing, three lookups succeed first and the error names func_two.
      TextView funcTwo = ViewBindings.findChildViewById(rootView, id);
      if (funcTwo == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewBottomFuncBinding((LinearLayout) rootView, funcLabel, funcOne, funcThree,
          funcTwo);
    }
    // Converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

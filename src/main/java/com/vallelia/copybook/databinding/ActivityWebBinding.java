/*
 * Binding for activity_web. inflate creates the layout, bind resolves back_button, title_text and
 * web_view in that order, and the instance keeps those three views plus the root.
 */
package com.vallelia.copybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.copybook.R;

/**
 * Holds the views of the web page screen.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares its id name with TitleBarBinding.backButton, but here it is found directly under this
   * layout's root.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Receives views that bind has already resolved and checks nothing itself.
   */
  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation; attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Lookups run back_button, title_text, then web_view. The first one that returns null ends the
    // block, with id still pointing at it.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The generic result is cast to WebView on assignment, so a view of another class under
      // web_view fails here with ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, backButton, titleText, webView);
    }
    // Turns the numeric id into its resource name, so the error reads as text rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

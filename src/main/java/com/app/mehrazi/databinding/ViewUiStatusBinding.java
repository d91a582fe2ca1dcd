/*
 * Binds the view_ui_status layout, whose root is a NestedScrollView holding a FrameLayout, a
 * LinearLayout, a CustomProgressView and two TextViews, each exposed as a final field. inflate
 * creates the view tree and passes its root to bind, which looks the five views up by ID in
 * declaration order. If any lookup returns null, bind stops at that view and throws with its
 * resource name, so a returned binding always has all five fields set.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.CustomProgressView;

public final class ViewUiStatusBinding implements ViewBinding {
  /**
   * Kept as the concrete NestedScrollView type so that getRoot can return it without a cast at the
   * call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout vusFrameRefresh;

  @NonNull
  public final LinearLayout vusLinearEmpty;

  @NonNull
  public final CustomProgressView vusProgressBar;

  @NonNull
  public final TextView vusTxtText;

  @NonNull
  public final TextView vusTxtTitle;

  private ViewUiStatusBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout vusFrameRefresh, @NonNull LinearLayout vusLinearEmpty,
      @NonNull CustomProgressView vusProgressBar, @NonNull TextView vusTxtText,
      @NonNull TextView vusTxtTitle) {
    this.rootView = rootView;
    this.vusFrameRefresh = vusFrameRefresh;
    this.vusLinearEmpty = vusLinearEmpty;
    this.vusProgressBar = vusProgressBar;
    this.vusTxtText = vusTxtText;
    this.vusTxtTitle = vusTxtTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ui_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order vusFrameRefresh, vusLinearEmpty, vusProgressBar, vusTxtText,
    // vusTxtTitle; the first that returns null breaks out with its ID still in id.
    missingId: {
      id = R.id.vusFrameRefresh;
      FrameLayout vusFrameRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vusFrameRefresh == null) {
        break missingId;
      }

      id = R.id.vusLinearEmpty;
      LinearLayout vusLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vusLinearEmpty == null) {
        break missingId;
      }

      id = R.id.vusProgressBar;
      CustomProgressView vusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vusProgressBar == null) {
        break missingId;
      }

      id = R.id.vusTxtText;
      TextView vusTxtText = ViewBindings.findChildViewById(rootView, id);
      if (vusTxtText == null) {
        break missingId;
      }

      id = R.id.vusTxtTitle;
      TextView vusTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vusTxtTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new ViewUiStatusBinding((NestedScrollView) rootView, vusFrameRefresh, vusLinearEmpty,
          vusProgressBar, vusTxtText, vusTxtTitle);
    }
    // getResourceName turns the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

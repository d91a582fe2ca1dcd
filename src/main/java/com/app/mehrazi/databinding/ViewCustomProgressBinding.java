/*
 * Binds view_custom_progress, a layout made of a single SpinKitView that is both the root and the
 * only exposed view. Because no child is looked up, bind cannot fail on a missing ID and only
 * rejects a null root.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mehrazi.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ViewCustomProgressBinding implements ViewBinding {
  @NonNull
  private final SpinKitView rootView;

  /**
   * Refers to the same SpinKitView as getRoot.
   */
  @NonNull
  public final SpinKitView vcpProgressBar;

  private ViewCustomProgressBinding(@NonNull SpinKitView rootView,
      @NonNull SpinKitView vcpProgressBar) {
    this.rootView = rootView;
    this.vcpProgressBar = vcpProgressBar;
  }

  @Override
  @NonNull
  public SpinKitView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomProgressBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would otherwise fail, so a null root is rejected by this
    // check. A non-null root that is not a SpinKitView fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SpinKitView vcpProgressBar = (SpinKitView) rootView;

    return new ViewCustomProgressBinding((SpinKitView) rootView, vcpProgressBar);
  }
}

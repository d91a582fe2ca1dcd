/*
 * Wraps the item_studying layout, a LinearLayout root with title, price and delete TextViews, and
 * exposes them as typed fields. inflate creates the views and hands the root to bind. bind
 * searches for the three text views by id and throws NullPointerException naming the first one it
 * cannot find. A binding that is returned therefore has no null fields.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.item_studying. */
public final class ItemStudyingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private ItemStudyingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearParent,
      @NonNull TextView txtDelete, @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.linearParent = linearParent;
    this.txtDelete = txtDelete;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added explicitly. attachToParent set to true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_studying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // linearParent is the root view itself, not a child found by id, so linearParent and
      // getRoot() return the same object. A root that is not a LinearLayout fails here with
      // ClassCastException, before any lookup runs.
      LinearLayout linearParent = (LinearLayout) rootView;

      // Lookups run in field order and id tracks the current one. If both txtPrice and txtTitle
      // are absent, the error names txtPrice, because the search stops at the first miss.
      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemStudyingBinding((LinearLayout) rootView, linearParent, txtDelete, txtPrice,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

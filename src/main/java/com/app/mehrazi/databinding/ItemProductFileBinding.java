/*
 * Binds the item_product_file layout, a root FrameLayout with a click frame and description, title
 * and type texts. Either inflate overload inflates the layout and calls bind. bind finds the four
 * children by id in order and builds the holder, or throws naming the first missing child.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.item_product_file. */
public final class ItemProductFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id, separate from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout frameClick;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  private ItemProductFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameClick,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.frameClick = frameClick;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // on the next lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If frameClick is absent, id still holds R.id.frameClick on exit, and none of the three text
    // views are searched.
    missingId: {
      id = R.id.frameClick;
      FrameLayout frameClick = ViewBindings.findChildViewById(rootView, id);
      if (frameClick == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a wrong root type
      // with missing children reports the missing child first.
      return new ItemProductFileBinding((FrameLayout) rootView, frameClick, txtDesc, txtTitle,
          txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

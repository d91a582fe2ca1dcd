/*
 * Binds the item_product layout: a root FrameLayout containing a click frame, a cover image and
 * texts for price, purchase state and title. The inflate overloads create the views, and bind
 * resolves the five children by id in a fixed order. It returns an immutable holder, or throws on
 * the first child not found.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.item_product. */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameClick;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPurchased;

  @NonNull
  public final TextView txtTitle;

  private ItemProductBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameClick,
      @NonNull ImageView imgCover, @NonNull TextView txtPrice, @NonNull TextView txtPurchased,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frameClick = frameClick;
    this.imgCover = imgCover;
    this.txtPrice = txtPrice;
    this.txtPurchased = txtPurchased;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById returns null for an id not found under rootView, and each null breaks out
    // of this labeled block before the constructor runs.
    missingId: {
      id = R.id.frameClick;
      FrameLayout frameClick = ViewBindings.findChildViewById(rootView, id);
      if (frameClick == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The id is set before each search, so a failure here leaves R.id.txtPurchased in id for the
      // error message.
      id = R.id.txtPurchased;
      TextView txtPurchased = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchased == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemProductBinding((FrameLayout) rootView, frameClick, imgCover, txtPrice,
          txtPurchased, txtTitle);
    }
    // The message is the fixed prefix followed by the full resource name of the failed id. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

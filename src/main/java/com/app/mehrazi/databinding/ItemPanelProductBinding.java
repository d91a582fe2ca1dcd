/*
 * Binds the item_panel_product layout, a root LinearLayout, also exposed as linearParent, holding
 * a cover image, a more image and texts for category, price, status and title. bind looks up six
 * children by id in order, reuses the root for linearParent, and returns the holder. Any child not
 * found ends binding with an exception that names it.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.item_panel_product. */
public final class ItemPanelProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMore;

  /**
   * Holds the root itself, the same instance returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  private ItemPanelProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgMore, @NonNull LinearLayout linearParent, @NonNull TextView txtCategory,
      @NonNull TextView txtPrice, @NonNull TextView txtStatus, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgMore = imgMore;
    this.linearParent = linearParent;
    this.txtCategory = txtCategory;
    this.txtPrice = txtPrice;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params suited to the parent,
    // while attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_panel_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      // No search happens here; the root is reused. The id variable still holds R.id.imgMore, and
      // the next step replaces it before any further failure can occur.
      LinearLayout linearParent = (LinearLayout) rootView;

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // linearParent and the first argument are the same LinearLayout, cast twice. A root of
      // another type would already have failed at the earlier cast with ClassCastException.
      return new ItemPanelProductBinding((LinearLayout) rootView, imgCover, imgMore, linearParent,
          txtCategory, txtPrice, txtStatus, txtTitle);
    }
    // For example, if only txtStatus is missing, id holds R.id.txtStatus here and txtTitle has not
    // been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_deposit_request layout, a root LinearLayout holding a tracking-code row and texts
 * for amount, creation time, status and tracking code. The layout is inflated first. Then each of
 * the five children is looked up by id in declaration order, and the holder is created only when
 * all five are found.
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

/** View binding for R.layout.item_deposit_request. */
public final class ItemDepositRequestBinding implements ViewBinding {
  /**
   * The root's concrete type is LinearLayout, so getRoot returns that type rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child distinct from the root, found by id like the text views.
   */
  @NonNull
  public final LinearLayout linearTrackingCode;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCreatedAt;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTrackingCode;

  private ItemDepositRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearTrackingCode, @NonNull TextView txtAmount,
      @NonNull TextView txtCreatedAt, @NonNull TextView txtStatus,
      @NonNull TextView txtTrackingCode) {
    this.rootView = rootView;
    this.linearTrackingCode = linearTrackingCode;
    this.txtAmount = txtAmount;
    this.txtCreatedAt = txtCreatedAt;
    this.txtStatus = txtStatus;
    this.txtTrackingCode = txtTrackingCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; passing parent still lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.item_deposit_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in sequence, and the first null among them ends the block. Later ids are
    // never searched, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.linearTrackingCode;
      LinearLayout linearTrackingCode = ViewBindings.findChildViewById(rootView, id);
      if (linearTrackingCode == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCreatedAt;
      TextView txtCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedAt == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTrackingCode;
      TextView txtTrackingCode = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a view of another type fails with
      // ClassCastException after all lookups succeed.
      return new ItemDepositRequestBinding((LinearLayout) rootView, linearTrackingCode, txtAmount,
          txtCreatedAt, txtStatus, txtTrackingCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

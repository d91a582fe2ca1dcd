/*
 * Wraps the sheet_buy layout, a LinearLayout with an off-code EditText and TextViews for continue,
 * price and title. Each inflate overload creates the views and passes the root to bind. bind
 * resolves the four children by id in order. On the first missing one, bind throws
 * NullPointerException carrying that view's resource name, so callers never receive a partly
 * filled binding.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.sheet_buy. */
public final class SheetBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtOffCode;

  @NonNull
  public final TextView txtContinue;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private SheetBuyBinding(@NonNull LinearLayout rootView, @NonNull EditText edtOffCode,
      @NonNull TextView txtContinue, @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtOffCode = edtOffCode;
    this.txtContinue = txtContinue;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added to parent only when attachToParent is true. In
    // that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.sheet_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, and break skips to the throw with that id. For
    // example, if edtOffCode and txtContinue exist but txtPrice does not, the message names
    // txtPrice and txtTitle is not checked.
    missingId: {
      id = R.id.edtOffCode;
      EditText edtOffCode = ViewBindings.findChildViewById(rootView, id);
      if (edtOffCode == null) {
        break missingId;
      }

      id = R.id.txtContinue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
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

      // The root is cast to LinearLayout; a different root type throws ClassCastException after
      // all four lookups succeed.
      return new SheetBuyBinding((LinearLayout) rootView, edtOffCode, txtContinue, txtPrice,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

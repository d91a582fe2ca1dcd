/*
 * Binds the sheet_otp layout, a LinearLayout root holding an EditText, a CustomProgressView and a
 * TextView, each exposed as a final non-null field. inflate inflates the layout and passes the
 * root to bind, which looks the three views up by ID and throws with the name of the first one
 * that is absent.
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
import com.app.mehrazi.ui.custom_view.CustomProgressView;

public final class SheetOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final CustomProgressView progressConfirm;

  @NonNull
  public final TextView txtConfirm;

  private SheetOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCode,
      @NonNull CustomProgressView progressConfirm, @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.progressConfirm = progressConfirm;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order edtCode, progressConfirm, txtConfirm; id is set before each one, so
    // breaking out reports the view whose lookup failed.
    missingId: {
      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.progressConfirm;
      CustomProgressView progressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (progressConfirm == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      return new SheetOtpBinding((LinearLayout) rootView, edtCode, progressConfirm, txtConfirm);
    }
    // Reachable only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of a form layout into one object with final, public fields: EditTexts for
 * mobile, password and confirmation, a CustomProgressView and two TextViews, all under a
 * LinearLayout root. Instances come from inflate, which builds the tree and delegates to bind, or
 * from bind on an existing tree. bind looks up the six required ids in a fixed order and throws
 * NullPointerException naming the first one absent, so any returned binding has every field set.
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

/** View binding for R.layout.activity_forgot_password. */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPasswordConfirm;

  @NonNull
  public final CustomProgressView progressSubmit;

  @NonNull
  public final TextView txtRegister;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private and assignment-only; bind is the sole caller, and it calls this only after all six
   * lookups succeed.
   */
  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText edtMobile,
      @NonNull EditText edtPassword, @NonNull EditText edtPasswordConfirm,
      @NonNull CustomProgressView progressSubmit, @NonNull TextView txtRegister,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.edtPasswordConfirm = edtPasswordConfirm;
    this.progressSubmit = progressSubmit;
    this.txtRegister = txtRegister;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only lends layout parameters. addView then attaches when
   * asked, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is saved before each lookup, so breaking out of this block leaves the failing id for
    // the error message. For example, if edtMobile and edtPassword are found but
    // edtPasswordConfirm is not, id holds R.id.edtPasswordConfirm at the break.
    missingId: {
      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPasswordConfirm;
      EditText edtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.progressSubmit;
      CustomProgressView progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.txtRegister;
      TextView txtRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, edtMobile, edtPassword,
          edtPasswordConfirm, progressSubmit, txtRegister, txtSubmit);
    }
    // getResourceName converts the int id into a readable package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

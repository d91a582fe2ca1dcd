/*
 * Collects the views of the login form layout under a LinearLayout root: mobile and password
 * EditTexts, a CustomProgressView and three TextViews. inflate creates the tree and hands it to
 * bind. bind resolves each required id in order and returns a binding only when all six are found;
 * otherwise it throws NullPointerException with the resource name of the first missing id.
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

/** View binding for R.layout.activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final CustomProgressView progressSubmit;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtRegister;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText edtMobile,
      @NonNull EditText edtPassword, @NonNull CustomProgressView progressSubmit,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtRegister,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.progressSubmit = progressSubmit;
    this.txtForgotPassword = txtForgotPassword;
    this.txtRegister = txtRegister;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent layout parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps attaching under this method's control. If attachToParent
   * is true with a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error code below with id still set.
    // For example, with txtForgotPassword absent, the block exits after progressSubmit succeeds
    // and the message names txtForgotPassword.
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

      id = R.id.progressSubmit;
      CustomProgressView progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, edtMobile, edtPassword,
          progressSubmit, txtForgotPassword, txtRegister, txtSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

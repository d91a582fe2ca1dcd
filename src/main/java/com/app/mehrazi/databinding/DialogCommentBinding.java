/*
 * Binds the comment dialog layout, exposing its two buttons, its text input and a
 * CustomProgressView as final fields. The one-argument inflate delegates to the three-argument
 * one, which inflates without attaching, optionally adds the root to the parent, then calls bind.
 * bind resolves the four children in a fixed order and returns only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first one it
 * missed.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.CustomProgressView;

/** View binding for R.layout.dialog_comment. */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final CustomProgressView progressSubmit;

  private DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull EditText edtContent,
      @NonNull CustomProgressView progressSubmit) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.edtContent = edtContent;
    this.progressSubmit = progressSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the dialog layout's root, not the parent, so bind
    // searches the right tree; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    // When the flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btnNegative, btnPositive, edtContent, progressSubmit, and the
    // first null breaks out with id set to that view's id. For example, if only edtContent is
    // absent, the buttons resolve, then the break leaves id as R.id.edtContent, and the thrown
    // message ends in "id/edtContent".
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.progressSubmit;
      CustomProgressView progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails with
      // ClassCastException.
      return new DialogCommentBinding((LinearLayout) rootView, btnNegative, btnPositive, edtContent,
          progressSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

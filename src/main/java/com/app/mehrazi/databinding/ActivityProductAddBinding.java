/*
 * Binds the product entry form layout under a LinearLayout root: three EditTexts, three
 * FrameLayouts, a Spinner, three TextViews, a CustomProgressView and an included toolbar. inflate
 * builds the tree and delegates to bind. bind checks twelve ids in a fixed order and either
 * returns an instance with every field set or throws NullPointerException naming the first id it
 * could not find. The toolbar is the one field stored as a nested binding rather than a view.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.CustomProgressView;

/** View binding for R.layout.activity_product_add. */
public final class ActivityProductAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final FrameLayout frameCategory;

  @NonNull
  public final FrameLayout frameFile;

  @NonNull
  public final FrameLayout frameImage;

  /**
   * A nested binding built from the included toolbar view, not a View itself.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final CustomProgressView progressSubmit;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView txtFile;

  @NonNull
  public final TextView txtImage;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private; bind passes the twelve children in the same order as the fields, after all of them
   * have been found.
   */
  private ActivityProductAddBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDesc,
      @NonNull EditText edtPrice, @NonNull EditText edtTitle, @NonNull FrameLayout frameCategory,
      @NonNull FrameLayout frameFile, @NonNull FrameLayout frameImage,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull CustomProgressView progressSubmit,
      @NonNull Spinner spinnerCategory, @NonNull TextView txtFile, @NonNull TextView txtImage,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.edtDesc = edtDesc;
    this.edtPrice = edtPrice;
    this.edtTitle = edtTitle;
    this.frameCategory = frameCategory;
    this.frameFile = frameFile;
    this.frameImage = frameImage;
    this.layoutToolbar = layoutToolbar;
    this.progressSubmit = progressSubmit;
    this.spinnerCategory = spinnerCategory;
    this.txtFile = txtFile;
    this.txtImage = txtImage;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent just provides layout parameters. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and each one sets id first, so a break reports only the
    // earliest missing view. For example, if both frameFile and txtImage are absent, id is
    // R.id.frameFile at the break and txtImage is never checked.
    missingId: {
      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.frameCategory;
      FrameLayout frameCategory = ViewBindings.findChildViewById(rootView, id);
      if (frameCategory == null) {
        break missingId;
      }

      id = R.id.frameFile;
      FrameLayout frameFile = ViewBindings.findChildViewById(rootView, id);
      if (frameFile == null) {
        break missingId;
      }

      id = R.id.frameImage;
      FrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Found as a plain View because it is the root of an included layout; it is converted to a
      // binding below.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens mid-sequence, after frameImage and before progressSubmit.
      // Whatever LayoutToolbarBinding.bind does therefore runs only when the six earlier lookups
      // have succeeded.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressSubmit;
      CustomProgressView progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.txtFile;
      TextView txtFile = ViewBindings.findChildViewById(rootView, id);
      if (txtFile == null) {
        break missingId;
      }

      id = R.id.txtImage;
      TextView txtImage = ViewBindings.findChildViewById(rootView, id);
      if (txtImage == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout can still throw ClassCastException after every lookup has
      // passed.
      return new ActivityProductAddBinding((LinearLayout) rootView, edtDesc, edtPrice, edtTitle,
          frameCategory, frameFile, frameImage, binding_layoutToolbar, progressSubmit,
          spinnerCategory, txtFile, txtImage, txtSubmit);
    }
    // Turns the int id into a package:id/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

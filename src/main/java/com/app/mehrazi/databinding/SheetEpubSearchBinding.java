/*
 * Wraps the sheet_epub_search layout: a LinearLayout with a search EditText, two ImageViews, a
 * ProgressBar and a count TextView. inflate creates the views and calls bind. bind looks up the
 * five children by id in a fixed order. If any one is missing, bind throws NullPointerException
 * naming the first gap. A returned binding therefore holds a non-null reference to every child.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.sheet_epub_search. */
public final class SheetEpubSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCount;

  private SheetEpubSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView imgBottom, @NonNull ImageView imgTop, @NonNull ProgressBar progressBar,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBottom = imgBottom;
    this.imgTop = imgTop;
    this.progressBar = progressBar;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEpubSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEpubSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually only when asked. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.sheet_epub_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEpubSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so the throw below reports the view that stopped the
    // chain. For example, a missing imgBottom is reported even if imgTop and txtCount are missing
    // too.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so this assignment fixes the expected type as ProgressBar. A
      // view with this id but another type fails with ClassCastException rather than being
      // reported as missing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found; a root of another
      // type throws ClassCastException here.
      return new SheetEpubSearchBinding((LinearLayout) rootView, edtSearch, imgBottom, imgTop,
          progressBar, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reader screen layout: a NestedScrollView, a text view for content and a second text
 * view held in the field progressBar, all under a FrameLayout root. inflate builds the root and
 * passes it to bind, which resolves the three children in order. bind throws a
 * NullPointerException naming the first missing id. The progressBar field is typed TextView, so
 * callers may use only TextView methods on it.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

/** View binding for R.layout.fragment_epub_reader. */
public final class FragmentEpubReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TextView progressBar;

  @NonNull
  public final TextView txtContent;

  private FragmentEpubReaderBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nested,
      @NonNull TextView progressBar, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.nested = nested;
    this.progressBar = progressBar;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpubReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the reader layout's root, the view bind expects, while a
    // non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_epub_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup stops at the first absent view and reports it; if nested is missing, the progressBar
    // and txtContent lookups never run.
    missingId: {
      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The id lookup is typed by the assignment, so if the layout defines this id on a view that
      // is not a TextView, the assignment throws ClassCastException.
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or it throws ClassCastException.
      return new FragmentEpubReaderBinding((FrameLayout) rootView, nested, progressBar, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

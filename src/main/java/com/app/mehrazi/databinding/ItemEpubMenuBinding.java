/*
 * Binds the item_epub_menu layout, whose root is itself a TextView exposed both as the root and as
 * txtTitle. inflate produces the view, and bind wraps it with no id lookups.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mehrazi.R;

/** View binding for R.layout.item_epub_menu. */
public final class ItemEpubMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemEpubMenuBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpubMenuBinding bind(@NonNull View rootView) {
    // bind does no child search, so this explicit check is the only failure path besides the cast.
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtTitle and rootView refer to one TextView; a root of any other type fails here with
    // ClassCastException.
    TextView txtTitle = (TextView) rootView;

    return new ItemEpubMenuBinding((TextView) rootView, txtTitle);
  }
}

/*
 * Wraps the item_font layout, a single TextView that is both the root and txtName. The inflate
 * overloads create it, and bind casts it without searching for children.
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

/** View binding for R.layout.item_font. */
public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtName;

  /**
   * Both arguments are the same instance when built through bind, so setting text on txtName
   * changes the root.
   */
  private ItemFontBinding(@NonNull TextView rootView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    // A null view is rejected here by name, since no lookup follows that would otherwise report
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtName = (TextView) rootView;

    return new ItemFontBinding((TextView) rootView, txtName);
  }
}

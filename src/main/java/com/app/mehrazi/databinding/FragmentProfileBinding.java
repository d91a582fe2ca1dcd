/*
 * Binds the profile screen layout, exposing three DrawerItemView entries and two text views on a
 * LinearLayout root. inflate creates the root and hands it to bind, which resolves the five
 * children in the order they are listed as fields. If one is missing, bind throws a
 * NullPointerException naming the first absent id, and none of the views already found are
 * returned. Because all fields are final and set together in the private constructor, callers can
 * use any field without a null check.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.DrawerItemView;

/** View binding for R.layout.fragment_profile. */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerItemView divFavorites;

  @NonNull
  public final DrawerItemView divLogout;

  @NonNull
  public final DrawerItemView divMyPanel;

  @NonNull
  public final TextView txtProfileMobile;

  @NonNull
  public final TextView txtProfileName;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerItemView divFavorites, @NonNull DrawerItemView divLogout,
      @NonNull DrawerItemView divMyPanel, @NonNull TextView txtProfileMobile,
      @NonNull TextView txtProfileName) {
    this.rootView = rootView;
    this.divFavorites = divFavorites;
    this.divLogout = divLogout;
    this.divMyPanel = divMyPanel;
    this.txtProfileMobile = txtProfileMobile;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the profile layout root rather than the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When the flag is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is divFavorites, divLogout, divMyPanel, txtProfileMobile, txtProfileName.
    // For example, if both text views are absent, the three drawer items resolve, the mobile
    // lookup fails first, and the message ends in "id/txtProfileMobile".
    missingId: {
      id = R.id.divFavorites;
      DrawerItemView divFavorites = ViewBindings.findChildViewById(rootView, id);
      if (divFavorites == null) {
        break missingId;
      }

      id = R.id.divLogout;
      DrawerItemView divLogout = ViewBindings.findChildViewById(rootView, id);
      if (divLogout == null) {
        break missingId;
      }

      id = R.id.divMyPanel;
      DrawerItemView divMyPanel = ViewBindings.findChildViewById(rootView, id);
      if (divMyPanel == null) {
        break missingId;
      }

      id = R.id.txtProfileMobile;
      TextView txtProfileMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileMobile == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout; another root type throws ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, divFavorites, divLogout,
          divMyPanel, txtProfileMobile, txtProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

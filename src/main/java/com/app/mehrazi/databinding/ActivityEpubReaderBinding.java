/*
 * Wraps the views of the reader screen layout, whose root is a DrawerLayout, in one object of
 * typed, final references. Callers get an instance from inflate, which builds the view tree and
 * hands it to bind, or from bind directly on an existing tree. bind looks up each required child
 * by id and either returns a complete instance or throws, so a returned object never holds a null
 * view.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.mehrazi.R;

/** View binding for R.layout.activity_epub_reader. */
public final class ActivityEpubReaderBinding implements ViewBinding {
  /**
   * The top view of the tree; drawer below refers to this same object, since bind fills both from
   * rootView.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout linearToolbar;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityEpubReaderBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull ImageView imgBack, @NonNull ImageView imgMenu, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSetting, @NonNull LinearLayout linearToolbar,
      @NonNull RecyclerView recyclerMenu, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.imgBack = imgBack;
    this.imgMenu = imgMenu;
    this.imgSearch = imgSearch;
    this.imgSetting = imgSetting;
    this.linearToolbar = linearToolbar;
    this.recyclerMenu = recyclerMenu;
    this.viewPager = viewPager;
  }

  /**
   * Returns the DrawerLayout type instead of plain View, so callers can use drawer methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without parent layout
   * parameters.
   */
  @NonNull
  public static ActivityEpubReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters and attaching is done here with addView. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityEpubReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_epub_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpubReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the first view not found. The lookups run in the order listed, and that order decides
    // which id is reported.
    missingId: {
      // The root itself is the drawer, so it is cast rather than looked up. A root of another type
      // fails here with ClassCastException before any lookup runs.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.linearToolbar;
      LinearLayout linearToolbar = ViewBindings.findChildViewById(rootView, id);
      if (linearToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerMenu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityEpubReaderBinding((DrawerLayout) rootView, drawer, imgBack, imgMenu,
          imgSearch, imgSetting, linearToolbar, recyclerMenu, viewPager);
    }
    // Turns the numeric id into its resource name; for example, a missing imgSearch gives a
    // message ending in a package:id/imgSearch string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the product detail screen: 18 required views under a FrameLayout root, found once and kept
 * in final fields. Either inflate path inflates R.layout.activity_detail and ends in bind, which
 * does every lookup and either builds the binding or throws for the first ID it cannot find. No
 * lookup is retried and no view is optional, so a layout that drops any of these IDs can never be
 * bound.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.UiStatusView;

/** View binding for R.layout.activity_detail. */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so the layout must have one at its root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final FrameLayout frameToolbarBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final TextView txtAllComments;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtCommentSubmit;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final UiStatusView uiStatusView;

  private ActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameToolbar,
      @NonNull FrameLayout frameToolbarBack, @NonNull ImageView imgBack,
      @NonNull ImageView imgCover, @NonNull ImageView imgFavorite, @NonNull ImageView imgShare,
      @NonNull LinearLayout linearComment, @NonNull NestedScrollView nestedContent,
      @NonNull RecyclerView recyclerComments, @NonNull RecyclerView recyclerFiles,
      @NonNull TextView txtAllComments, @NonNull TextView txtBuy,
      @NonNull TextView txtCommentSubmit, @NonNull TextView txtDesc, @NonNull TextView txtPrice,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbarTitle,
      @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.frameToolbar = frameToolbar;
    this.frameToolbarBack = frameToolbarBack;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgFavorite = imgFavorite;
    this.imgShare = imgShare;
    this.linearComment = linearComment;
    this.nestedContent = nestedContent;
    this.recyclerComments = recyclerComments;
    this.recyclerFiles = recyclerFiles;
    this.txtAllComments = txtAllComments;
    this.txtBuy = txtBuy;
    this.txtCommentSubmit = txtCommentSubmit;
    this.txtDesc = txtDesc;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
    this.uiStatusView = uiStatusView;
  }

  /**
   * Returns the root as FrameLayout, a narrower type than ViewBinding's View, which the override
   * is allowed to return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's root, not parent;
    // the root is then added by hand.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in ID name order, and each view must be below rootView, since findChildViewById
    // searches only its descendants. A failed lookup breaks out of this labeled block with id
    // still set to the missing view's ID. Example: if txtPrice were missing, the checks through
    // txtDesc pass, id becomes R.id.txtPrice, and the message ends with
    // com.app.mehrazi:id/txtPrice.
    missingId: {
      id = R.id.frameToolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.frameToolbarBack;
      FrameLayout frameToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarBack == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linearComment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      // The result is cast to NestedScrollView, so a view with this ID but another type fails with
      // ClassCastException instead of the missing-view message.
      id = R.id.nestedContent;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.recyclerComments;
      RecyclerView recyclerComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComments == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      id = R.id.txtAllComments;
      TextView txtAllComments = ViewBindings.findChildViewById(rootView, id);
      if (txtAllComments == null) {
        break missingId;
      }

      id = R.id.txtBuy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txtCommentSubmit;
      TextView txtCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentSubmit == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, no break can follow, and id is not read again.
      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      // This is reached only when all 18 lookups found a view; the root cast assumes
      // activity_detail's root is a FrameLayout.
      return new ActivityDetailBinding((FrameLayout) rootView, frameToolbar, frameToolbarBack,
          imgBack, imgCover, imgFavorite, imgShare, linearComment, nestedContent, recyclerComments,
          recyclerFiles, txtAllComments, txtBuy, txtCommentSubmit, txtDesc, txtPrice, txtTitle,
          txtToolbarTitle, uiStatusView);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout's ID
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

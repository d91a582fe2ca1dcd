/*
 * Wraps the view tree inflated from R.layout.sheet_epub_setting, whose root is a LinearLayout, and
 * exposes twelve of its descendants as final typed fields so callers need no findViewById lookups.
 * Callers get an instance either from inflate, which inflates the layout and then delegates to
 * bind, or from bind directly on a root that is already inflated. bind resolves each required view
 * in a fixed order and passes them to the private constructor, so every field is non-null once an
 * instance exists. A layout missing any of those IDs makes bind throw rather than return a partial
 * binding.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

public final class SheetEpubSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns the
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck1;

  @NonNull
  public final ImageView imgCheck2;

  @NonNull
  public final ImageView imgCheck3;

  @NonNull
  public final ImageView imgCheck4;

  @NonNull
  public final ImageView imgColor1;

  @NonNull
  public final ImageView imgColor2;

  @NonNull
  public final ImageView imgColor3;

  @NonNull
  public final ImageView imgColor4;

  @NonNull
  public final RecyclerView recyclerFonts;

  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final SeekBar seekLineHeight;

  @NonNull
  public final SeekBar seekTextSize;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SheetEpubSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck1,
      @NonNull ImageView imgCheck2, @NonNull ImageView imgCheck3, @NonNull ImageView imgCheck4,
      @NonNull ImageView imgColor1, @NonNull ImageView imgColor2, @NonNull ImageView imgColor3,
      @NonNull ImageView imgColor4, @NonNull RecyclerView recyclerFonts,
      @NonNull SeekBar seekBrightness, @NonNull SeekBar seekLineHeight,
      @NonNull SeekBar seekTextSize) {
    this.rootView = rootView;
    this.imgCheck1 = imgCheck1;
    this.imgCheck2 = imgCheck2;
    this.imgCheck3 = imgCheck3;
    this.imgCheck4 = imgCheck4;
    this.imgColor1 = imgColor1;
    this.imgColor2 = imgColor2;
    this.imgColor3 = imgColor3;
    this.imgColor4 = imgColor4;
    this.recyclerFonts = recyclerFonts;
    this.seekBrightness = seekBrightness;
    this.seekLineHeight = seekLineHeight;
    this.seekTextSize = seekTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEpubSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEpubSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // left to the explicit addView below, so bind receives the root View either way. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_epub_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEpubSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labeled block
    // leaves id holding the first ID that was not found; no later view is searched once one is
    // missing.
    missingId: {
      id = R.id.imgCheck1;
      ImageView imgCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck1 == null) {
        break missingId;
      }

      id = R.id.imgCheck2;
      ImageView imgCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck2 == null) {
        break missingId;
      }

      id = R.id.imgCheck3;
      ImageView imgCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck3 == null) {
        break missingId;
      }

      id = R.id.imgCheck4;
      ImageView imgCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck4 == null) {
        break missingId;
      }

      id = R.id.imgColor1;
      ImageView imgColor1 = ViewBindings.findChildViewById(rootView, id);
      if (imgColor1 == null) {
        break missingId;
      }

      id = R.id.imgColor2;
      ImageView imgColor2 = ViewBindings.findChildViewById(rootView, id);
      if (imgColor2 == null) {
        break missingId;
      }

      id = R.id.imgColor3;
      ImageView imgColor3 = ViewBindings.findChildViewById(rootView, id);
      if (imgColor3 == null) {
        break missingId;
      }

      id = R.id.imgColor4;
      ImageView imgColor4 = ViewBindings.findChildViewById(rootView, id);
      if (imgColor4 == null) {
        break missingId;
      }

      id = R.id.recyclerFonts;
      RecyclerView recyclerFonts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFonts == null) {
        break missingId;
      }

      id = R.id.seekBrightness;
      SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seekLineHeight;
      SeekBar seekLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekLineHeight == null) {
        break missingId;
      }

      id = R.id.seekTextSize;
      SeekBar seekTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTextSize == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new SheetEpubSettingBinding((LinearLayout) rootView, imgCheck1, imgCheck2, imgCheck3,
          imgCheck4, imgColor1, imgColor2, imgColor3, imgColor4, recyclerFonts, seekBrightness,
          seekLineHeight, seekTextSize);
    }
    // Turns the numeric ID into its resource name: a missing seekTextSize, for example, reports
    // the name of R.id.seekTextSize instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the about screen layout, exposing a floating action button and a text view on a
 * FrameLayout root. inflate creates and optionally attaches the root, and bind finds the two
 * children by id. When either is missing, bind throws a NullPointerException that names the first
 * missing id.
 */
package com.app.mehrazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding for R.layout.fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabInstagram;

  @NonNull
  public final TextView txtText;

  private FragmentAboutBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabInstagram, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.fabInstagram = fabInstagram;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root instead of the parent, which is the view
    // bind must search; a null parent combined with a true flag throws in addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is looked up before the text view, so if both are missing the message names
    // fabInstagram, e.g. "Missing required view with ID: com.app.mehrazi:id/fabInstagram".
    missingId: {
      id = R.id.fabInstagram;
      FloatingActionButton fabInstagram = ViewBindings.findChildViewById(rootView, id);
      if (fabInstagram == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The cast ties this binding to a FrameLayout root; changing the root type makes it throw
      // ClassCastException.
      return new FragmentAboutBinding((FrameLayout) rootView, fabInstagram, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

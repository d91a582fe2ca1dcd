/*
 * Turns the activity_pdf_reader layout into an object with typed fields: a page-number EditText,
 * two FrameLayouts, a LinearLayout container and a ProgressBar. inflate builds the tree and passes
 * its root to bind. bind looks up each child by id in order and builds the binding only if all
 * five are found; otherwise it throws naming the first missing id.
 */
package com.app.mehrazi.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;

public final class ActivityPdfReaderBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final EditText edtPageNumber;
@NonNull
public final FrameLayout fastScroll;
@NonNull
public final FrameLayout fastScrollParent;
@NonNull
public final LinearLayout linearContainer;
@NonNull
public final ProgressBar progressBar;

private ActivityPdfReaderBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPageNumber,
    @NonNull FrameLayout fastScroll, @NonNull FrameLayout fastScrollParent,
    @NonNull LinearLayout linearContainer, @NonNull ProgressBar progressBar) {
this.rootView = rootView;
this.edtPageNumber = edtPageNumber;
this.fastScroll = fastScroll;
this.fastScrollParent = fastScrollParent;
this.linearContainer = linearContainer;
this.progressBar = progressBar;
}
@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}
@NonNull
public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
// No parent and no attaching, so the returned root is not yet in any hierarchy.
return inflate(inflater, null, false);
}
@SuppressLint("ResourceType")
@NonNull
public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
// Attaching is off during inflation so a parent only supplies layout parameters; addView attaches
// afterwards, which needs a non-null parent when the flag is true.
View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
if (attachToParent) {
    parent.addView(root);
}
return bind(root);
}
@NonNull
public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
// Leaving the block means the view with the current id is missing.
int id;
// id is assigned before each search, so a failed check leaves it on the missing view: without
// fastScroll but with edtPageNumber, id ends as R.id.fastScroll and the last three views are
// skipped.
missingId: {
id = R.id.edtPageNumber;
EditText edtPageNumber = ViewBindings.findChildViewById(rootView, id);
        if (edtPageNumber == null) {
                break missingId;
        }

id = R.id.fastScroll;
FrameLayout fastScroll = ViewBindings.findChildViewById(rootView, id);
        if (fastScroll == null) {
                break missingId;
        }

id = R.id.fastScrollParent;
FrameLayout fastScrollParent = ViewBindings.findChildViewById(rootView, id);
        if (fastScrollParent == null) {
                break missingId;
        }

id = R.id.linearContainer;
LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
        if (linearContainer == null) {
                break missingId;
        }

id = R.id.progressBar;
ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
                break missingId;
        }

// The cast throws ClassCastException if the root given to bind is not a LinearLayout.
return new ActivityPdfReaderBinding((LinearLayout) rootView, edtPageNumber, fastScroll,
      fastScrollParent, linearContainer, progressBar);
}
// The id left from the failed step becomes its package:type/entry name for the exception message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

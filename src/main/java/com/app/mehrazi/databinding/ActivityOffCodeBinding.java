/*
 * Turns the activity_off_code layout into an object with typed fields for a form: three EditTexts,
 * a time TextView, a Spinner inside a FrameLayout, two LinearLayout rows, a nested toolbar
 * binding, delete and submit TextViews, a CustomProgressView and a UiStatusView. The inflate
 * overloads build the tree and pass its root to bind. bind finds the fourteen children by id in a
 * fixed order and builds the binding only if all exist; the first missing one ends the search with
 * an exception. The root must be a LinearLayout, which getRoot returns.
 */
package com.app.mehrazi.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.CustomProgressView;
import com.app.mehrazi.ui.custom_view.UiStatusView;

public final class ActivityOffCodeBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final EditText edtCode;
@NonNull
public final EditText edtCount;
@NonNull
public final EditText edtPercent;
/**
 * Declared and looked up as a TextView, so only TextView members are reachable through this field
 * even though its name begins like the EditText fields.
 */
@NonNull
public final TextView edtTime;
@NonNull
public final FrameLayout frameType;
/**
 * Holds the toolbar's own binding, not the toolbar view, so its children are reached through it.
 */
@NonNull
public final LayoutToolbarBinding layoutToolbar;
@NonNull
public final LinearLayout linearCount;
@NonNull
public final LinearLayout linearTime;
@NonNull
public final NestedScrollView nestedContent;
@NonNull
public final CustomProgressView progressSubmit;
@NonNull
public final Spinner spinnerType;
@NonNull
public final TextView txtDelete;
@NonNull
public final TextView txtSubmit;
@NonNull
public final UiStatusView uiStatusView;

private ActivityOffCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCode,
    @NonNull EditText edtCount, @NonNull EditText edtPercent, @NonNull TextView edtTime,
    @NonNull FrameLayout frameType, @NonNull LayoutToolbarBinding layoutToolbar,
    @NonNull LinearLayout linearCount, @NonNull LinearLayout linearTime,
    @NonNull NestedScrollView nestedContent, @NonNull CustomProgressView progressSubmit,
    @NonNull Spinner spinnerType, @NonNull TextView txtDelete, @NonNull TextView txtSubmit,
    @NonNull UiStatusView uiStatusView) {
this.rootView = rootView;
this.edtCode = edtCode;
this.edtCount = edtCount;
this.edtPercent = edtPercent;
this.edtTime = edtTime;
this.frameType = frameType;
this.layoutToolbar = layoutToolbar;
this.linearCount = linearCount;
this.linearTime = linearTime;
this.nestedContent = nestedContent;
this.progressSubmit = progressSubmit;
this.spinnerType = spinnerType;
this.txtDelete = txtDelete;
this.txtSubmit = txtSubmit;
this.uiStatusView = uiStatusView;
}
@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}
@NonNull
public static ActivityOffCodeBinding inflate(@NonNull LayoutInflater inflater) {
// Uses no parent and no attaching; the caller places the returned root.
return inflate(inflater, null, false);
}
@SuppressLint("ResourceType")
@NonNull
public static ActivityOffCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
// The parent, if any, only supplies layout parameters during inflation; attaching happens through
// addView below, so a true flag requires a non-null parent.
View root = inflater.inflate(R.layout.activity_off_code, parent, false);
if (attachToParent) {
    parent.addView(root);
}
return bind(root);
}
@NonNull
public static ActivityOffCodeBinding bind(@NonNull View rootView) {
// Leaving the block means the view with the current id is missing.
int id;
missingId: {
id = R.id.edtCode;
EditText edtCode = ViewBindings.findChildViewById(rootView, id);
        if (edtCode == null) {
                break missingId;
        }

id = R.id.edtCount;
EditText edtCount = ViewBindings.findChildViewById(rootView, id);
        if (edtCount == null) {
                break missingId;
        }

id = R.id.edtPercent;
EditText edtPercent = ViewBindings.findChildViewById(rootView, id);
        if (edtPercent == null) {
                break missingId;
        }

id = R.id.edtTime;
TextView edtTime = ViewBindings.findChildViewById(rootView, id);
        if (edtTime == null) {
                break missingId;
        }

id = R.id.frameType;
FrameLayout frameType = ViewBindings.findChildViewById(rootView, id);
        if (frameType == null) {
                break missingId;
        }

id = R.id.layoutToolbar;
// The toolbar sits midway in the order, so if it is missing the five views before it have already
// been found and the seven after it are skipped.
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
                break missingId;
        }
// The nested toolbar binding is built here, before the remaining lookups, from the plain View just
// found.
LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

id = R.id.linearCount;
LinearLayout linearCount = ViewBindings.findChildViewById(rootView, id);
        if (linearCount == null) {
                break missingId;
        }

id = R.id.linearTime;
LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
        if (linearTime == null) {
                break missingId;
        }

id = R.id.nestedContent;
NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
        if (nestedContent == null) {
                break missingId;
        }

id = R.id.progressSubmit;
CustomProgressView progressSubmit = ViewBindings.findChildViewById(rootView, id);
        if (progressSubmit == null) {
                break missingId;
        }

id = R.id.spinnerType;
Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
        if (spinnerType == null) {
                break missingId;
        }

id = R.id.txtDelete;
TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
        if (txtDelete == null) {
                break missingId;
        }

id = R.id.txtSubmit;
TextView txtSubmit = ViewBindings.findChildViewById(rootView, id);
        if (txtSubmit == null) {
                break missingId;
        }

id = R.id.uiStatusView;
UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
        if (uiStatusView == null) {
                break missingId;
        }

// Arguments must match the constructor's parameter order; many share a type (EditText, TextView,
// LinearLayout), so a swap would compile and fill the wrong fields.
return new ActivityOffCodeBinding((LinearLayout) rootView, edtCode, edtCount, edtPercent,
      edtTime, frameType, binding_layoutToolbar, linearCount, linearTime, nestedContent,
      progressSubmit, spinnerType, txtDelete, txtSubmit, uiStatusView);
}
// getResourceName turns the id left by the failed step into its package:type/entry name so the
// message names the missing view.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

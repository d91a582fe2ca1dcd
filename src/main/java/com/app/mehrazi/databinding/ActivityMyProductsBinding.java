/*
 * Turns the activity_my_products layout into an object with typed fields: a nested toolbar
 * binding, a RecyclerView inside a SwipeRefreshLayout, an add-product TextView and a UiStatusView.
 * inflate builds the tree and hands its root to bind. bind finds each child by id in order and
 * throws at the first one missing, so a returned binding always has every field set.
 */
package com.app.mehrazi.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.UiStatusView;

public final class ActivityMyProductsBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final LayoutToolbarBinding layoutToolbar;
@NonNull
public final RecyclerView recyclerView;
@NonNull
public final SwipeRefreshLayout swipeRefresh;
@NonNull
public final TextView txtProductAdd;
@NonNull
public final UiStatusView uiStatusView;

private ActivityMyProductsBinding(@NonNull LinearLayout rootView,
    @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerView,
    @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtProductAdd,
    @NonNull UiStatusView uiStatusView) {
this.rootView = rootView;
this.layoutToolbar = layoutToolbar;
this.recyclerView = recyclerView;
this.swipeRefresh = swipeRefresh;
this.txtProductAdd = txtProductAdd;
this.uiStatusView = uiStatusView;
}
@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}
@NonNull
public static ActivityMyProductsBinding inflate(@NonNull LayoutInflater inflater) {
// Same as the three-argument form with no parent and no attaching.
return inflate(inflater, null, false);
}
@SuppressLint("ResourceType")
@NonNull
public static ActivityMyProductsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
// Attaching is off during inflation so the parent only lends layout parameters; addView attaches
// afterwards, which needs a non-null parent when the flag is true.
View root = inflater.inflate(R.layout.activity_my_products, parent, false);
if (attachToParent) {
    parent.addView(root);
}
return bind(root);
}
@NonNull
public static ActivityMyProductsBinding bind(@NonNull View rootView) {
// Leaving the block means the view with the current id is missing.
int id;
// The toolbar is checked first; if it is missing, id is still R.id.layoutToolbar at the break and
// none of the other four views are searched.
missingId: {
id = R.id.layoutToolbar;
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
                break missingId;
        }
// The toolbar's own fields come from LayoutToolbarBinding.bind on the found view, built before the
// next lookup.
LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

id = R.id.recyclerView;
RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
                break missingId;
        }

id = R.id.swipeRefresh;
SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
                break missingId;
        }

id = R.id.txtProductAdd;
TextView txtProductAdd = ViewBindings.findChildViewById(rootView, id);
        if (txtProductAdd == null) {
                break missingId;
        }

id = R.id.uiStatusView;
UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
        if (uiStatusView == null) {
                break missingId;
        }

// The cast fails with ClassCastException unless the root passed to bind is a LinearLayout.
return new ActivityMyProductsBinding((LinearLayout) rootView, binding_layoutToolbar,
      recyclerView, swipeRefresh, txtProductAdd, uiStatusView);
}
// The id left from the failed step is turned into its package:type/entry name for the exception
// message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

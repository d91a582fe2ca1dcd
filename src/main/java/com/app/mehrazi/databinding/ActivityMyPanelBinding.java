/*
 * Turns the activity_my_panel layout into an object with typed fields: a nested toolbar binding, a
 * NestedScrollView, a SwipeRefreshLayout, five TextViews and a UiStatusView. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id in a fixed order,
 * stops at the first id it cannot find, and builds the binding only when all are present. The root
 * must be a LinearLayout because it is cast and kept as the value getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.UiStatusView;

public final class ActivityMyPanelBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
/**
 * Holds the binding made from the included toolbar view rather than the view itself, so the
 * toolbar's own children are reached through this field.
 */
@NonNull
public final LayoutToolbarBinding layoutToolbar;
@NonNull
public final NestedScrollView nestedContent;
@NonNull
public final SwipeRefreshLayout swipeRefresh;
@NonNull
public final TextView txtBalance;
@NonNull
public final TextView txtDepositRequests;
@NonNull
public final TextView txtManageProducts;
@NonNull
public final TextView txtSubmitDepositRequests;
@NonNull
public final TextView txtTotalIncome;
@NonNull
public final UiStatusView uiStatusView;

private ActivityMyPanelBinding(@NonNull LinearLayout rootView,
    @NonNull LayoutToolbarBinding layoutToolbar, @NonNull NestedScrollView nestedContent,
    @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtBalance,
    @NonNull TextView txtDepositRequests, @NonNull TextView txtManageProducts,
    @NonNull TextView txtSubmitDepositRequests, @NonNull TextView txtTotalIncome,
    @NonNull UiStatusView uiStatusView) {
this.rootView = rootView;
this.layoutToolbar = layoutToolbar;
this.nestedContent = nestedContent;
this.swipeRefresh = swipeRefresh;
this.txtBalance = txtBalance;
this.txtDepositRequests = txtDepositRequests;
this.txtManageProducts = txtManageProducts;
this.txtSubmitDepositRequests = txtSubmitDepositRequests;
this.txtTotalIncome = txtTotalIncome;
this.uiStatusView = uiStatusView;
}
@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}
@NonNull
public static ActivityMyPanelBinding inflate(@NonNull LayoutInflater inflater) {
// Uses no parent and no attaching; the caller places the returned root, for example as an
// activity's content view.
return inflate(inflater, null, false);
}
@SuppressLint("ResourceType")
@NonNull
public static ActivityMyPanelBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
// The parent, when given, only supplies layout parameters here; it receives the view only through
// the addView below, so attachToParent true needs a non-null parent.
View root = inflater.inflate(R.layout.activity_my_panel, parent, false);
if (attachToParent) {
    parent.addView(root);
}
return bind(root);
}
@NonNull
public static ActivityMyPanelBinding bind(@NonNull View rootView) {
// Leaving the block means the view with the current id is missing.
int id;
// Each step sets id before searching, so a failed null check leaves id on the view that was not
// found and skips every later lookup.
missingId: {
id = R.id.layoutToolbar;
// The toolbar is found as a plain View because its children are bound separately by
// LayoutToolbarBinding.bind in the next step.
View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
                break missingId;
        }
// The nested binding is built right after the toolbar is found and before the other lookups, so
// anything it throws surfaces before the remaining views are searched.
LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

id = R.id.nestedContent;
NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
        if (nestedContent == null) {
                break missingId;
        }

id = R.id.swipeRefresh;
SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
                break missingId;
        }

id = R.id.txtBalance;
TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
        if (txtBalance == null) {
                break missingId;
        }

id = R.id.txtDepositRequests;
TextView txtDepositRequests = ViewBindings.findChildViewById(rootView, id);
        if (txtDepositRequests == null) {
                break missingId;
        }

id = R.id.txtManageProducts;
TextView txtManageProducts = ViewBindings.findChildViewById(rootView, id);
        if (txtManageProducts == null) {
                break missingId;
        }

id = R.id.txtSubmitDepositRequests;
TextView txtSubmitDepositRequests = ViewBindings.findChildViewById(rootView, id);
        if (txtSubmitDepositRequests == null) {
                break missingId;
        }

id = R.id.txtTotalIncome;
TextView txtTotalIncome = ViewBindings.findChildViewById(rootView, id);
        if (txtTotalIncome == null) {
                break missingId;
        }

id = R.id.uiStatusView;
UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
        if (uiStatusView == null) {
                break missingId;
        }

// Arguments follow the constructor's parameter order; several are TextViews, so a swapped pair
// would still compile but fill the wrong fields.
return new ActivityMyPanelBinding((LinearLayout) rootView, binding_layoutToolbar,
      nestedContent, swipeRefresh, txtBalance, txtDepositRequests, txtManageProducts,
      txtSubmitDepositRequests, txtTotalIncome, uiStatusView);
}
// getResourceName turns the id left from the failed step into its package:type/entry name; if
// txtBalance were absent, the message would name txtBalance.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

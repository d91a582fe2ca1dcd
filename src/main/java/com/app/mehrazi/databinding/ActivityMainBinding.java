/*
 * Turns the activity_main layout into an object with typed fields for five BnvItemView items and a
 * ViewPager2. The inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by id and wraps them with the LinearLayout root. A binding exists only if every lookup
 * succeeds, so callers can use every field without null checks; otherwise bind throws before any
 * object is built.
 */
package com.app.mehrazi.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.mehrazi.R;
import com.app.mehrazi.ui.custom_view.BnvItemView;

public final class ActivityMainBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final BnvItemView bivAbout;
@NonNull
public final BnvItemView bivHome;
@NonNull
public final BnvItemView bivProfile;
@NonNull
public final BnvItemView bivSearch;
@NonNull
public final BnvItemView bivStudying;
@NonNull
public final ViewPager2 viewPager;

private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BnvItemView bivAbout,
    @NonNull BnvItemView bivHome, @NonNull BnvItemView bivProfile, @NonNull BnvItemView bivSearch,
    @NonNull BnvItemView bivStudying, @NonNull ViewPager2 viewPager) {
this.rootView = rootView;
this.bivAbout = bivAbout;
this.bivHome = bivHome;
this.bivProfile = bivProfile;
this.bivSearch = bivSearch;
this.bivStudying = bivStudying;
this.viewPager = viewPager;
}
@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}
@NonNull
public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
// Passes no parent and no attaching, so the returned root has no parent until the caller adds it
// somewhere.
return inflate(inflater, null, false);
}
@SuppressLint("ResourceType")
@NonNull
public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Inflates with attaching off so the parent only supplies layout parameters; addView then attaches
// only on request, so a true flag needs a non-null parent.
View root = inflater.inflate(R.layout.activity_main, parent, false);
if (attachToParent) {
    parent.addView(root);
}
return bind(root);
}
@NonNull
public static ActivityMainBinding bind(@NonNull View rootView) {
// Leaving the block means the view with the current id is missing.
int id;
// Each step sets id before its lookup, so a failed check leaves id on the missing view: if
// bivAbout exists but bivHome does not, the break exits with id equal to R.id.bivHome and the
// later views are never searched.
missingId: {
id = R.id.bivAbout;
BnvItemView bivAbout = ViewBindings.findChildViewById(rootView, id);
        if (bivAbout == null) {
                break missingId;
        }

id = R.id.bivHome;
BnvItemView bivHome = ViewBindings.findChildViewById(rootView, id);
        if (bivHome == null) {
                break missingId;
        }

id = R.id.bivProfile;
BnvItemView bivProfile = ViewBindings.findChildViewById(rootView, id);
        if (bivProfile == null) {
                break missingId;
        }

id = R.id.bivSearch;
BnvItemView bivSearch = ViewBindings.findChildViewById(rootView, id);
        if (bivSearch == null) {
                break missingId;
        }

id = R.id.bivStudying;
BnvItemView bivStudying = ViewBindings.findChildViewById(rootView, id);
        if (bivStudying == null) {
                break missingId;
        }

id = R.id.viewPager;
ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
                break missingId;
        }

// The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
return new ActivityMainBinding((LinearLayout) rootView, bivAbout, bivHome, bivProfile,
      bivSearch, bivStudying, viewPager);
}
// getResourceName turns the numeric id into its package:type/entry name, so the message names the
// missing view.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

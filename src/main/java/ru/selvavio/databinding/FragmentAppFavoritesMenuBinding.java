/*
 * Binds the inflated favorites-menu layout to typed view references. `inflate` builds the view
 * tree from the layout resource and hands its root to `bind`. `bind` looks up each required child
 * by ID and passes them all to the private constructor. Callers then reach the views through the
 * public final fields and the root through `getRoot`. If any child is absent, `bind` throws rather
 * than returning a partial binding.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selvavio.R;

public final class FragmentAppFavoritesMenuBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final androidx.constraintlayout.widget.Group emptyGroup;

@NonNull
public final androidx.appcompat.widget.AppCompatImageView emptyImage;

@NonNull
public final androidx.appcompat.widget.AppCompatTextView emptyText;

@NonNull
public final androidx.recyclerview.widget.RecyclerView list;

@NonNull
public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

private FragmentAppFavoritesMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
@NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView emptyText,
@NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh) {
this.rootView = rootView;
this.emptyGroup = emptyGroup;
this.emptyImage = emptyImage;
this.emptyText = emptyText;
this.list = list;
this.refresh = refresh;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static FragmentAppFavoritesMenuBinding inflate(@NonNull LayoutInflater inflater) {
// Passes no parent and no attach request, so the inflated root is returned on its own.
return inflate(inflater, null, false);
}

@NonNull
public static FragmentAppFavoritesMenuBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Always inflates without attaching, so `bind` receives the layout's own root rather than the
// parent; attaching is then done by hand, which requires a non-null parent whenever
// `attachToParent` is true.
View root = inflater.inflate(R.layout.fragment_app_favorites_menu, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static FragmentAppFavoritesMenuBinding bind(@NonNull View rootView) {
int id;
// The labeled block lets each failed lookup jump to the error path with `id` still holding the ID
// that was not found; for example, if `empty_image` is absent, the exception names that resource.
missingId: {
id = yamay.trattoria12.R.id.empty_group;
Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
if (emptyGroup == null) {
break missingId;
}

id = R.id.empty_image;
AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
if (emptyImage == null) {
break missingId;
}

id = R.id.empty_text;
AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
if (emptyText == null) {
break missingId;
}

id = R.id.list;
RecyclerView list = ViewBindings.findChildViewById(rootView, id);
if (list == null) {
break missingId;
}

id = yamay.trattoria12.R.id.refresh;
SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
if (refresh == null) {
break missingId;
}

// Reached only when all five lookups succeed; the cast requires the given root view to be a
// `ConstraintLayout`.
return new FragmentAppFavoritesMenuBinding((ConstraintLayout) rootView, emptyGroup,
emptyImage, emptyText, list, refresh);
}
// Turns the numeric ID into its resource name so the message says which view is missing.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

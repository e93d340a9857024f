/*
 * Binds the views of the all_swipe_matches_fragment layout to typed final fields, so callers can
 * reach the action bar, list, refresh wrapper, turbo-likes view and empty-state text without
 * looking each one up again. Both inflate overloads inflate the layout and pass the result to
 * bind. bind looks up each child by id in a fixed order and builds an instance only when all five
 * are found. Code that already holds an inflated view can call bind directly, and getRoot returns
 * the ConstraintLayout to hand back as the fragment's view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.amour.view.TurboLikesLayout;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class AllSwipeMatchesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonActionBar commonActionbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TurboLikesLayout turboLayout;

    @NonNull
    public final TextView tvEmptyTip;

    private AllSwipeMatchesFragmentBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView list,
                                           @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TurboLikesLayout turboLayout,
                                           @NonNull TextView tvEmptyTip) {
        this.rootView = rootView;
        this.commonActionbar = commonActionbar;
        this.list = list;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.turboLayout = turboLayout;
        this.tvEmptyTip = tvEmptyTip;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AllSwipeMatchesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against any container
        // and the view is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllSwipeMatchesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params of the parent's type, but
        // attaching is left off here because inflating with attach on returns the parent rather
        // than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.all_swipe_matches_fragment, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllSwipeMatchesFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, so the code after the block runs only on failure. The first absent view in
        // lookup order is the one reported: if both list and tv_empty_tip are absent, the message
        // names list.
        missingId: {
            id = R.id.common_actionbar;
            CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
            if (commonActionbar == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.turboLayout;
            TurboLikesLayout turboLayout = ViewBindings.findChildViewById(rootView, id);
            if (turboLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty_tip;
            TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout and throws
            // ClassCastException otherwise, even after every child lookup has succeeded.
            return new AllSwipeMatchesFragmentBinding((ConstraintLayout) rootView, commonActionbar,
                    list, swipeRefreshLayout, turboLayout, tvEmptyTip);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the exception
        // message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the amour_filters_gender_fragment layout, whose LinearLayout root also serves as the
 * gender selector container, to typed fields for the apply button, show-me container and the three
 * gender text views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks the five child ids in order, takes the selector from the root itself, and throws naming
 * the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class AmourFiltersGenderFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnApplyFilters;

    @NonNull
    public final ConstraintLayout layoutShowMe;

    /**
     * Not looked up by id; bind takes it from the root, so it can never be the view named in the
     * missing-view message.
     */
    @NonNull
    public final LinearLayout layoutSwipeGenderSelector;

    @NonNull
    public final TextView tvBoth;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    private AmourFiltersGenderFragmentBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView btnApplyFilters, @NonNull ConstraintLayout layoutShowMe,
                                              @NonNull LinearLayout layoutSwipeGenderSelector, @NonNull TextView tvBoth,
                                              @NonNull TextView tvFemale, @NonNull TextView tvMale) {
        this.rootView = rootView;
        this.btnApplyFilters = btnApplyFilters;
        this.layoutShowMe = layoutShowMe;
        this.layoutSwipeGenderSelector = layoutSwipeGenderSelector;
        this.tvBoth = tvBoth;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmourFiltersGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmourFiltersGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, since attaching is done separately below.
        // With attach off, the inflater returns the layout root that bind expects, rather than the
        // parent.
        View root = inflater.inflate(R.layout.amour_filters_gender_fragment, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmourFiltersGenderFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // A failed lookup breaks out with id still set to that view's id, and the lines after the
        // block build the error message from it. For example, if tv_both and tv_male are both
        // absent, the message names tv_both.
        missingId: {
            id = R.id.btn_apply_filters;
            TextView btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyFilters == null) {
                break missingId;
            }

            id = R.id.layout_show_me;
            ConstraintLayout layoutShowMe = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowMe == null) {
                break missingId;
            }

            // The cast happens before the remaining lookups, so a root that is not a LinearLayout
            // throws ClassCastException here rather than the missing-view error. id is left
            // unchanged because no lookup occurs.
            LinearLayout layoutSwipeGenderSelector = (LinearLayout) rootView;

            id = R.id.tv_both;
            TextView tvBoth = ViewBindings.findChildViewById(rootView, id);
            if (tvBoth == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            return new AmourFiltersGenderFragmentBinding((LinearLayout) rootView, btnApplyFilters,
                    layoutShowMe, layoutSwipeGenderSelector, tvBoth, tvFemale, tvMale);
        }
        // getResourceName returns the package:id/name form of the failing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the amour_filters_fragment layout to typed fields. These cover the apply button, close
 * icon, three section containers, three divider views, the age range seek bar and the text views
 * for age, country and gender choices. Both inflate overloads inflate the layout and pass the root
 * to bind. bind runs eighteen child lookups by id in a fixed order, stops at the first that
 * returns null, and only builds the instance when every view is present. The caller owns the
 * returned binding and reads its public fields. getRoot gives back the layout's ConstraintLayout
 * root.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import com.garlabex.chat.R;

public final class AmourFiltersFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnApplyFilters;

    @NonNull
    public final ImageView ivX;

    /**
     * The three ConstraintLayout fields are section containers inside the root. Their type must
     * match the XML element, because findChildViewById returns the view cast to the declared type.
     */
    @NonNull
    public final ConstraintLayout layoutCountry;

    @NonNull
    public final ConstraintLayout layoutSeekBar;

    @NonNull
    public final ConstraintLayout layoutShowMe;

    /**
     * The line fields are typed as plain View, so any view class in the layout satisfies them.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * RangeSeekBar comes from the org.florescu rangeseekbar library. It is assigned from the
     * layout like the other fields, and its value handling lives in that library.
     */
    @NonNull
    public final RangeSeekBar seekBar;

    @NonNull
    public final TextView textview2;

    @NonNull
    public final TextView textview3;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvBoth;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvShowMe;

    @NonNull
    public final TextView tvWorld;

    /**
     * The parameters are positional, and bind passes them in the same order. A view added to the
     * layout needs a field, a parameter here, an assignment and a lookup in bind, all kept in
     * step.
     */
    private AmourFiltersFragmentBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView btnApplyFilters, @NonNull ImageView ivX,
                                        @NonNull ConstraintLayout layoutCountry, @NonNull ConstraintLayout layoutSeekBar,
                                        @NonNull ConstraintLayout layoutShowMe, @NonNull View line1, @NonNull View line2,
                                        @NonNull View line3, @NonNull RangeSeekBar seekBar, @NonNull TextView textview2,
                                        @NonNull TextView textview3, @NonNull TextView tvAge, @NonNull TextView tvBoth,
                                        @NonNull TextView tvCountry, @NonNull TextView tvFemale, @NonNull TextView tvMale,
                                        @NonNull TextView tvShowMe, @NonNull TextView tvWorld) {
        this.rootView = rootView;
        this.btnApplyFilters = btnApplyFilters;
        this.ivX = ivX;
        this.layoutCountry = layoutCountry;
        this.layoutSeekBar = layoutSeekBar;
        this.layoutShowMe = layoutShowMe;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.seekBar = seekBar;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.tvAge = tvAge;
        this.tvBoth = tvBoth;
        this.tvCountry = tvCountry;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvShowMe = tvShowMe;
        this.tvWorld = tvWorld;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmourFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, which leaves the root's XML layout params
        // unresolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmourFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off at the inflater because inflating with attach on returns the
        // parent instead of the layout root. When asked, the root is attached below so bind still
        // receives the layout root.
        View root = inflater.inflate(R.layout.amour_filters_fragment, parent, false);
        // Attaching needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmourFiltersFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id left on
        // that view's id. A full pass instead returns from inside the block, so the lines after it
        // run only on failure.
        missingId: {
            // Lookups run in alphabetical order of id name, from btn_apply_filters to tv_world,
            // and that order decides which view is reported. For example, if seek_bar and tv_age
            // are both absent, the message names seek_bar.
            id = R.id.btn_apply_filters;
            TextView btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyFilters == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.layout_country;
            ConstraintLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
            if (layoutCountry == null) {
                break missingId;
            }

            id = R.id.layout_seek_bar;
            ConstraintLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekBar == null) {
                break missingId;
            }

            id = R.id.layout_show_me;
            ConstraintLayout layoutShowMe = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowMe == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            RangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.textview2;
            TextView textview2 = ViewBindings.findChildViewById(rootView, id);
            if (textview2 == null) {
                break missingId;
            }

            id = R.id.textview3;
            TextView textview3 = ViewBindings.findChildViewById(rootView, id);
            if (textview3 == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_both;
            TextView tvBoth = ViewBindings.findChildViewById(rootView, id);
            if (tvBoth == null) {
                break missingId;
            }

            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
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

            id = R.id.tv_show_me;
            TextView tvShowMe = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMe == null) {
                break missingId;
            }

            id = R.id.tv_world;
            TextView tvWorld = ViewBindings.findChildViewById(rootView, id);
            if (tvWorld == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout, even though every child lookup has already passed.
            return new AmourFiltersFragmentBinding((ConstraintLayout) rootView, btnApplyFilters,
                    ivX, layoutCountry, layoutSeekBar, layoutShowMe, line1, line2, line3, seekBar,
                    textview2, textview3, tvAge, tvBoth, tvCountry, tvFemale, tvMale, tvShowMe,
                    tvWorld);
        }
        // getResourceName gives the package:id/name text for the id that failed, making the
        // NullPointerException message point at the exact view to add or rename.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

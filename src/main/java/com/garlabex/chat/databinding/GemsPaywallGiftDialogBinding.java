/*
 * Binds the gems paywall gift dialog layout to typed fields. inflate builds the view tree from
 * R.layout.gems_paywall_gift_dialog and passes it to bind, which finds each required child by ID
 * and hands them all to the private constructor. The root ConstraintLayout is exposed both through
 * getRoot() and as bg, so both give the same object. bind is the only way to get an instance, and
 * it either returns a binding with every field set or throws.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.chat.R;

public final class GemsPaywallGiftDialogBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot(). In this layout it is the same ConstraintLayout as
     * the public bg field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final LinearLayout layoutIndicators;

    @NonNull
    public final LinearLayout layoutSubs;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvMemberships;

    @NonNull
    public final TextView tvFirstPurchaseTip;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvMyGems;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor just stores the references.
     */
    private GemsPaywallGiftDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bg,
            @NonNull TextView btnContinue,
            @NonNull ImageView ivX,
            @NonNull LinearLayout layoutIndicators,
            @NonNull LinearLayout layoutSubs,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvMemberships,
            @NonNull TextView tvFirstPurchaseTip,
            @NonNull TextView tvItemPrice,
            @NonNull TextView tvMyGems,
            @NonNull ViewPager viewpager
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnContinue = btnContinue;
        this.ivX = ivX;
        this.layoutIndicators = layoutIndicators;
        this.layoutSubs = layoutSubs;
        this.progressBar = progressBar;
        this.rvMemberships = rvMemberships;
        this.tvFirstPurchaseTip = tvFirstPurchaseTip;
        this.tvItemPrice = tvItemPrice;
        this.tvMyGems = tvMyGems;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout params have nothing to resolve against, and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static GemsPaywallGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GemsPaywallGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent can still shape the
        // root's layout params, then adds the view explicitly. When attachToParent is true, parent
        // must be non-null or addView is called on null.
        View root = inflater.inflate(R.layout.gems_paywall_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order. Each step stores its ID in id before
     * searching, so when a lookup returns null the break leaves id naming that view. For example,
     * if both btn_continue and iv_x are absent, the search stops at btn_continue and the message
     * names it. A view found with the wrong class throws ClassCastException at the assignment
     * instead.
     */
    @NonNull
    public static GemsPaywallGiftDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bg is the root itself, cast rather than looked up, so it cannot be reported missing.
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // child lookup.
            ConstraintLayout bg = (ConstraintLayout) rootView;

            id = R.id.btn_continue;
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.layout_indicators;
            LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicators == null) {
                break missingId;
            }

            id = R.id.layout_subs;
            LinearLayout layoutSubs = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubs == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_memberships;
            RecyclerView rvMemberships = ViewBindings.findChildViewById(rootView, id);
            if (rvMemberships == null) {
                break missingId;
            }

            id = R.id.tv_first_purchase_tip;
            TextView tvFirstPurchaseTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstPurchaseTip == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tv_my_gems;
            TextView tvMyGems = ViewBindings.findChildViewById(rootView, id);
            if (tvMyGems == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new GemsPaywallGiftDialogBinding((ConstraintLayout) rootView, bg, btnContinue,
                    ivX, layoutIndicators, layoutSubs, progressBar, rvMemberships,
                    tvFirstPurchaseTip, tvItemPrice, tvMyGems, viewpager);
        }
        // Reached only through a break. getResourceName turns the int ID back into its full
        // resource name so the NullPointerException says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

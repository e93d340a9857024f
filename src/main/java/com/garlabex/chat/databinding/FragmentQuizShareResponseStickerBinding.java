/*
 * Binds the quiz response sticker layout: an avatar image, content and share containers, a
 * responses container, a view_root child and five response rows. Each row gets its own
 * ItemQuizResponseStickerBinding. inflate inflates fragment_quiz_share_response_sticker and passes
 * its root to bind. bind resolves the children in a fixed order and builds each row's nested
 * binding right after finding that row. The outer binding is constructed only after every lookup
 * and nested bind has returned, so callers reach a row's inner views through layoutResponse1 to
 * layoutResponse5 instead of finding them again.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentQuizShareResponseStickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * A nested binding for the row found under layout_response_1, rather than the row view itself.
     * The other four response fields follow the same pattern, with ids 2 to 5.
     */
    @NonNull
    public final ItemQuizResponseStickerBinding layoutResponse1;

    @NonNull
    public final ItemQuizResponseStickerBinding layoutResponse2;

    @NonNull
    public final ItemQuizResponseStickerBinding layoutResponse3;

    @NonNull
    public final ItemQuizResponseStickerBinding layoutResponse4;

    @NonNull
    public final ItemQuizResponseStickerBinding layoutResponse5;

    @NonNull
    public final LinearLayout layoutResponses;

    @NonNull
    public final ConstraintLayout layoutShareContent;

    /**
     * A child looked up by the id view_root. getRoot does not return this field; it returns the
     * view passed to bind, which is held separately in rootView.
     */
    @NonNull
    public final ConstraintLayout viewRoot;

    /**
     * Takes the five nested bindings already built, so the constructor itself does no lookups.
     */
    private FragmentQuizShareResponseStickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView ivAvatar, @NonNull LinearLayout layoutContent,
            @NonNull ItemQuizResponseStickerBinding layoutResponse1,
            @NonNull ItemQuizResponseStickerBinding layoutResponse2,
            @NonNull ItemQuizResponseStickerBinding layoutResponse3,
            @NonNull ItemQuizResponseStickerBinding layoutResponse4,
            @NonNull ItemQuizResponseStickerBinding layoutResponse5,
            @NonNull LinearLayout layoutResponses, @NonNull ConstraintLayout layoutShareContent,
            @NonNull ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutContent = layoutContent;
        this.layoutResponse1 = layoutResponse1;
        this.layoutResponse2 = layoutResponse2;
        this.layoutResponse3 = layoutResponse3;
        this.layoutResponse4 = layoutResponse4;
        this.layoutResponse5 = layoutResponse5;
        this.layoutResponses = layoutResponses;
        this.layoutShareContent = layoutShareContent;
        this.viewRoot = viewRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizShareResponseStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizShareResponseStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, so bind always receives the layout root. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_quiz_share_response_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizShareResponseStickerBinding bind(@NonNull View rootView) {
        // Records the id being resolved. An exception thrown by a nested bind propagates straight
        // out and never reaches the message built from this variable below.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_response_1;
            // Found as a plain View, because only its nested binding is stored. The row's inner
            // views are resolved by ItemQuizResponseStickerBinding.bind on the next line.
            View layoutResponse1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse1 == null) {
                break missingId;
            }
            // Runs before layout_response_2 is looked up, so if this call throws, no later id is
            // checked.
            ItemQuizResponseStickerBinding binding_layoutResponse1 = ItemQuizResponseStickerBinding.bind(layoutResponse1);

            id = R.id.layout_response_2;
            View layoutResponse2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse2 == null) {
                break missingId;
            }
            ItemQuizResponseStickerBinding binding_layoutResponse2 = ItemQuizResponseStickerBinding.bind(layoutResponse2);

            id = R.id.layout_response_3;
            View layoutResponse3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse3 == null) {
                break missingId;
            }
            ItemQuizResponseStickerBinding binding_layoutResponse3 = ItemQuizResponseStickerBinding.bind(layoutResponse3);

            id = R.id.layout_response_4;
            View layoutResponse4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse4 == null) {
                break missingId;
            }
            ItemQuizResponseStickerBinding binding_layoutResponse4 = ItemQuizResponseStickerBinding.bind(layoutResponse4);

            id = R.id.layout_response_5;
            View layoutResponse5 = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponse5 == null) {
                break missingId;
            }
            ItemQuizResponseStickerBinding binding_layoutResponse5 = ItemQuizResponseStickerBinding.bind(layoutResponse5);

            // The responses container is checked only after all five rows. So if both a row and
            // layout_responses are missing, the row's id is reported; for example, a missing
            // layout_response_3 is named instead of a missing layout_responses.
            id = R.id.layout_responses;
            LinearLayout layoutResponses = ViewBindings.findChildViewById(rootView, id);
            if (layoutResponses == null) {
                break missingId;
            }

            id = R.id.layout_share_content;
            ConstraintLayout layoutShareContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareContent == null) {
                break missingId;
            }

            id = R.id.view_root;
            ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, matching getRoot.
            return new FragmentQuizShareResponseStickerBinding((ConstraintLayout) rootView, ivAvatar,
                    layoutContent, binding_layoutResponse1, binding_layoutResponse2,
                    binding_layoutResponse3, binding_layoutResponse4, binding_layoutResponse5,
                    layoutResponses, layoutShareContent, viewRoot);
        }
        // Reached only by break, so id holds the last id assigned, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

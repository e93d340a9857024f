/*
 * Wraps the post photo pager layout in typed, final references so callers reach the pager, close
 * and save icons, avatar, creator name and follow controls without repeated lookups. Callers get
 * an instance from either inflate overload or from bind directly. Each inflate overload inflates
 * fragment_post_photos_view_pager and hands the root to bind. bind resolves every id before
 * construction, so an instance exists only when all eight child views were found; otherwise it
 * throws, naming the first id that was absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentPostPhotosViewPagerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LMKFollowButton btnLmkFollow;

    @NonNull
    public final ViewPager imagesViewpager;

    @NonNull
    public final LMKAvatarView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ConstraintLayout layoutFollow;

    @NonNull
    public final DisplayCutoutRelativeLayout title;

    @NonNull
    public final TextView tvCreatorName;

    /**
     * Private so that the only way in is bind, which guarantees each argument has been looked up
     * and is non-null.
     */
    private FragmentPostPhotosViewPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull LMKFollowButton btnLmkFollow, @NonNull ViewPager imagesViewpager,
            @NonNull LMKAvatarView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivSave,
            @NonNull ConstraintLayout layoutFollow, @NonNull DisplayCutoutRelativeLayout title,
            @NonNull TextView tvCreatorName) {
        this.rootView = rootView;
        this.btnLmkFollow = btnLmkFollow;
        this.imagesViewpager = imagesViewpager;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.layoutFollow = layoutFollow;
        this.title = title;
        this.tvCreatorName = tvCreatorName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostPhotosViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with no attachment, so the inflater has no parent to build
        // layout parameters for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostPhotosViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for that
        // parent but leaves attaching to the check below. The returned view is then the layout's
        // own root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_post_photos_view_pager, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPostPhotosViewPagerBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, on a break, it holds the id of the view that was not
        // found.
        int id;
        // Leaving this labeled block by break skips the constructor and falls through to the error
        // path. Returning from inside it is the only way to succeed.
        missingId: {
            id = R.id.btn_lmk_follow;
            LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnLmkFollow == null) {
                break missingId;
            }

            id = R.id.images_viewpager;
            ViewPager imagesViewpager = ViewBindings.findChildViewById(rootView, id);
            if (imagesViewpager == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.layout_follow;
            ConstraintLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollow == null) {
                break missingId;
            }

            id = R.id.title;
            DisplayCutoutRelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_creator_name;
            TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout. Binding a view of another
            // type fails here with a ClassCastException, even after all lookups succeeded.
            return new FragmentPostPhotosViewPagerBinding((RelativeLayout) rootView, btnLmkFollow,
                    imagesViewpager, ivAvatar, ivClose, ivSave, layoutFollow, title, tvCreatorName);
        }
        // Turns the failing id into its resource name, so a missing title view, for example, is
        // reported by the name of R.id.title rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

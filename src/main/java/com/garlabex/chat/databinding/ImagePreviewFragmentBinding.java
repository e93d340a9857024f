/*
 * Binds the image preview fragment layout. inflate builds the tree from
 * R.layout.image_preview_fragment, and bind resolves the close and save icons, the zoomable
 * picture view and the title layout into final fields. The root ConstraintLayout is reachable only
 * through getRoot(), and an instance exists only after bind has found all four children.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.util.fresco.zoom.ZoomablePreviewDraweeView;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class ImagePreviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ZoomablePreviewDraweeView pic;

    @NonNull
    public final DisplayCutoutRelativeLayout title;

    private ImagePreviewFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSave,
            @NonNull ZoomablePreviewDraweeView pic,
            @NonNull DisplayCutoutRelativeLayout title
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.pic = pic;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false and
     * then calling addView still lets parent shape the root's layout params.
     */
    @NonNull
    public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_preview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the ID reported is the first missing child's. A lookup
        // that finds a view of another class throws ClassCastException rather than reaching the
        // break.
        int id;
        missingId: {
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

            id = R.id.pic;
            ZoomablePreviewDraweeView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.title;
            DisplayCutoutRelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast only after all four lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException, not earlier.
            return new ImagePreviewFragmentBinding((ConstraintLayout) rootView, ivClose, ivSave, pic,
                    title);
        }
        // Example: if pic is absent, ivClose and ivSave are found, id still holds R.id.pic at the
        // break, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

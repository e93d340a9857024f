/*
 * Gives typed access to the ivX image and the list in the replace question layout. inflate creates
 * the view tree from fragment_quiz_replace_question and passes its root to bind. bind looks up
 * iv_x and then recycle_view, and returns a binding only when both exist.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentQuizReplaceQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final RecyclerView recycleView;

    private FragmentQuizReplaceQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivX, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.ivX = ivX;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizReplaceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizReplaceQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. If attachToParent is true, the root is
        // added to parent next, so parent must not be null.
        View root = inflater.inflate(R.layout.fragment_quiz_replace_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizReplaceQuestionBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the failure message names the right view. iv_x is checked
        // first, so if both are absent, iv_x is the one reported.
        int id;
        missingId: {
            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout, matching getRoot.
            return new FragmentQuizReplaceQuestionBinding((LinearLayout) rootView, ivX, recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

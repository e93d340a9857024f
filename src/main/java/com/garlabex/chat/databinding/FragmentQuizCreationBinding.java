/*
 * Holds typed references to the quiz creation layout's action bar and list, built from
 * fragment_quiz_creation. Either inflate overload inflates that layout and passes its root to
 * bind. bind looks up both children in order and throws on the first one absent, so a returned
 * binding always has both views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentQuizCreationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonActionBar commonActionbar;

    @NonNull
    public final RecyclerView recycleView;

    private FragmentQuizCreationBinding(@NonNull LinearLayout rootView,
            @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.commonActionbar = commonActionbar;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater, so the returned value is
        // always the inflated root and can be passed to bind.
        View root = inflater.inflate(R.layout.fragment_quiz_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizCreationBinding bind(@NonNull View rootView) {
        // Set to the id about to be looked up, so after a break it names exactly the view that was
        // missing. If both views are missing, common_actionbar is reported because it is checked
        // first.
        int id;
        missingId: {
            id = R.id.common_actionbar;
            CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
            if (commonActionbar == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout, matching getRoot's return type.
            return new FragmentQuizCreationBinding((LinearLayout) rootView, commonActionbar,
                    recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the quiz share layout, whose only bound child is the action bar, in a typed binding.
 * inflate inflates fragment_quiz_share, optionally adds it to a parent and calls bind. bind
 * returns a binding only if common_actionbar is found; otherwise it throws with that id's resource
 * name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentQuizShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonActionBar commonActionbar;

    private FragmentQuizShareBinding(@NonNull LinearLayout rootView,
            @NonNull CommonActionBar commonActionbar) {
        this.rootView = rootView;
        this.commonActionbar = commonActionbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment keeps root as the layout's own root view, which is what
        // bind expects. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_quiz_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.common_actionbar;
            CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
            if (commonActionbar == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, matching getRoot.
            return new FragmentQuizShareBinding((LinearLayout) rootView, commonActionbar);
        }
        // With a single lookup, the only id this can ever report is common_actionbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_answer_card layout: its LinearLayout root is exposed both through getRoot() and
 * as layoutCard, and one TextView is found by lookup.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemAnswerCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final TextView text;

    private ItemAnswerCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutCard,
            @NonNull TextView text
    ) {
        this.rootView = rootView;
        this.layoutCard = layoutCard;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds to parent, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_answer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup there is no labeled block. The root is cast first, so a root of another
     * class throws ClassCastException before text is searched. A missing text view throws
     * NullPointerException naming R.id.text.
     */
    @NonNull
    public static ItemAnswerCardBinding bind(@NonNull View rootView) {
        LinearLayout layoutCard = (LinearLayout) rootView;

        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemAnswerCardBinding((LinearLayout) rootView, layoutCard, text);
    }
}

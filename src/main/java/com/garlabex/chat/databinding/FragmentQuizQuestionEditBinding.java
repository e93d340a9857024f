/*
 * Binds the quiz question editing layout, giving callers its title field, four answer fields, the
 * answers container, the scroll view and the action bar as typed final fields. inflate inflates
 * fragment_quiz_question_edit, optionally adds it to a parent and calls bind. bind resolves the
 * eight children in the order they are checked and constructs the binding only after all are
 * found. A missing child aborts with a NullPointerException carrying its resource name, so callers
 * never see a partly filled binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentQuizQuestionEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonActionBar commonActionbar;

    /**
     * The four answer fields are separate fields, not an array, so code that walks them by index
     * has to map 1 to 4 onto these names itself.
     */
    @NonNull
    public final EditText etAnswer1;

    @NonNull
    public final EditText etAnswer2;

    @NonNull
    public final EditText etAnswer3;

    @NonNull
    public final EditText etAnswer4;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final LinearLayout layoutAnswers;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Reached only from bind, after every argument has been checked against null.
     */
    private FragmentQuizQuestionEditBinding(@NonNull LinearLayout rootView,
            @NonNull CommonActionBar commonActionbar, @NonNull EditText etAnswer1,
            @NonNull EditText etAnswer2, @NonNull EditText etAnswer3, @NonNull EditText etAnswer4,
            @NonNull EditText etTitle, @NonNull LinearLayout layoutAnswers,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.commonActionbar = commonActionbar;
        this.etAnswer1 = etAnswer1;
        this.etAnswer2 = etAnswer2;
        this.etAnswer3 = etAnswer3;
        this.etAnswer4 = etAnswer4;
        this.etTitle = etTitle;
        this.layoutAnswers = layoutAnswers;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view equal to the layout root,
        // which bind needs. Attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.fragment_quiz_question_edit, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizQuestionEditBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved. The error path below reads it, so each
        // assignment must stay before its lookup.
        int id;
        missingId: {
            id = R.id.common_actionbar;
            CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
            if (commonActionbar == null) {
                break missingId;
            }

            // The answer fields are looked up 1 through 4, then the title. So if both et_answer_2
            // and et_title are absent, the error names et_answer_2.
            id = R.id.et_answer_1;
            EditText etAnswer1 = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer1 == null) {
                break missingId;
            }

            id = R.id.et_answer_2;
            EditText etAnswer2 = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer2 == null) {
                break missingId;
            }

            id = R.id.et_answer_3;
            EditText etAnswer3 = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer3 == null) {
                break missingId;
            }

            id = R.id.et_answer_4;
            EditText etAnswer4 = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer4 == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.layout_answers;
            LinearLayout layoutAnswers = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnswers == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails.
            return new FragmentQuizQuestionEditBinding((LinearLayout) rootView, commonActionbar,
                    etAnswer1, etAnswer2, etAnswer3, etAnswer4, etTitle, layoutAnswers, scrollView);
        }
        // Reached only through a break, at which point id holds the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

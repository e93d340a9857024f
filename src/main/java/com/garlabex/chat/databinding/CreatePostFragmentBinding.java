/*
 * Gives typed access to the views of the create_post_fragment layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind finds
 * five required children by id in order and builds the binding through the private constructor. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class CreatePostFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DisplayCutoutRelativeLayout actionBar;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView icX;

  @NonNull
  public final RecyclerView rvSelectedMedia;

  /**
   * Private and only called from bind after every lookup has returned non-null, so each field is
   * set once and never null.
   */
  private CreatePostFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DisplayCutoutRelativeLayout actionBar, @NonNull TextView btnPost,
      @NonNull EditText etContent, @NonNull ImageView icX,
      @NonNull RecyclerView rvSelectedMedia) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnPost = btnPost;
    this.etContent = etContent;
    this.icX = icX;
    this.rvSelectedMedia = rvSelectedMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches afterwards, so parent must be non-null
    // whenever attachToParent is true. When non-null, parent also supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.create_post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only in the final return. So if every child is found but the root is not a
   * LinearLayout, bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static CreatePostFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_bar;
      DisplayCutoutRelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_post;
      TextView btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ic_x;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      id = R.id.rv_selected_media;
      RecyclerView rvSelectedMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedMedia == null) {
        break missingId;
      }

      return new CreatePostFragmentBinding((LinearLayout) rootView, actionBar, btnPost, etContent,
          icX, rvSelectedMedia);
    }
    // Reports only the first missing id in lookup order: with ic_x and rv_selected_media both
    // absent, the message names ic_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

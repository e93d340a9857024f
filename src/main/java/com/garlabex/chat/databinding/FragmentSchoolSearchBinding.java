/*
 * Gives typed access to the views of the fragment_school_search layout. The two inflate overloads
 * build the view tree and pass it to bind, which looks up each required child by ID and stores
 * them all in one immutable instance. The constructor is private, so these static methods are the
 * only way to get an instance. Callers place getRoot() in the screen and reach the widgets through
 * the public final fields. If any required child is absent, binding stops with a
 * NullPointerException that names the first missing ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentSchoolSearchBinding implements ViewBinding {
  /**
   * Top of the bound tree, handed out by getRoot(); it is the same object as the chat field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: bind casts the root view itself into this field, so it can never be the
   * view reported as missing.
   */
  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ConstraintLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCollege;

  @NonNull
  public final TextView tvHighSchool;

  private FragmentSchoolSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chat,
      @NonNull EditText etSearchBar, @NonNull ImageView ivX,
      @NonNull ConstraintLayout layoutCountry, @NonNull RelativeLayout layoutSearchBar,
      @NonNull RecyclerView recycleView, @NonNull TextView tvCancel, @NonNull TextView tvCollege,
      @NonNull TextView tvHighSchool) {
    this.rootView = rootView;
    this.chat = chat;
    this.etSearchBar = etSearchBar;
    this.ivX = ivX;
    this.layoutCountry = layoutCountry;
    this.layoutSearchBar = layoutSearchBar;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.tvCollege = tvCollege;
    this.tvHighSchool = tvHighSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until someone adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params and the call returns the layout's own root rather than the parent. Attaching
    // happens separately below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_school_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the view that
    // was not found. The checks run in field order: if both et_search_bar and iv_x are absent,
    // only et_search_bar is reported.
    missingId: {
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout chat = (LinearLayout) rootView;

      id = R.id.et_search_bar;
      // The result type is inferred from the variable, so a child with the right ID but the wrong
      // widget class fails with ClassCastException here rather than returning null.
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_country;
      ConstraintLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      RelativeLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_college;
      TextView tvCollege = ViewBindings.findChildViewById(rootView, id);
      if (tvCollege == null) {
        break missingId;
      }

      id = R.id.tv_high_school;
      TextView tvHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvHighSchool == null) {
        break missingId;
      }

      return new FragmentSchoolSearchBinding((LinearLayout) rootView, chat, etSearchBar, ivX,
          layoutCountry, layoutSearchBar, recycleView, tvCancel, tvCollege, tvHighSchool);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the avatar_maker_fragment layout in one object with a typed field per
 * required child: a CardView, eleven SimpleDraweeViews, three RecyclerViews, a CommonActionBar and
 * a TextView. inflate turns the layout into views and, if asked, attaches the root to a parent,
 * then hands that root to bind. bind looks up each child by id below the root and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. A returned
 * binding therefore never has a missing view, and callers use the fields directly and getRoot for
 * the root.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class AvatarMakerFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated layout, the same object bind received, kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once by the constructor, which only bind calls and only after
   * every lookup returned non-null, so none of these fields holds null.
   */
  @NonNull
  public final CardView avatarPreview;

  @NonNull
  public final SimpleDraweeView beard;

  @NonNull
  public final SimpleDraweeView colorBackground;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final SimpleDraweeView eye;

  @NonNull
  public final SimpleDraweeView eyebrow;

  @NonNull
  public final SimpleDraweeView face;

  @NonNull
  public final SimpleDraweeView glass;

  @NonNull
  public final SimpleDraweeView hair;

  @NonNull
  public final SimpleDraweeView hairBack;

  @NonNull
  public final SimpleDraweeView mouth;

  @NonNull
  public final SimpleDraweeView nose;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPanel;

  @NonNull
  public final SimpleDraweeView shirt;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so a binding can only come from bind; the parameter order must match the order in
   * which bind passes the found views.
   */
  private AvatarMakerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView avatarPreview, @NonNull SimpleDraweeView beard,
      @NonNull SimpleDraweeView colorBackground, @NonNull CommonActionBar commonActionbar,
      @NonNull SimpleDraweeView eye, @NonNull SimpleDraweeView eyebrow,
      @NonNull SimpleDraweeView face, @NonNull SimpleDraweeView glass,
      @NonNull SimpleDraweeView hair, @NonNull SimpleDraweeView hairBack,
      @NonNull SimpleDraweeView mouth, @NonNull SimpleDraweeView nose,
      @NonNull RecyclerView rvColors, @NonNull RecyclerView rvItems, @NonNull RecyclerView rvPanel,
      @NonNull SimpleDraweeView shirt, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.avatarPreview = avatarPreview;
    this.beard = beard;
    this.colorBackground = colorBackground;
    this.commonActionbar = commonActionbar;
    this.eye = eye;
    this.eyebrow = eyebrow;
    this.face = face;
    this.glass = glass;
    this.hair = hair;
    this.hairBack = hairBack;
    this.mouth = mouth;
    this.nose = nose;
    this.rvColors = rvColors;
    this.rvItems = rvItems;
    this.rvPanel = rvPanel;
    this.shirt = shirt;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers need no cast to use it as
   * one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build layout params from, so the root's
   * own layout attributes are not applied and the caller decides where to add it.
   */
  @NonNull
  public static AvatarMakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can turn the root's layout attributes into params of
   * the parent's type; attachToRoot stays false and addView below attaches the root before bind
   * runs.
   */
  @NonNull
  public static AvatarMakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_maker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break out of the labelled block leaves id at
   * the view that was missing.
   */
  @NonNull
  public static AvatarMakerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; its result is cast to the declared type on assignment, so a view of another class here
      // throws ClassCastException instead.
      id = R.id.avatar_preview;
      CardView avatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarPreview == null) {
        break missingId;
      }

      id = R.id.beard;
      SimpleDraweeView beard = ViewBindings.findChildViewById(rootView, id);
      if (beard == null) {
        break missingId;
      }

      id = R.id.color_background;
      SimpleDraweeView colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.eye;
      SimpleDraweeView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.eyebrow;
      SimpleDraweeView eyebrow = ViewBindings.findChildViewById(rootView, id);
      if (eyebrow == null) {
        break missingId;
      }

      id = R.id.face;
      SimpleDraweeView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.glass;
      SimpleDraweeView glass = ViewBindings.findChildViewById(rootView, id);
      if (glass == null) {
        break missingId;
      }

      id = R.id.hair;
      SimpleDraweeView hair = ViewBindings.findChildViewById(rootView, id);
      if (hair == null) {
        break missingId;
      }

      id = R.id.hair_back;
      SimpleDraweeView hairBack = ViewBindings.findChildViewById(rootView, id);
      if (hairBack == null) {
        break missingId;
      }

      id = R.id.mouth;
      SimpleDraweeView mouth = ViewBindings.findChildViewById(rootView, id);
      if (mouth == null) {
        break missingId;
      }

      id = R.id.nose;
      SimpleDraweeView nose = ViewBindings.findChildViewById(rootView, id);
      if (nose == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_panel;
      RecyclerView rvPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvPanel == null) {
        break missingId;
      }

      id = R.id.shirt;
      SimpleDraweeView shirt = ViewBindings.findChildViewById(rootView, id);
      if (shirt == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AvatarMakerFragmentBinding((LinearLayout) rootView, avatarPreview, beard,
          colorBackground, commonActionbar, eye, eyebrow, face, glass, hair, hairBack, mouth, nose,
          rvColors, rvItems, rvPanel, shirt, textTitle);
    }
    // Reached only by a break. Example: if avatar_preview is found but beard is not, id is
    // R.id.beard and getResourceName gives a name of the form package:id/beard for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

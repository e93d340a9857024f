/*
 * Binds the party gift board layout, rooted at a LinearLayout, to nine typed views: an action bar,
 * content and indicator containers, three text views, an underline view and a ViewPager2. The
 * inflate overloads inflate R.layout.fragment_party_gift_baord and call bind. bind fetches eight
 * views by id in a fixed order and takes the ninth, rootLayout, straight from the root. It returns
 * an instance only if every lookup succeeds; otherwise it throws with the name of the first absent
 * id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentPartyGiftBaordBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as rootLayout, held in two fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it can never be the missing
   * view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout ryIndicator;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvReceivers;

  @NonNull
  public final TextView tvSenders;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View underLine;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; bind supplies every argument after its null check, so every field holds a non-null
   * value.
   */
  private FragmentPartyGiftBaordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout ryIndicator,
      @NonNull TextView tvEmpty, @NonNull TextView tvReceivers, @NonNull TextView tvSenders,
      @NonNull View underLine, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.ryIndicator = ryIndicator;
    this.tvEmpty = tvEmpty;
    this.tvReceivers = tvReceivers;
    this.tvSenders = tvSenders;
    this.underLine = underLine;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyGiftBaordBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's XML layout attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyGiftBaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root. The parent still
    // lets LayoutInflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_party_gift_baord, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyGiftBaordBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id that had no view.
    int id;
    // Any break jumps past the return to the exception below. Reaching the return means all eight
    // lookups found a view.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root stands in for this view, so no lookup or null check is done. id is left
      // unchanged, and a root of another type fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ry_indicator;
      ConstraintLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_receivers;
      TextView tvReceivers = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivers == null) {
        break missingId;
      }

      id = R.id.tv_senders;
      TextView tvSenders = ViewBindings.findChildViewById(rootView, id);
      if (tvSenders == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootLayout, so getRoot() and rootLayout return
      // the same view.
      return new FragmentPartyGiftBaordBinding((LinearLayout) rootView, commonActionbar,
          layoutContent, rootLayout, ryIndicator, tvEmpty, tvReceivers, tvSenders, underLine,
          viewpager2);
    }
    // For example, if tv_empty is absent but tv_receivers is present, bind stops at tv_empty and
    // the message names that id, in the form package:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

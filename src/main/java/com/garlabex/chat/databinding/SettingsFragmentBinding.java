/*
 * Holds typed references to the settings screen's views, all taken from a LinearLayout root
 * inflated from R.layout.settings_fragment. Both inflate overloads end in bind, which looks up
 * eighteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. A returned binding therefore has every public field set. If any id is absent, bind
 * stops at the first missing one and throws a NullPointerException naming it, so a partly filled
 * binding is never returned.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

/**
 * All fields are final and the constructor is private, so instances come only from bind and never
 * change after it returns.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * The inflated root is held as a LinearLayout because bind casts the root to that class; callers
   * reach it only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemBirthdateAge;

  @NonNull
  public final RelativeLayout itemContactUs;

  @NonNull
  public final RelativeLayout itemFaq;

  @NonNull
  public final RelativeLayout itemGender;

  @NonNull
  public final RelativeLayout itemGoPremium;

  @NonNull
  public final RelativeLayout itemName;

  @NonNull
  public final RelativeLayout itemPrivacy;

  @NonNull
  public final RelativeLayout itemSafety;

  @NonNull
  public final RelativeLayout itemSwipeDiscovery;

  @NonNull
  public final RelativeLayout itemTerms;

  @NonNull
  public final ImageView ivBack;

  /**
   * Assigned from a typed lookup in bind, so the view with id nav_top must be a
   * DisplayCutoutRelativeLayout or a subclass, or that assignment throws ClassCastException.
   */
  @NonNull
  public final DisplayCutoutRelativeLayout navTop;

  @NonNull
  public final TextView tvBirthdateAge;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvGander;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the constructor
   * just stores the arguments without checking them.
   */
  private SettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemBirthdateAge, @NonNull RelativeLayout itemContactUs,
      @NonNull RelativeLayout itemFaq, @NonNull RelativeLayout itemGender,
      @NonNull RelativeLayout itemGoPremium, @NonNull RelativeLayout itemName,
      @NonNull RelativeLayout itemPrivacy, @NonNull RelativeLayout itemSafety,
      @NonNull RelativeLayout itemSwipeDiscovery, @NonNull RelativeLayout itemTerms,
      @NonNull ImageView ivBack, @NonNull DisplayCutoutRelativeLayout navTop,
      @NonNull TextView tvBirthdateAge, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvGander, @NonNull TextView tvLogOut, @NonNull TextView tvName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.itemBirthdateAge = itemBirthdateAge;
    this.itemContactUs = itemContactUs;
    this.itemFaq = itemFaq;
    this.itemGender = itemGender;
    this.itemGoPremium = itemGoPremium;
    this.itemName = itemName;
    this.itemPrivacy = itemPrivacy;
    this.itemSafety = itemSafety;
    this.itemSwipeDiscovery = itemSwipeDiscovery;
    this.itemTerms = itemTerms;
    this.ivBack = ivBack;
    this.navTop = navTop;
    this.tvBirthdateAge = tvBirthdateAge;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvGander = tvGander;
    this.tvLogOut = tvLogOut;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not added to
    // any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent's class without adding the view; the add is a separate step below.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; when false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required id is missing the exception is thrown while the
    // view is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // Example: if item_faq is absent, the first two lookups succeed, id is R.id.item_faq at the
    // break, the remaining fifteen ids are never searched, and the message names item_faq.
    missingId: {
      id = R.id.item_birthdate_age;
      // findChildViewById looks for the id below rootView and returns null when nothing matches;
      // assigning to a RelativeLayout variable adds a cast that throws if the match is another
      // class.
      RelativeLayout itemBirthdateAge = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdateAge == null) {
        break missingId;
      }

      id = R.id.item_contact_us;
      RelativeLayout itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.item_faq;
      RelativeLayout itemFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_gender;
      RelativeLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_go_premium;
      RelativeLayout itemGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (itemGoPremium == null) {
        break missingId;
      }

      id = R.id.item_name;
      RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      RelativeLayout itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_safety;
      RelativeLayout itemSafety = ViewBindings.findChildViewById(rootView, id);
      if (itemSafety == null) {
        break missingId;
      }

      id = R.id.item_swipe_discovery;
      RelativeLayout itemSwipeDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeDiscovery == null) {
        break missingId;
      }

      id = R.id.item_terms;
      RelativeLayout itemTerms = ViewBindings.findChildViewById(rootView, id);
      if (itemTerms == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nav_top;
      DisplayCutoutRelativeLayout navTop = ViewBindings.findChildViewById(rootView, id);
      if (navTop == null) {
        break missingId;
      }

      id = R.id.tv_birthdate_age;
      TextView tvBirthdateAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdateAge == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_gander;
      TextView tvGander = ViewBindings.findChildViewById(rootView, id);
      if (tvGander == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root element is not a LinearLayout.
      return new SettingsFragmentBinding((LinearLayout) rootView, itemBirthdateAge, itemContactUs,
          itemFaq, itemGender, itemGoPremium, itemName, itemPrivacy, itemSafety, itemSwipeDiscovery,
          itemTerms, ivBack, navTop, tvBirthdateAge, tvDeleteAccount, tvGander, tvLogOut, tvName,
          tvVersion);
    }
    // getResourceName turns the int id into its full resource name, made of package, type and
    // entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

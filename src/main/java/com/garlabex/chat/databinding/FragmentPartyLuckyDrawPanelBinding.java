/*
 * Binds the fragment_party_lucky_draw_panel layout's views to typed fields in the same way:
 * inflate creates the root and passes it to bind, which looks up five required children by id and
 * throws on the first one missing. The root must be a LinearLayout and doubles as layoutRoot.
 * Instances come only from bind, so every field is non-null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentPartyLuckyDrawPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContent;

  /**
   * Set in bind from the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvEconomy;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLuxury;

  @NonNull
  public final TextView tvRules;

  private FragmentPartyLuckyDrawPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentContent, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvEconomy, @NonNull TextView tvHistory, @NonNull TextView tvLuxury,
      @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.layoutRoot = layoutRoot;
    this.tvEconomy = tvEconomy;
    this.tvHistory = tvHistory;
    this.tvLuxury = tvLuxury;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyLuckyDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyLuckyDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; adding the root to
    // it happens separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_party_lucky_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyLuckyDrawPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named after the block.
    int id;
    // A null from any lookup breaks out here with id naming that view; the lookups stop there, so
    // with tv_history and tv_rules both absent, only tv_history is reported.
    missingId: {
      id = R.id.fragment_content;
      RelativeLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; a root of another type throws ClassCastException rather
      // than the missing-view exception.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv_economy;
      TextView tvEconomy = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomy == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_luxury;
      TextView tvLuxury = ViewBindings.findChildViewById(rootView, id);
      if (tvLuxury == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point; the root is cast once more for the private
      // root field.
      return new FragmentPartyLuckyDrawPanelBinding((LinearLayout) rootView, fragmentContent,
          layoutRoot, tvEconomy, tvHistory, tvLuxury, tvRules);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

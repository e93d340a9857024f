/*
 * Gives typed access to the views of the fragment_instant_voice_before_call layout, whether the
 * layout is inflated here or was inflated elsewhere. Both inflate overloads end in bind. bind
 * looks up seven child views by resource id in a fixed order, then either hands them all to the
 * private constructor or throws on the first one it cannot find. Every field is final and set
 * once, so a caller reads the views straight from the returned instance. No state is shared
 * between instances.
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

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.DrawableCenterTextView;
import com.garlabex.mario.ui.DanmakuLayout;
import com.garlabex.mario.ui.VoiceCallLoadingView;

public final class FragmentInstantVoiceBeforeCallBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot is the only way out
   * for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView btnMatchAgain;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final DanmakuLayout danmakuLayout;

  @NonNull
  public final LinearLayout layoutMatchAgain;

  @NonNull
  public final ConstraintLayout layoutMatchLoading;

  @NonNull
  public final VoiceCallLoadingView loading;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument
   * before calling here.
   */
  private FragmentInstantVoiceBeforeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView btnMatchAgain, @NonNull CommonActionBar commonActionbar,
      @NonNull DanmakuLayout danmakuLayout, @NonNull LinearLayout layoutMatchAgain,
      @NonNull ConstraintLayout layoutMatchLoading, @NonNull VoiceCallLoadingView loading,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnMatchAgain = btnMatchAgain;
    this.commonActionbar = commonActionbar;
    this.danmakuLayout = danmakuLayout;
    this.layoutMatchAgain = layoutMatchAgain;
    this.layoutMatchLoading = layoutMatchLoading;
    this.loading = loading;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantVoiceBeforeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantVoiceBeforeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params here. With
    // attachToRoot true, inflate would return parent instead of the inflated layout, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_instant_voice_before_call, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantVoiceBeforeCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_match_again;
      // Lookups run in this order and stop at the first null. If both danmaku_layout and tv_tip
      // are absent, only danmaku_layout is named in the exception.
      DrawableCenterTextView btnMatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchAgain == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.danmaku_layout;
      DanmakuLayout danmakuLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmakuLayout == null) {
        break missingId;
      }

      id = R.id.layout_match_again;
      LinearLayout layoutMatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchAgain == null) {
        break missingId;
      }

      id = R.id.layout_match_loading;
      ConstraintLayout layoutMatchLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchLoading == null) {
        break missingId;
      }

      id = R.id.loading;
      VoiceCallLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentInstantVoiceBeforeCallBinding((ConstraintLayout) rootView, btnMatchAgain,
          commonActionbar, danmakuLayout, layoutMatchAgain, layoutMatchLoading, loading, tvTip);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

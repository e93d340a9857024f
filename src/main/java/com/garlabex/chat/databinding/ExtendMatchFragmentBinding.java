/*
 * Inflates the extend_match_fragment layout and binds its FitSystemConstrainLayout root to six
 * child views. inflate builds the tree and hands it to bind. bind searches the root for each id,
 * throws on the first one absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.FitSystemConstrainLayout;

public final class ExtendMatchFragmentBinding implements ViewBinding {
  @NonNull
  private final FitSystemConstrainLayout rootView;

  @NonNull
  public final TextView btnExtend;

  @NonNull
  public final TextView extendDesc2;

  @NonNull
  public final ImageView icX;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final TextView tvExpiresTime;

  private ExtendMatchFragmentBinding(@NonNull FitSystemConstrainLayout rootView,
      @NonNull TextView btnExtend, @NonNull TextView extendDesc2, @NonNull ImageView icX,
      @NonNull SimpleDraweeView ivHeader, @NonNull LinearLayout layoutDesc,
      @NonNull TextView tvExpiresTime) {
    this.rootView = rootView;
    this.btnExtend = btnExtend;
    this.extendDesc2 = extendDesc2;
    this.icX = icX;
    this.ivHeader = ivHeader;
    this.layoutDesc = layoutDesc;
    this.tvExpiresTime = tvExpiresTime;
  }

  @Override
  @NonNull
  public FitSystemConstrainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.extend_match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendMatchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups follow a fixed order from btn_extend to tv_expires_time, and each id is stored
    // before its search so a break reports the right one.
    missingId: {
      id = R.id.btn_extend;
      TextView btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.extend_desc2;
      TextView extendDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (extendDesc2 == null) {
        break missingId;
      }

      id = R.id.ic_x;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The cast to SimpleDraweeView is applied at this assignment from the generic result, so a
      // differently typed view with this id throws ClassCastException.
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_expires_time;
      TextView tvExpiresTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresTime == null) {
        break missingId;
      }

      // The root must be a FitSystemConstrainLayout, the type getRoot returns; any other root
      // class throws ClassCastException here.
      return new ExtendMatchFragmentBinding((FitSystemConstrainLayout) rootView, btnExtend,
          extendDesc2, icX, ivHeader, layoutDesc, tvExpiresTime);
    }
    // Example: if ic_x is the first missing view, id holds R.id.ic_x and the thrown
    // NullPointerException message ends with a name of the form package:id/ic_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

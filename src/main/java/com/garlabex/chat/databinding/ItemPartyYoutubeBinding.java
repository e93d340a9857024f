/*
 * Gives typed access to the cover image and four text views of the item_party_youtube layout,
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks
 * each id up in order. If one is absent, bind stops there and throws NullPointerException naming
 * that id; otherwise it returns a binding whose final fields stay tied to that tree.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  private ItemPartyYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull TextView tvChannel, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvChannel = tvChannel;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and with nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; with false the inflated root is
    // returned unattached for the caller to place.
    View root = inflater.inflate(R.layout.item_party_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Check order decides the reported id: with tv_channel and tv_views both absent, the exception
    // names tv_channel.
    missingId: {
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemPartyYoutubeBinding((ConstraintLayout) rootView, ivCover, tvChannel,
          tvDuration, tvName, tvViews);
    }
    // The resource name, such as com.garlabex.chat:id/iv_cover, makes the exception point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

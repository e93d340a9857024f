/*
 * Gives typed access to the sixteen views of the dialog_find_friend layout: two ConstraintLayouts,
 * two ViewPager2s, an ImageButton, four ImageViews and seven TextViews. Both inflate methods feed
 * the new root to bind, and bind also accepts a root inflated elsewhere. bind fetches the views in
 * a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garlabex.chat.R;

public final class DialogFindFriendBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  /**
   * Unlike the other image fields this is an ImageButton, so the view with id iv_close must be of
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivInstantChatInfinite;

  @NonNull
  public final ImageView ivInstantVoiceInfinite;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout layoutInstantChat;

  @NonNull
  public final ConstraintLayout layoutInstantVoice;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvInstantChat;

  @NonNull
  public final TextView tvInstantChatFree;

  @NonNull
  public final TextView tvInstantVoice;

  @NonNull
  public final TextView tvInstantVoiceFree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final ViewPager2 vpInstantChat;

  @NonNull
  public final ViewPager2 vpInstantVoice;

  /**
   * Private and reached only from bind after all sixteen lookups have passed, so none of its
   * arguments is null.
   */
  private DialogFindFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChat,
      @NonNull ImageButton ivClose, @NonNull ImageView ivInstantChatInfinite,
      @NonNull ImageView ivInstantVoiceInfinite, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout layoutInstantChat, @NonNull ConstraintLayout layoutInstantVoice,
      @NonNull TextView tvChatTitle, @NonNull TextView tvInstantChat,
      @NonNull TextView tvInstantChatFree, @NonNull TextView tvInstantVoice,
      @NonNull TextView tvInstantVoiceFree, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceTitle, @NonNull ViewPager2 vpInstantChat,
      @NonNull ViewPager2 vpInstantVoice) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivInstantChatInfinite = ivInstantChatInfinite;
    this.ivInstantVoiceInfinite = ivInstantVoiceInfinite;
    this.ivVoice = ivVoice;
    this.layoutInstantChat = layoutInstantChat;
    this.layoutInstantVoice = layoutInstantVoice;
    this.tvChatTitle = tvChatTitle;
    this.tvInstantChat = tvInstantChat;
    this.tvInstantChatFree = tvInstantChatFree;
    this.tvInstantVoice = tvInstantVoice;
    this.tvInstantVoiceFree = tvInstantVoiceFree;
    this.tvTitle = tvTitle;
    this.tvVoiceTitle = tvVoiceTitle;
    this.vpInstantChat = vpInstantChat;
    this.vpInstantVoice = vpInstantVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attach false, so inflate
   * returns the root itself for bind. The root joins the parent through addView only when
   * attachToParent is true, and a null parent then fails there.
   */
  @NonNull
  public static DialogFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every step writes id before searching, so when any search returns null the break leaves id
    // on that view and the code after the block can name it in the error.
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The generic lookup takes its type from this ImageButton variable. A view of another class
      // under this id throws ClassCastException, which the missing-id message does not cover.
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_instant_chat_infinite;
      ImageView ivInstantChatInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivInstantChatInfinite == null) {
        break missingId;
      }

      id = R.id.iv_instant_voice_infinite;
      ImageView ivInstantVoiceInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivInstantVoiceInfinite == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_instant_chat;
      ConstraintLayout layoutInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantChat == null) {
        break missingId;
      }

      id = R.id.layout_instant_voice;
      ConstraintLayout layoutInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantVoice == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_instant_chat;
      TextView tvInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantChat == null) {
        break missingId;
      }

      id = R.id.tv_instant_chat_free;
      TextView tvInstantChatFree = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantChatFree == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice;
      TextView tvInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoice == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice_free;
      TextView tvInstantVoiceFree = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoiceFree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.vp_instant_chat;
      // Both pager ids are required like every other view here; a missing pager ends bind the same
      // way as any other gap.
      ViewPager2 vpInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantChat == null) {
        break missingId;
      }

      id = R.id.vp_instant_voice;
      ViewPager2 vpInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantVoice == null) {
        break missingId;
      }

      // Built only after all sixteen lookups succeed. The cast requires the root passed to bind to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogFindFriendBinding((ConstraintLayout) rootView, ivChat, ivClose,
          ivInstantChatInfinite, ivInstantVoiceInfinite, ivVoice, layoutInstantChat,
          layoutInstantVoice, tvChatTitle, tvInstantChat, tvInstantChatFree, tvInstantVoice,
          tvInstantVoiceFree, tvTitle, tvVoiceTitle, vpInstantChat, vpInstantVoice);
    }
    // Reached only through a break, because the search stops at the first gap. For example, if
    // iv_chat is found but iv_close is not, id is left at iv_close and the message names it even
    // when later views such as vp_instant_voice are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

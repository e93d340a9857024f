/*
 * Binds the views of the party_fragment layout to typed, final fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind casts
 * the root to ConstraintLayout and then finds each required child by its resource ID, one after
 * another. The first child it cannot find aborts the whole bind with a NullPointerException that
 * names that ID. Only when every lookup succeeds does bind call the private constructor, which
 * just stores the references, and getRoot then hands back the root.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.common.ui.DisplayCutoutConstraintLayout;
import com.garlabex.supermario.ui.widget.MentionAtEditText;
import com.opensource.svgaplayer.SVGAImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Instances come only from bind, because the constructor is private. bind reaches the constructor
 * only after each child lookup has returned a view, so no public field of a built instance is
 * null.
 */
public final class PartyFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as background, since
   * bind passes the one root reference for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID like the other fields: bind casts the root itself to ConstraintLayout and
   * stores it here. Changing background therefore changes the root view.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Stored as a plain View, so only View methods are reachable without a cast. It is bound from
   * R.id.boost_progress.
   */
  @NonNull
  public final View boostProgress;

  @NonNull
  public final TextView btnBoostStart;

  @NonNull
  public final ImageView btnCollapse;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Declared as MentionAtEditText. The lookup in bind returns it under that type, so if the layout
   * puts a different class at R.id.et_message, the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MentionAtEditText etMessage;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconLuckyDraw;

  @NonNull
  public final ImageView iconMic;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivBoostHelp;

  @NonNull
  public final SimpleDraweeView ivEnterAvatar;

  @NonNull
  public final ImageView ivEnterLevel;

  /**
   * First of three SimpleDraweeView slots, ivGiftBoard1 to ivGiftBoard3, each bound from its own
   * numbered ID. Removing any one of those IDs from the layout makes bind throw rather than leave
   * a slot null.
   */
  @NonNull
  public final SimpleDraweeView ivGiftBoard1;

  @NonNull
  public final SimpleDraweeView ivGiftBoard2;

  @NonNull
  public final SimpleDraweeView ivGiftBoard3;

  @NonNull
  public final ImageView ivLevelUpLevel;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as DisplayCutoutConstraintLayout, a layout container, and bound from
   * R.id.iv_youtube_tooltip. It therefore offers container methods, not ImageView ones.
   */
  @NonNull
  public final DisplayCutoutConstraintLayout ivYoutubeTooltip;

  @NonNull
  public final RelativeLayout layoutBoostProgress;

  @NonNull
  public final LMKAvatarView layoutFrameView;

  @NonNull
  public final ConstraintLayout layoutGiftBoard;

  @NonNull
  public final ConstraintLayout layoutLevelEnter;

  @NonNull
  public final RelativeLayout layoutLevelUpAnimation;

  @NonNull
  public final LinearLayout layoutLevelUpContent;

  @NonNull
  public final RelativeLayout layoutMessageEdit;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final LinearLayout layoutTooltipFreeGift;

  @NonNull
  public final RelativeLayout layoutTooltipGiftInBag;

  @NonNull
  public final DisplayCutoutConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutTopItems;

  /**
   * Another field held only as a plain View, so any subclass behaviour of the layout element needs
   * a cast.
   */
  @NonNull
  public final View layoutYoutubeControlBlock;

  @NonNull
  public final CardView layoutYoutubeView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * One of three RecyclerView fields. The binding only finds these views; adapters and layout
   * managers are set nowhere here, so the caller has to set them.
   */
  @NonNull
  public final RecyclerView rvGuests;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvSpeakerSeats;

  @NonNull
  public final ConstraintLayout rySend;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tipGits;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView tooltipInvite;

  @NonNull
  public final TextView tvBoost;

  @NonNull
  public final TextView tvBoostProgress;

  @NonNull
  public final TextView tvBoostingStatus;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEndVideo;

  @NonNull
  public final TextView tvEnterName;

  @NonNull
  public final TextView tvLevelUpLevel;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvRoomId;

  /**
   * The only field typed AppCompatTextView; the other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final TextView tvRoomPrivate;

  @NonNull
  public final TextView tvVideoPause;

  /**
   * Last field, matching the last lookup in bind and the last constructor argument.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Performs no checks and only assigns each argument to its field. The non-null guarantee
   * therefore rests entirely on the lookups in bind. Adding a view means adding a field, a
   * parameter and an assignment here, plus a lookup and an argument in bind.
   */
  private PartyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull View boostProgress,
      @NonNull TextView btnBoostStart, @NonNull ImageView btnCollapse, @NonNull ImageView btnMenu,
      @NonNull MentionAtEditText etMessage, @NonNull ImageView iconGift,
      @NonNull ImageView iconLuckyDraw, @NonNull ImageView iconMic, @NonNull ImageView ivAnnouncement,
      @NonNull ImageView ivBoostHelp, @NonNull SimpleDraweeView ivEnterAvatar,
      @NonNull ImageView ivEnterLevel, @NonNull SimpleDraweeView ivGiftBoard1,
      @NonNull SimpleDraweeView ivGiftBoard2, @NonNull SimpleDraweeView ivGiftBoard3,
      @NonNull ImageView ivLevelUpLevel, @NonNull ImageView ivShare,
      @NonNull DisplayCutoutConstraintLayout ivYoutubeTooltip,
      @NonNull RelativeLayout layoutBoostProgress, @NonNull LMKAvatarView layoutFrameView,
      @NonNull ConstraintLayout layoutGiftBoard, @NonNull ConstraintLayout layoutLevelEnter,
      @NonNull RelativeLayout layoutLevelUpAnimation,
      @NonNull LinearLayout layoutLevelUpContent, @NonNull RelativeLayout layoutMessageEdit,
      @NonNull ConstraintLayout layoutShare, @NonNull LinearLayout layoutTooltipFreeGift,
      @NonNull RelativeLayout layoutTooltipGiftInBag,
      @NonNull DisplayCutoutConstraintLayout layoutTop, @NonNull ConstraintLayout layoutTopItems,
      @NonNull View layoutYoutubeControlBlock, @NonNull CardView layoutYoutubeView,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView rvGuests,
      @NonNull RecyclerView rvMessages, @NonNull RecyclerView rvSpeakerSeats,
      @NonNull ConstraintLayout rySend, @NonNull SVGAImageView svgaView, @NonNull TextView tipGits,
      @NonNull LinearLayout titleBar, @NonNull ImageView tooltipInvite, @NonNull TextView tvBoost,
      @NonNull TextView tvBoostProgress, @NonNull TextView tvBoostingStatus,
      @NonNull TextView tvComment, @NonNull TextView tvEndVideo, @NonNull TextView tvEnterName,
      @NonNull TextView tvLevelUpLevel, @NonNull TextView tvMemberCount,
      @NonNull TextView tvNewMessage, @NonNull TextView tvRecording, @NonNull TextView tvRoomId,
      @NonNull AppCompatTextView tvRoomName, @NonNull TextView tvRoomPrivate,
      @NonNull TextView tvVideoPause, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.background = background;
    this.boostProgress = boostProgress;
    this.btnBoostStart = btnBoostStart;
    this.btnCollapse = btnCollapse;
    this.btnMenu = btnMenu;
    this.etMessage = etMessage;
    this.iconGift = iconGift;
    this.iconLuckyDraw = iconLuckyDraw;
    this.iconMic = iconMic;
    this.ivAnnouncement = ivAnnouncement;
    this.ivBoostHelp = ivBoostHelp;
    this.ivEnterAvatar = ivEnterAvatar;
    this.ivEnterLevel = ivEnterLevel;
    this.ivGiftBoard1 = ivGiftBoard1;
    this.ivGiftBoard2 = ivGiftBoard2;
    this.ivGiftBoard3 = ivGiftBoard3;
    this.ivLevelUpLevel = ivLevelUpLevel;
    this.ivShare = ivShare;
    this.ivYoutubeTooltip = ivYoutubeTooltip;
    this.layoutBoostProgress = layoutBoostProgress;
    this.layoutFrameView = layoutFrameView;
    this.layoutGiftBoard = layoutGiftBoard;
    this.layoutLevelEnter = layoutLevelEnter;
    this.layoutLevelUpAnimation = layoutLevelUpAnimation;
    this.layoutLevelUpContent = layoutLevelUpContent;
    this.layoutMessageEdit = layoutMessageEdit;
    this.layoutShare = layoutShare;
    this.layoutTooltipFreeGift = layoutTooltipFreeGift;
    this.layoutTooltipGiftInBag = layoutTooltipGiftInBag;
    this.layoutTop = layoutTop;
    this.layoutTopItems = layoutTopItems;
    this.layoutYoutubeControlBlock = layoutYoutubeControlBlock;
    this.layoutYoutubeView = layoutYoutubeView;
    this.lottieView = lottieView;
    this.rvGuests = rvGuests;
    this.rvMessages = rvMessages;
    this.rvSpeakerSeats = rvSpeakerSeats;
    this.rySend = rySend;
    this.svgaView = svgaView;
    this.tipGits = tipGits;
    this.titleBar = titleBar;
    this.tooltipInvite = tooltipInvite;
    this.tvBoost = tvBoost;
    this.tvBoostProgress = tvBoostProgress;
    this.tvBoostingStatus = tvBoostingStatus;
    this.tvComment = tvComment;
    this.tvEndVideo = tvEndVideo;
    this.tvEnterName = tvEnterName;
    this.tvLevelUpLevel = tvLevelUpLevel;
    this.tvMemberCount = tvMemberCount;
    this.tvNewMessage = tvNewMessage;
    this.tvRecording = tvRecording;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomPrivate = tvRoomPrivate;
    this.tvVideoPause = tvVideoPause;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the stored root, with the return type narrowed from the View that the ViewBinding
   * interface declares to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout parameters
   * from a parent and stays detached, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static PartyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the inflater returns the layout's own root
    // rather than the parent. When parent is non-null, the inflater still uses it to create layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.party_fragment, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root while adding
    // it after the parent's existing children. Callers passing true need a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached. If a child is
    // missing, bind throws after root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, which must be a ConstraintLayout; otherwise the cast below
   * throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static PartyFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. The code after the block turns that ID into the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below. The lookups run in the order written, so only the first missing ID is reported,
    // even if several are absent.
    missingId: {
      // No lookup or null check is made here: the root is used directly, so background can never
      // be the view reported as missing.
      final ConstraintLayout background = (ConstraintLayout) rootView;

      // Every step follows one pattern: set id, look up the view, break on null. Setting id before
      // the lookup is what makes the error name the right view.
      id = R.id.boost_progress;
      // findChildViewById searches the root's descendants, not the root itself, and hands back the
      // match cast to the type of the receiving variable.
      View boostProgress = ViewBindings.findChildViewById(rootView, id);
      if (boostProgress == null) {
        break missingId;
      }

      id = R.id.btn_boost_start;
      TextView btnBoostStart = ViewBindings.findChildViewById(rootView, id);
      if (btnBoostStart == null) {
        break missingId;
      }

      id = R.id.btn_collapse;
      ImageView btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btn_menu, the checks for boost_progress, btn_boost_start
      // and btn_collapse pass. id then equals R.id.btn_menu at this break, and the message names
      // btn_menu.
      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.et_message;
      MentionAtEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.icon_gift;
      ImageView iconGift = ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.icon_lucky_draw;
      ImageView iconLuckyDraw = ViewBindings.findChildViewById(rootView, id);
      if (iconLuckyDraw == null) {
        break missingId;
      }

      id = R.id.icon_mic;
      ImageView iconMic = ViewBindings.findChildViewById(rootView, id);
      if (iconMic == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_boost_help;
      ImageView ivBoostHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivBoostHelp == null) {
        break missingId;
      }

      id = R.id.iv_enter_avatar;
      SimpleDraweeView ivEnterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_enter_level;
      ImageView ivEnterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterLevel == null) {
        break missingId;
      }

      id = R.id.iv_gift_board1;
      SimpleDraweeView ivGiftBoard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoard1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_board2;
      SimpleDraweeView ivGiftBoard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoard2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_board3;
      SimpleDraweeView ivGiftBoard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBoard3 == null) {
        break missingId;
      }

      id = R.id.iv_level_up_level;
      ImageView ivLevelUpLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUpLevel == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_youtube_tooltip;
      DisplayCutoutConstraintLayout ivYoutubeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeTooltip == null) {
        break missingId;
      }

      id = R.id.layout_boost_progress;
      RelativeLayout layoutBoostProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoostProgress == null) {
        break missingId;
      }

      id = R.id.layout_frame_view;
      LMKAvatarView layoutFrameView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameView == null) {
        break missingId;
      }

      id = R.id.layout_gift_board;
      ConstraintLayout layoutGiftBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftBoard == null) {
        break missingId;
      }

      id = R.id.layout_level_enter;
      ConstraintLayout layoutLevelEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelEnter == null) {
        break missingId;
      }

      id = R.id.layout_level_up_animation;
      RelativeLayout layoutLevelUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelUpAnimation == null) {
        break missingId;
      }

      id = R.id.layout_level_up_content;
      LinearLayout layoutLevelUpContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelUpContent == null) {
        break missingId;
      }

      id = R.id.layout_message_edit;
      RelativeLayout layoutMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageEdit == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_tooltip_free_gift;
      LinearLayout layoutTooltipFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltipFreeGift == null) {
        break missingId;
      }

      id = R.id.layout_tooltip_gift_in_bag;
      RelativeLayout layoutTooltipGiftInBag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltipGiftInBag == null) {
        break missingId;
      }

      id = R.id.layout_top;
      DisplayCutoutConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_items;
      ConstraintLayout layoutTopItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopItems == null) {
        break missingId;
      }

      id = R.id.layout_youtube_control_block;
      View layoutYoutubeControlBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeControlBlock == null) {
        break missingId;
      }

      id = R.id.layout_youtube_view;
      CardView layoutYoutubeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rv_guests;
      RecyclerView rvGuests = ViewBindings.findChildViewById(rootView, id);
      if (rvGuests == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_speaker_seats;
      RecyclerView rvSpeakerSeats = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeakerSeats == null) {
        break missingId;
      }

      id = R.id.ry_send;
      ConstraintLayout rySend = ViewBindings.findChildViewById(rootView, id);
      if (rySend == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tip_gits;
      TextView tipGits = ViewBindings.findChildViewById(rootView, id);
      if (tipGits == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tooltip_invite;
      ImageView tooltipInvite = ViewBindings.findChildViewById(rootView, id);
      if (tooltipInvite == null) {
        break missingId;
      }

      id = R.id.tv_boost;
      TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tv_boost_progress;
      TextView tvBoostProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostProgress == null) {
        break missingId;
      }

      id = R.id.tv_boosting_status;
      TextView tvBoostingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostingStatus == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_end_video;
      TextView tvEndVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndVideo == null) {
        break missingId;
      }

      id = R.id.tv_enter_name;
      TextView tvEnterName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterName == null) {
        break missingId;
      }

      id = R.id.tv_level_up_level;
      TextView tvLevelUpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpLevel == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      // The only lookup read as AppCompatTextView. The view at R.id.tv_room_name must be that
      // class or a subclass at runtime, or this assignment throws ClassCastException.
      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_private;
      TextView tvRoomPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPrivate == null) {
        break missingId;
      }

      id = R.id.tv_video_pause;
      TextView tvVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPause == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means all of the preceding lookups found their
      // views.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Casts rootView again for the root parameter, the same reference already stored in
      // background. The arguments are positional and many share the TextView type, so swapping two
      // of them would still compile but would silently bind the wrong views.
      return new PartyFragmentBinding((ConstraintLayout) rootView, background, boostProgress,
          btnBoostStart, btnCollapse, btnMenu, etMessage, iconGift, iconLuckyDraw, iconMic,
          ivAnnouncement, ivBoostHelp, ivEnterAvatar, ivEnterLevel, ivGiftBoard1, ivGiftBoard2,
          ivGiftBoard3, ivLevelUpLevel, ivShare, ivYoutubeTooltip, layoutBoostProgress,
          layoutFrameView, layoutGiftBoard, layoutLevelEnter, layoutLevelUpAnimation,
          layoutLevelUpContent, layoutMessageEdit, layoutShare, layoutTooltipFreeGift,
          layoutTooltipGiftInBag, layoutTop, layoutTopItems, layoutYoutubeControlBlock,
          layoutYoutubeView, lottieView, rvGuests, rvMessages, rvSpeakerSeats, rySend, svgaView,
          tipGits, titleBar, tooltipInvite, tvBoost, tvBoostProgress, tvBoostingStatus, tvComment,
          tvEndVideo, tvEnterName, tvLevelUpLevel, tvMemberCount, tvNewMessage, tvRecording,
          tvRoomId, tvRoomName, tvRoomPrivate, tvVideoPause, youtubePlayerView);
    }
    // Reached only through a break. getResourceName turns the failed numeric ID into its full
    // resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that handle missing-view failures must catch
    // that type. For example, a layout without tv_recording yields the message prefix followed by
    // a full name ending in id/tv_recording.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

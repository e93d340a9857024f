/*
 * Turns the layout R.layout.feature_penetration_fragment into one object whose final public fields
 * point at its views. Both inflate overloads build the view tree and then hand it to bind, so
 * every instance comes from bind. bind looks up 47 child views by id in a fixed order, casts the
 * root to ConstraintLayout, and passes everything to the private constructor. The first id that
 * cannot be found stops the lookups and is reported by resource name in a NullPointerException.
 * Fields are assigned once in the constructor and never change, so a binding always refers to the
 * same views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutConstraintLayout;

public final class FeaturePenetrationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to the public root field, so both
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only the View API for this child, whatever class the
   * layout declares for it.
   */
  @NonNull
  public final View bgInstantChat;

  @NonNull
  public final View bgInstantVoice;

  @NonNull
  public final TextView btnOkFeed;

  @NonNull
  public final TextView btnOkInstantChat;

  @NonNull
  public final TextView btnOkInstantVoice;

  @NonNull
  public final TextView btnOkParty;

  @NonNull
  public final TextView btnOkSwipe;

  @NonNull
  public final ConstraintLayout eduFeed;

  @NonNull
  public final ConstraintLayout eduInstantChat;

  @NonNull
  public final ConstraintLayout eduInstantVoice;

  @NonNull
  public final ConstraintLayout eduParty;

  @NonNull
  public final ImageView eduPartyRooms;

  @NonNull
  public final ConstraintLayout eduSwipe;

  /**
   * A ConstraintLayout Group is a helper view that lists other views by id; setting its visibility
   * applies to the views it references, not just to the helper itself.
   */
  @NonNull
  public final Group groupAudioRoom;

  @NonNull
  public final Group groupFeed;

  @NonNull
  public final Group groupInstantChat;

  @NonNull
  public final Group groupInstantVoice;

  @NonNull
  public final Group groupSwipe;

  @NonNull
  public final ImageView ivNav2;

  @NonNull
  public final ImageView ivNav3;

  @NonNull
  public final ImageView ivRemainCountInfinite;

  @NonNull
  public final ImageView ivTriangleFeed;

  @NonNull
  public final ImageView ivTriangleInstantChat;

  @NonNull
  public final ImageView ivTriangleInstantVoice;

  @NonNull
  public final ImageView ivTriangleParty;

  @NonNull
  public final ImageView ivTriangleSwipe;

  @NonNull
  public final ImageView ivVoiceRemainCountInfinite;

  /**
   * Declared with the project's own layout class, as are layoutQaEducation1 and
   * layoutQaEducation3. A view of another class under that id makes the assignment in bind fail
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final DisplayCutoutConstraintLayout layoutEducation2;

  @NonNull
  public final ConstraintLayout layoutInstantVoice;

  @NonNull
  public final DisplayCutoutConstraintLayout layoutQaEducation1;

  @NonNull
  public final DisplayCutoutConstraintLayout layoutQaEducation3;

  @NonNull
  public final ConstraintLayout layoutStartMatch;

  @NonNull
  public final RelativeLayout nav1;

  @NonNull
  public final RelativeLayout nav2;

  @NonNull
  public final RelativeLayout nav3;

  @NonNull
  public final RelativeLayout nav4;

  @NonNull
  public final RelativeLayout nav5;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvInstantMatchDesc;

  @NonNull
  public final TextView tvInstantVoiceDesc;

  @NonNull
  public final TextView tvInstantVoiceFreeQuote;

  @NonNull
  public final TextView tvNav2;

  @NonNull
  public final TextView tvNav3;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final ConstraintLayout viewNav2;

  @NonNull
  public final ConstraintLayout viewNav3;

  @NonNull
  public final ImageView vpInstantChat;

  @NonNull
  public final ImageView vpInstantVoice;

  /**
   * Private, so bind is the only way to build a binding. Its parameters follow the field
   * declaration order, and each is non-null because bind has already checked it.
   */
  private FeaturePenetrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgInstantChat, @NonNull View bgInstantVoice, @NonNull TextView btnOkFeed,
      @NonNull TextView btnOkInstantChat, @NonNull TextView btnOkInstantVoice,
      @NonNull TextView btnOkParty, @NonNull TextView btnOkSwipe, @NonNull ConstraintLayout eduFeed,
      @NonNull ConstraintLayout eduInstantChat, @NonNull ConstraintLayout eduInstantVoice,
      @NonNull ConstraintLayout eduParty, @NonNull ImageView eduPartyRooms,
      @NonNull ConstraintLayout eduSwipe, @NonNull Group groupAudioRoom, @NonNull Group groupFeed,
      @NonNull Group groupInstantChat, @NonNull Group groupInstantVoice, @NonNull Group groupSwipe,
      @NonNull ImageView ivNav2, @NonNull ImageView ivNav3,
      @NonNull ImageView ivRemainCountInfinite, @NonNull ImageView ivTriangleFeed,
      @NonNull ImageView ivTriangleInstantChat, @NonNull ImageView ivTriangleInstantVoice,
      @NonNull ImageView ivTriangleParty, @NonNull ImageView ivTriangleSwipe,
      @NonNull ImageView ivVoiceRemainCountInfinite,
      @NonNull DisplayCutoutConstraintLayout layoutEducation2,
      @NonNull ConstraintLayout layoutInstantVoice,
      @NonNull DisplayCutoutConstraintLayout layoutQaEducation1,
      @NonNull DisplayCutoutConstraintLayout layoutQaEducation3,
      @NonNull ConstraintLayout layoutStartMatch, @NonNull RelativeLayout nav1,
      @NonNull RelativeLayout nav2, @NonNull RelativeLayout nav3, @NonNull RelativeLayout nav4,
      @NonNull RelativeLayout nav5, @NonNull ConstraintLayout root,
      @NonNull TextView tvInstantMatchDesc, @NonNull TextView tvInstantVoiceDesc,
      @NonNull TextView tvInstantVoiceFreeQuote, @NonNull TextView tvNav2, @NonNull TextView tvNav3,
      @NonNull TextView tvRemainCount, @NonNull ConstraintLayout viewNav2,
      @NonNull ConstraintLayout viewNav3, @NonNull ImageView vpInstantChat,
      @NonNull ImageView vpInstantVoice) {
    // Each field is written exactly once here, which is why the fields can be final.
    this.rootView = rootView;
    this.bgInstantChat = bgInstantChat;
    this.bgInstantVoice = bgInstantVoice;
    this.btnOkFeed = btnOkFeed;
    this.btnOkInstantChat = btnOkInstantChat;
    this.btnOkInstantVoice = btnOkInstantVoice;
    this.btnOkParty = btnOkParty;
    this.btnOkSwipe = btnOkSwipe;
    this.eduFeed = eduFeed;
    this.eduInstantChat = eduInstantChat;
    this.eduInstantVoice = eduInstantVoice;
    this.eduParty = eduParty;
    this.eduPartyRooms = eduPartyRooms;
    this.eduSwipe = eduSwipe;
    this.groupAudioRoom = groupAudioRoom;
    this.groupFeed = groupFeed;
    this.groupInstantChat = groupInstantChat;
    this.groupInstantVoice = groupInstantVoice;
    this.groupSwipe = groupSwipe;
    this.ivNav2 = ivNav2;
    this.ivNav3 = ivNav3;
    this.ivRemainCountInfinite = ivRemainCountInfinite;
    this.ivTriangleFeed = ivTriangleFeed;
    this.ivTriangleInstantChat = ivTriangleInstantChat;
    this.ivTriangleInstantVoice = ivTriangleInstantVoice;
    this.ivTriangleParty = ivTriangleParty;
    this.ivTriangleSwipe = ivTriangleSwipe;
    this.ivVoiceRemainCountInfinite = ivVoiceRemainCountInfinite;
    this.layoutEducation2 = layoutEducation2;
    this.layoutInstantVoice = layoutInstantVoice;
    this.layoutQaEducation1 = layoutQaEducation1;
    this.layoutQaEducation3 = layoutQaEducation3;
    this.layoutStartMatch = layoutStartMatch;
    this.nav1 = nav1;
    this.nav2 = nav2;
    this.nav3 = nav3;
    this.nav4 = nav4;
    this.nav5 = nav5;
    this.root = root;
    this.tvInstantMatchDesc = tvInstantMatchDesc;
    this.tvInstantVoiceDesc = tvInstantVoiceDesc;
    this.tvInstantVoiceFreeQuote = tvInstantVoiceFreeQuote;
    this.tvNav2 = tvNav2;
    this.tvNav3 = tvNav3;
    this.tvRemainCount = tvRemainCount;
    this.viewNav2 = viewNav2;
    this.viewNav3 = viewNav3;
    this.vpInstantChat = vpInstantChat;
    this.vpInstantVoice = vpInstantVoice;
  }

  /**
   * Implements the ViewBinding contract: this is the view a fragment returns from onCreateView or
   * an activity passes to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build the root's layout params from, so
   * the layout_ attributes on the layout's root element are not applied.
   */
  @NonNull
  public static FeaturePenetrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent lets the root's layout params be built for that container, even when
   * attachToParent is false.
   */
  @NonNull
  public static FeaturePenetrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only shapes the layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.feature_penetration_fragment, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same subtree whether or not it was added
    // to the parent.
    return bind(root);
  }

  /**
   * Needs a view tree inflated from this layout, or one with the same ids and view classes.
   * Returns a binding only when all 47 lookups succeed; otherwise it throws.
   */
  @NonNull
  public static FeaturePenetrationFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block has a single normal exit, the return at its end. Any break skips that
    // return and falls through to the error report, carrying the id of the view that failed.
    missingId: {
      // The id is set before each lookup so that a break leaves it holding the one that failed.
      // For example, if tv_nav_2 is absent, every earlier lookup succeeds, id becomes
      // R.id.tv_nav_2, the null check breaks, and the exception names that id.
      id = R.id.bg_instant_chat;
      // findChildViewById searches the views below rootView and returns null when no descendant
      // has the id.
      View bgInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (bgInstantChat == null) {
        break missingId;
      }

      id = R.id.bg_instant_voice;
      View bgInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (bgInstantVoice == null) {
        break missingId;
      }

      id = R.id.btn_ok_feed;
      // The lookup's return type is taken from this variable, so a view of another class under
      // this id fails with ClassCastException here rather than producing a null.
      TextView btnOkFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnOkFeed == null) {
        break missingId;
      }

      id = R.id.btn_ok_instant_chat;
      TextView btnOkInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (btnOkInstantChat == null) {
        break missingId;
      }

      id = R.id.btn_ok_instant_voice;
      TextView btnOkInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnOkInstantVoice == null) {
        break missingId;
      }

      id = R.id.btn_ok_party;
      TextView btnOkParty = ViewBindings.findChildViewById(rootView, id);
      if (btnOkParty == null) {
        break missingId;
      }

      id = R.id.btn_ok_swipe;
      TextView btnOkSwipe = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSwipe == null) {
        break missingId;
      }

      id = R.id.edu_feed;
      ConstraintLayout eduFeed = ViewBindings.findChildViewById(rootView, id);
      if (eduFeed == null) {
        break missingId;
      }

      id = R.id.edu_instant_chat;
      ConstraintLayout eduInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (eduInstantChat == null) {
        break missingId;
      }

      id = R.id.edu_instant_voice;
      ConstraintLayout eduInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (eduInstantVoice == null) {
        break missingId;
      }

      id = R.id.edu_party;
      ConstraintLayout eduParty = ViewBindings.findChildViewById(rootView, id);
      if (eduParty == null) {
        break missingId;
      }

      id = R.id.edu_party_rooms;
      ImageView eduPartyRooms = ViewBindings.findChildViewById(rootView, id);
      if (eduPartyRooms == null) {
        break missingId;
      }

      id = R.id.edu_swipe;
      ConstraintLayout eduSwipe = ViewBindings.findChildViewById(rootView, id);
      if (eduSwipe == null) {
        break missingId;
      }

      id = R.id.group_audio_room;
      // A Group is part of the view hierarchy and is found by id like any other child; a missing
      // one aborts binding just as a missing TextView does.
      Group groupAudioRoom = ViewBindings.findChildViewById(rootView, id);
      if (groupAudioRoom == null) {
        break missingId;
      }

      id = R.id.group_feed;
      Group groupFeed = ViewBindings.findChildViewById(rootView, id);
      if (groupFeed == null) {
        break missingId;
      }

      id = R.id.group_instant_chat;
      Group groupInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (groupInstantChat == null) {
        break missingId;
      }

      id = R.id.group_instant_voice;
      Group groupInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (groupInstantVoice == null) {
        break missingId;
      }

      id = R.id.group_swipe;
      Group groupSwipe = ViewBindings.findChildViewById(rootView, id);
      if (groupSwipe == null) {
        break missingId;
      }

      id = R.id.iv_nav_2;
      ImageView ivNav2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav2 == null) {
        break missingId;
      }

      id = R.id.iv_nav_3;
      ImageView ivNav3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav3 == null) {
        break missingId;
      }

      id = R.id.iv_remain_count_infinite;
      ImageView ivRemainCountInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainCountInfinite == null) {
        break missingId;
      }

      id = R.id.iv_triangle_feed;
      ImageView ivTriangleFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleFeed == null) {
        break missingId;
      }

      id = R.id.iv_triangle_instant_chat;
      ImageView ivTriangleInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleInstantChat == null) {
        break missingId;
      }

      id = R.id.iv_triangle_instant_voice;
      ImageView ivTriangleInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleInstantVoice == null) {
        break missingId;
      }

      id = R.id.iv_triangle_party;
      ImageView ivTriangleParty = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleParty == null) {
        break missingId;
      }

      id = R.id.iv_triangle_swipe;
      ImageView ivTriangleSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleSwipe == null) {
        break missingId;
      }

      id = R.id.iv_voice_remain_count_infinite;
      ImageView ivVoiceRemainCountInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRemainCountInfinite == null) {
        break missingId;
      }

      id = R.id.layout_education_2;
      DisplayCutoutConstraintLayout layoutEducation2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducation2 == null) {
        break missingId;
      }

      id = R.id.layout_instant_voice;
      ConstraintLayout layoutInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantVoice == null) {
        break missingId;
      }

      id = R.id.layout_qa_education_1;
      DisplayCutoutConstraintLayout layoutQaEducation1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQaEducation1 == null) {
        break missingId;
      }

      id = R.id.layout_qa_education_3;
      DisplayCutoutConstraintLayout layoutQaEducation3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQaEducation3 == null) {
        break missingId;
      }

      id = R.id.layout_start_match;
      ConstraintLayout layoutStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartMatch == null) {
        break missingId;
      }

      id = R.id.nav_1;
      // The five nav containers are bound in order, so the error report names the first missing
      // one, checked from nav_1 to nav_5.
      RelativeLayout nav1 = ViewBindings.findChildViewById(rootView, id);
      if (nav1 == null) {
        break missingId;
      }

      id = R.id.nav_2;
      RelativeLayout nav2 = ViewBindings.findChildViewById(rootView, id);
      if (nav2 == null) {
        break missingId;
      }

      id = R.id.nav_3;
      RelativeLayout nav3 = ViewBindings.findChildViewById(rootView, id);
      if (nav3 == null) {
        break missingId;
      }

      id = R.id.nav_4;
      RelativeLayout nav4 = ViewBindings.findChildViewById(rootView, id);
      if (nav4 == null) {
        break missingId;
      }

      id = R.id.nav_5;
      RelativeLayout nav5 = ViewBindings.findChildViewById(rootView, id);
      if (nav5 == null) {
        break missingId;
      }

      // The root is never searched for. If rootView is not a ConstraintLayout, this cast throws
      // ClassCastException, but only after the first 37 lookups have succeeded. A missing id among
      // those earlier lookups is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_instant_match_desc;
      // The remaining ten lookups run after the root cast, so a wrong root class hides any missing
      // ids further down the list.
      TextView tvInstantMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantMatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice_desc;
      TextView tvInstantVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice_free_quote;
      TextView tvInstantVoiceFreeQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoiceFreeQuote == null) {
        break missingId;
      }

      id = R.id.tv_nav_2;
      TextView tvNav2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav2 == null) {
        break missingId;
      }

      id = R.id.tv_nav_3;
      TextView tvNav3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav3 == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.view_nav_2;
      ConstraintLayout viewNav2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav2 == null) {
        break missingId;
      }

      id = R.id.view_nav_3;
      ConstraintLayout viewNav3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav3 == null) {
        break missingId;
      }

      id = R.id.vp_instant_chat;
      ImageView vpInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantChat == null) {
        break missingId;
      }

      id = R.id.vp_instant_voice;
      ImageView vpInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantVoice == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the private
      // field, so it and the root argument are one object.
      return new FeaturePenetrationFragmentBinding((ConstraintLayout) rootView, bgInstantChat,
          bgInstantVoice, btnOkFeed, btnOkInstantChat, btnOkInstantVoice, btnOkParty, btnOkSwipe,
          eduFeed, eduInstantChat, eduInstantVoice, eduParty, eduPartyRooms, eduSwipe,
          groupAudioRoom, groupFeed, groupInstantChat, groupInstantVoice, groupSwipe, ivNav2, ivNav3,
          ivRemainCountInfinite, ivTriangleFeed, ivTriangleInstantChat, ivTriangleInstantVoice,
          ivTriangleParty, ivTriangleSwipe, ivVoiceRemainCountInfinite, layoutEducation2,
          layoutInstantVoice, layoutQaEducation1, layoutQaEducation3, layoutStartMatch, nav1, nav2,
          nav3, nav4, nav5, root, tvInstantMatchDesc, tvInstantVoiceDesc, tvInstantVoiceFreeQuote,
          tvNav2, tvNav3, tvRemainCount, viewNav2, viewNav3, vpInstantChat, vpInstantVoice);
    }
    // getResourceName turns the numeric id into a string of the form package:id/entry, which is
    // easier to read than the number. The id always comes from R, so the name can be resolved
    // against these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from either inflate overload. A layout that lacks any required
    // id can never yield a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

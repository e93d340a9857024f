/*
 * Inflates item_leaderboard_t3, or wraps a copy already inflated, and exposes its ConstraintLayout
 * root plus twenty-four child views. These form eight kinds of view, each repeated with the
 * suffixes 1, 2 and 3. Both inflate overloads return through bind, and bind resolves all
 * twenty-four IDs before the private constructor runs, so an instance never has a null field.
 * Callers pick a group by the numeric suffix in the field names; nothing in this class ties a
 * suffix to particular data.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.follow.LMKFollowButton;

/**
 * Final, with a private constructor, so bind is the single factory. getRoot returns the concrete
 * ConstraintLayout rather than a plain View.
 */
public final class ItemLeaderboardT3Binding implements ViewBinding {
  /**
   * The root is held only here and is never looked up by ID; bind receives it directly and casts
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKFollowButton btnFollow1;

  @NonNull
  public final LMKFollowButton btnFollow2;

  @NonNull
  public final LMKFollowButton btnFollow3;

  @NonNull
  public final SimpleDraweeView ivAvatar1;

  @NonNull
  public final SimpleDraweeView ivAvatar2;

  @NonNull
  public final SimpleDraweeView ivAvatar3;

  @NonNull
  public final LinearLayout layoutRoomInfo1;

  @NonNull
  public final LinearLayout layoutRoomInfo2;

  @NonNull
  public final LinearLayout layoutRoomInfo3;

  /**
   * layoutTop1 to layoutTop3 are ConstraintLayouts nested under the ConstraintLayout root and are
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutTop1;

  @NonNull
  public final ConstraintLayout layoutTop2;

  @NonNull
  public final ConstraintLayout layoutTop3;

  @NonNull
  public final TextView tvCreator1;

  @NonNull
  public final TextView tvCreator2;

  @NonNull
  public final TextView tvCreator3;

  @NonNull
  public final TextView tvGemCount1;

  @NonNull
  public final TextView tvGemCount2;

  @NonNull
  public final TextView tvGemCount3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvRoomMemberCount1;

  @NonNull
  public final TextView tvRoomMemberCount2;

  @NonNull
  public final TextView tvRoomMemberCount3;

  /**
   * Takes twenty-five parameters, twelve of them TextView in a row. Reordering them here or in the
   * call in bind would still compile but silently swap which text view each field refers to.
   */
  private ItemLeaderboardT3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LMKFollowButton btnFollow1, @NonNull LMKFollowButton btnFollow2,
      @NonNull LMKFollowButton btnFollow3, @NonNull SimpleDraweeView ivAvatar1,
      @NonNull SimpleDraweeView ivAvatar2, @NonNull SimpleDraweeView ivAvatar3,
      @NonNull LinearLayout layoutRoomInfo1, @NonNull LinearLayout layoutRoomInfo2,
      @NonNull LinearLayout layoutRoomInfo3, @NonNull ConstraintLayout layoutTop1,
      @NonNull ConstraintLayout layoutTop2, @NonNull ConstraintLayout layoutTop3,
      @NonNull TextView tvCreator1, @NonNull TextView tvCreator2, @NonNull TextView tvCreator3,
      @NonNull TextView tvGemCount1, @NonNull TextView tvGemCount2, @NonNull TextView tvGemCount3,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3,
      @NonNull TextView tvRoomMemberCount1, @NonNull TextView tvRoomMemberCount2,
      @NonNull TextView tvRoomMemberCount3) {
    this.rootView = rootView;
    this.btnFollow1 = btnFollow1;
    this.btnFollow2 = btnFollow2;
    this.btnFollow3 = btnFollow3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.layoutRoomInfo1 = layoutRoomInfo1;
    this.layoutRoomInfo2 = layoutRoomInfo2;
    this.layoutRoomInfo3 = layoutRoomInfo3;
    this.layoutTop1 = layoutTop1;
    this.layoutTop2 = layoutTop2;
    this.layoutTop3 = layoutTop3;
    this.tvCreator1 = tvCreator1;
    this.tvCreator2 = tvCreator2;
    this.tvCreator3 = tvCreator3;
    this.tvGemCount1 = tvGemCount1;
    this.tvGemCount2 = tvGemCount2;
    this.tvGemCount3 = tvGemCount3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvRoomMemberCount1 = tvRoomMemberCount1;
    this.tvRoomMemberCount2 = tvRoomMemberCount2;
    this.tvRoomMemberCount3 = tvRoomMemberCount3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardT3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. LayoutParams are not created from the
    // root's layout attributes, and the caller must add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardT3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the item root rather than the parent. It
    // still uses parent, when given, to build matching LayoutParams.
    View root = inflater.inflate(R.layout.item_leaderboard_t3, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardT3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. A null lookup breaks out with id naming the view that failed. For example, if
    // both btn_follow_2 and tv_name_3 are absent, id holds btn_follow_2 at the break, because
    // lookups run in this order and stop at the first miss.
    missingId: {
      // id is set before each search so that, whichever lookup fails, it already names the failing
      // view for the message after the block.
      id = R.id.btn_follow_1;
      LMKFollowButton btnFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow1 == null) {
        break missingId;
      }

      id = R.id.btn_follow_2;
      LMKFollowButton btnFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow2 == null) {
        break missingId;
      }

      id = R.id.btn_follow_3;
      LMKFollowButton btnFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      SimpleDraweeView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      SimpleDraweeView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      SimpleDraweeView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.layout_room_info_1;
      LinearLayout layoutRoomInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_room_info_2;
      LinearLayout layoutRoomInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo2 == null) {
        break missingId;
      }

      id = R.id.layout_room_info_3;
      LinearLayout layoutRoomInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo3 == null) {
        break missingId;
      }

      id = R.id.layout_top_1;
      ConstraintLayout layoutTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop1 == null) {
        break missingId;
      }

      id = R.id.layout_top_2;
      ConstraintLayout layoutTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.layout_top_3;
      ConstraintLayout layoutTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop3 == null) {
        break missingId;
      }

      id = R.id.tv_creator_1;
      TextView tvCreator1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator1 == null) {
        break missingId;
      }

      id = R.id.tv_creator_2;
      TextView tvCreator2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator2 == null) {
        break missingId;
      }

      id = R.id.tv_creator_3;
      TextView tvCreator3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator3 == null) {
        break missingId;
      }

      id = R.id.tv_gem_count_1;
      TextView tvGemCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount1 == null) {
        break missingId;
      }

      id = R.id.tv_gem_count_2;
      TextView tvGemCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount2 == null) {
        break missingId;
      }

      id = R.id.tv_gem_count_3;
      TextView tvGemCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount3 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_room_member_count_1;
      TextView tvRoomMemberCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberCount1 == null) {
        break missingId;
      }

      id = R.id.tv_room_member_count_2;
      TextView tvRoomMemberCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberCount2 == null) {
        break missingId;
      }

      id = R.id.tv_room_member_count_3;
      TextView tvRoomMemberCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberCount3 == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Another root type fails here with
      // ClassCastException after all the lookups have passed.
      return new ItemLeaderboardT3Binding((ConstraintLayout) rootView, btnFollow1, btnFollow2,
          btnFollow3, ivAvatar1, ivAvatar2, ivAvatar3, layoutRoomInfo1, layoutRoomInfo2,
          layoutRoomInfo3, layoutTop1, layoutTop2, layoutTop3, tvCreator1, tvCreator2, tvCreator3,
          tvGemCount1, tvGemCount2, tvGemCount3, tvName1, tvName2, tvName3, tvRoomMemberCount1,
          tvRoomMemberCount2, tvRoomMemberCount3);
    }
    // Reached only after a break. getResourceName gives the package:type/name form of the missing
    // ID and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name; the exception type is the same for every missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

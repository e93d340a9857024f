/*
 * Binds the item_emoji layout: a RelativeLayout root exposed as bg, together with a single
 * TextView named text. Both inflate overloads end in bind, which finds text by id and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root rather than a separate child, so bg and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final TextView text;

  private ItemEmojiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller places the root itself.
   */
  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      RelativeLayout bg = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemEmojiBinding((RelativeLayout) rootView, bg, text);
    }
    // getResourceName turns the numeric id back into a readable name; the only id that can reach
    // this point is R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

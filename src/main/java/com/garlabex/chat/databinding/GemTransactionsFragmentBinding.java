/*
 * Gives typed, non-null access to the required children of the gem_transactions_fragment layout
 * under a LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each child by id and throws, naming the first one that is absent; otherwise it calls
 * the private constructor, so every field is set once and is never null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class GemTransactionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView noContentTip;

  @NonNull
  public final RecyclerView rvTransactions;

  private GemTransactionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull TextView noContentTip,
      @NonNull RecyclerView rvTransactions) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.noContentTip = noContentTip;
    this.rvTransactions = rvTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, then adds the root by hand, so parent may be null only when
    // attachToParent is false; otherwise parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gem_transactions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemTransactionsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops them, so at the break id names the
      // single view reported.
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.no_content_tip;
      TextView noContentTip = ViewBindings.findChildViewById(rootView, id);
      if (noContentTip == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GemTransactionsFragmentBinding((LinearLayout) rootView, commonActionbar,
          noContentTip, rvTransactions);
    }
    // getResourceName gives the failing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

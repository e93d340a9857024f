/*
 * Holds typed references to the views of the item_party_discover_event layout, so callers reach
 * them without repeated lookups. Callers either call inflate, which builds the layout and hands it
 * to bind, or call bind on a view tree built elsewhere. Both paths end in the private constructor,
 * which only stores the references. The two event content blocks are wrapped by
 * ItemPartyEventInfoContentBinding, so their inner views are reached through eventContent1 and
 * eventContent2.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPartyDiscoverEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the first content block; its inner views are bound by
   * ItemPartyEventInfoContentBinding.bind while this binding's bind runs.
   */
  @NonNull
  public final ItemPartyEventInfoContentBinding eventContent1;

  @NonNull
  public final ItemPartyEventInfoContentBinding eventContent2;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout tvAllEvents;

  private ItemPartyDiscoverEventBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemPartyEventInfoContentBinding eventContent1,
      @NonNull ItemPartyEventInfoContentBinding eventContent2, @NonNull View line1,
      @NonNull View line2, @NonNull RelativeLayout tvAllEvents) {
    this.rootView = rootView;
    this.eventContent1 = eventContent1;
    this.eventContent2 = eventContent2;
    this.line1 = line1;
    this.line2 = line2;
    this.tvAllEvents = tvAllEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyDiscoverEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyDiscoverEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout parameters suited to
    // parent without attaching; attaching is done by hand below. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_party_discover_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyDiscoverEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the view that
    // was not found. The lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.event_content_1;
      View eventContent1 = ViewBindings.findChildViewById(rootView, id);
      if (eventContent1 == null) {
        break missingId;
      }
      // The block is wrapped as soon as it is found, so this happens before line_1 is looked up.
      ItemPartyEventInfoContentBinding binding_eventContent1 = ItemPartyEventInfoContentBinding.bind(eventContent1);

      id = R.id.event_content_2;
      View eventContent2 = ViewBindings.findChildViewById(rootView, id);
      if (eventContent2 == null) {
        break missingId;
      }
      ItemPartyEventInfoContentBinding binding_eventContent2 = ItemPartyEventInfoContentBinding.bind(eventContent2);

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_all_events;
      RelativeLayout tvAllEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvAllEvents == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemPartyDiscoverEventBinding((RelativeLayout) rootView, binding_eventContent1,
          binding_eventContent2, line1, line2, tvAllEvents);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/line_2 when
    // line_2 was absent, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

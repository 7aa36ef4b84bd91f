/*
 * Holds typed references to the views of the item_home_page_column layout: a RecyclerView, a
 * LinearLayout and two TextViews under a RelativeLayout root. A caller can inflate the layout
 * through inflate, which hands the new tree to bind, or can pass an existing tree straight to
 * bind. bind finds each required child by ID once and stores it in a final field, so later code
 * reads fields instead of searching the tree again. If any child is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemHomePageColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvColumnTitle;

  @NonNull
  public final TextView tvMore;

  private ItemHomePageColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvColumnTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvColumnTitle = tvColumnTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view that bind received, cast to RelativeLayout, so it is the top of the tree in
    // which all four public fields were found.
    return rootView;
  }

  @NonNull
  public static ItemHomePageColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false builds the root without layout params from any parent and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build the root's layout params
    // from that parent; adding to the parent happens only in the addView call below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_page_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageColumnBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches below the root's children, not the root itself, and returns
      // null for a root that is not a ViewGroup, so such a root fails here on recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_column_title;
      TextView tvColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all four children were found.
      return new ItemHomePageColumnBinding((RelativeLayout) rootView, recyclerView, titleLayout,
          tvColumnTitle, tvMore);
    }
    // id still holds the ID that failed, so a missing title_layout gives a message ending in the
    // package:type/entry name, id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

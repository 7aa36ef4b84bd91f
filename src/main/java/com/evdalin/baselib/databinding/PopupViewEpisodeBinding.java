/*
 * Binds the popup_view_episode layout, exposing a reverse-order row, a recycler view, two text
 * views, a divider view and the root. inflate creates the tree and calls bind, which resolves five
 * children by id in a fixed order; rl is not looked up but is the root itself cast to
 * RelativeLayout, so rl and getRoot() refer to the same view. A child that cannot be found stops
 * binding with a NullPointerException naming its id.
 */
package com.evdalin.baselib.databinding;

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

import com.evdalin.baselib.R;

public final class PopupViewEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReverseOrder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private PopupViewEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReverseOrder, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rl, @NonNull TextView tvOrder, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llReverseOrder = llReverseOrder;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvOrder = tvOrder;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent but is not attached by the inflater; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_view_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_reverse_order;
      LinearLayout llReverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (llReverseOrder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for rl: the root itself plays this role, so this cast, like the one in the
      // return, throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new PopupViewEpisodeBinding((RelativeLayout) rootView, llReverseOrder, recyclerView,
          rl, tvOrder, tvTitle, viewLine);
    }
    // Reached only via break, with id holding the first id whose lookup returned null; for
    // example, if tv_order is absent, tvTitle and viewLine are never searched and the message
    // names tv_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated activity_history view tree and exposes its title include, list and action
 * views as final fields. A caller either uses one of the inflate methods, which inflate the layout
 * and pass its root to bind, or hands an already inflated root straight to bind. bind looks up
 * every required child by id and binds the include_layout subtree through LayoutIncludeBinding.
 * Only then does it build the object, so a constructed instance never holds a null view.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_history: title bar, the watch-history list with its empty state,
     and
 * the select-all/delete bar of edit mode.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  /**
   * Built from the include_layout subtree by LayoutIncludeBinding.bind. Its views are searched
   * only inside that subtree, and one missing there is reported under its own id, not
   * include_layout.
   */
  @NonNull
  public final LayoutIncludeBinding includeLayout;

  @NonNull
  public final ImageView ivLeer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView tvLeer;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView delete, @NonNull
      LayoutIncludeBinding includeLayout, @NonNull ImageView ivLeer, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAll, @NonNull TextView tvLeer) {
    this.rootView = rootView;
    this.delete = delete;
    this.includeLayout = includeLayout;
    this.ivLeer = ivLeer;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.tvLeer = tvLeer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. attachToRoot is always false so
    // the inflater returns the layout's own root, and the addView below attaches it instead; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. For example, a layout lacking iv_leer gets past delete and include_layout and then
    // reports iv_leer.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      LayoutIncludeBinding binding_includeLayout = LayoutIncludeBinding.bind(includeLayout);

      id = R.id.iv_leer;
      ImageView ivLeer = ViewBindings.findChildViewById(rootView, id);
      if (ivLeer == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tv_leer;
      TextView tvLeer = ViewBindings.findChildViewById(rootView, id);
      if (tvLeer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-id error.
      return new ActivityHistoryBinding((LinearLayout) rootView, delete, binding_includeLayout,
          ivLeer, linearLayout, recyclerView, selectAll, tvLeer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

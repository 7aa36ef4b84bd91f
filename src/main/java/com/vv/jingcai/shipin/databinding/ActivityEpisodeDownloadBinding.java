/*
 * Holds typed references to the episode download screen's views, with the same fields and lookup
 * order as the download list binding. bind finds the included title bar, the select bar, the list,
 * the empty view and the two bar buttons under the root, and throws on the first one absent. The
 * inflate methods build activity_episode_download and pass its root to bind. The root is cast to
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_episode_download with a ConstraintLayout root: the title bar
 * (its own LayoutIncludeBinding), the episode list, its empty view and the select/delete bar.
 */
public final class ActivityEpisodeDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutIncludeBinding includeLayout;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  private ActivityEpisodeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIncludeBinding includeLayout, @NonNull LinearLayout llSelect,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEmpty,
      @NonNull TextView tvAllSelect, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.llSelect = llSelect;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_episode_download, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent; with null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Built only after include_layout was found, from that included root view.
      LayoutIncludeBinding binding_includeLayout = LayoutIncludeBinding.bind(includeLayout);

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup is unchecked, so a view of another class under recycler_view fails here
      // with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; each field then refers to a view inside this
      // root.
      return new ActivityEpisodeDownloadBinding((ConstraintLayout) rootView, binding_includeLayout,
          llSelect, recyclerView, rlEmpty, tvAllSelect, tvDelete);
    }
    // For example, a layout without the empty view gives a message ending in
    // com.vv.jingcai.shipin:id/rl_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

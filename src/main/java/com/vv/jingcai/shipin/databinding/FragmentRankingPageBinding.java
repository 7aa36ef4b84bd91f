/*
 * Binds the views of R.layout.fragment_ranking_page, whose required ids and types match those of
 * the home page binding, to typed public fields. inflate produces the view tree and passes its
 * root to bind. bind checks iv_leer, leer, recycler_view, smart_refresh_layout and tv_leer in that
 * order. It constructs the binding only when every one is present; otherwise it throws with the
 * name of the first missing id.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv.jingcai.shipin.R;

public final class FragmentRankingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeer;

  @NonNull
  public final RelativeLayout leer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLeer;

  private FragmentRankingPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeer,
      @NonNull RelativeLayout leer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLeer) {
    this.rootView = rootView;
    this.ivLeer = ivLeer;
    this.leer = leer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLeer = tvLeer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the layout root. Adding to parent
    // afterwards keeps bind working on the root, and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_ranking_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A lookup that returns null breaks out of this block, skipping the later lookups and the
    // constructor, with id left at the view that failed.
    missingId: {
      id = R.id.iv_leer;
      ImageView ivLeer = ViewBindings.findChildViewById(rootView, id);
      if (ivLeer == null) {
        break missingId;
      }

      id = R.id.leer;
      RelativeLayout leer = ViewBindings.findChildViewById(rootView, id);
      if (leer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_leer;
      TextView tvLeer = ViewBindings.findChildViewById(rootView, id);
      if (tvLeer == null) {
        break missingId;
      }

      return new FragmentRankingPageBinding((ConstraintLayout) rootView, ivLeer, leer, recyclerView,
          smartRefreshLayout, tvLeer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

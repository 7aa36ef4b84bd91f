/*
 * Holds typed references to the column-detail screen's views. bind finds the error overlay, the
 * included title bar, the empty placeholder, the grid and the refresh layout under the root, in
 * that order. It throws, naming the first one absent. The inflate methods build
 * activity_column_detail and pass its root to bind, which casts it to LinearLayout.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_column_detail: the title bar, the column's video grid in a
 * refresh layout, the empty placeholder (leer) and the state overlay (error).
 */
public final class ActivityColumnDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final LayoutIncludeBinding includeLayout;

  @NonNull
  public final LinearLayout leer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityColumnDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout error,
      @NonNull LayoutIncludeBinding includeLayout, @NonNull LinearLayout leer,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.error = error;
    this.includeLayout = includeLayout;
    this.leer = leer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root; attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_column_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the view being looked up, so a break reports exactly that view.
      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Built only after include_layout was found, from that included root view.
      LayoutIncludeBinding binding_includeLayout = LayoutIncludeBinding.bind(includeLayout);

      id = R.id.leer;
      LinearLayout leer = ViewBindings.findChildViewById(rootView, id);
      if (leer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The generic lookup is unchecked, so a view of another class under smart_refresh_layout
      // fails here with ClassCastException.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityColumnDetailBinding((LinearLayout) rootView, error, binding_includeLayout,
          leer, recyclerView, smartRefreshLayout);
    }
    // For example, a layout without the placeholder gives the message ending in
    // com.vv.jingcai.shipin:id/leer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

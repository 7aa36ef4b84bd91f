/*
 * Binds popup_view_screening, exposing a loading row, a recycler view, a no-device text, a title,
 * a divider and the root. inflate builds the tree and calls bind, which resolves five children by
 * id in a fixed order and throws on the first one missing; rl comes from the root itself, so rl
 * and getRoot() are the same view.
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

public final class PopupViewScreeningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private PopupViewScreeningBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rl, @NonNull TextView tvNoDevice, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvNoDevice = tvNoDevice;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached; addView then attaches
    // it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_view_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewScreeningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for the error only: the first null result ends the block with id
      // still set to that view's id, and later views are not searched.
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rl is taken as the root rather than found as a child; a root of another type throws
      // ClassCastException here.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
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

      return new PopupViewScreeningBinding((RelativeLayout) rootView, llLoading, recyclerView, rl,
          tvNoDevice, tvTitle, viewLine);
    }
    // Example: with ll_loading and recycler_view present but tv_no_device absent, id is
    // R.id.tv_no_device here and the message reads Missing required view with ID: followed by that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

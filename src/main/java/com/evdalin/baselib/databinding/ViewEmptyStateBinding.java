/*
 * Inflates or binds the view_empty_state layout, whose RelativeLayout root holds an ImageView and
 * a TextView, and keeps the three as fields. Instances come only from bind, reached directly or
 * through either inflate overload, so each field is set once and is never null.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class ViewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeer;

  @NonNull
  public final TextView tvLeer;

  private ViewEmptyStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeer,
      @NonNull TextView tvLeer) {
    this.rootView = rootView;
    this.ivLeer = ivLeer;
    this.tvLeer = tvLeer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so root layout attributes that need a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_leer, then tv_leer. If iv_leer is absent, the error names iv_leer and tv_leer is
   * never searched.
   */
  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.iv_leer;
      ImageView ivLeer = ViewBindings.findChildViewById(rootView, id);
      if (ivLeer == null) {
        break missingId;
      }

      id = R.id.tv_leer;
      TextView tvLeer = ViewBindings.findChildViewById(rootView, id);
      if (tvLeer == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException when the bound root has another type.
      return new ViewEmptyStateBinding((RelativeLayout) rootView, ivLeer, tvLeer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

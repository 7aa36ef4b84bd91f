/*
 * Binds an inflated item_video_selections view: a RelativeLayout root with a nested RelativeLayout
 * rl and a TextView tv. bind looks up rl, then tv, and constructs the binding only when both
 * exist. Otherwise it throws NullPointerException with the missing id's name.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.item_video_selections: one episode chip of the detail page's episode strip.
 */
public final class ItemVideoSelectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Separate from rootView: findChildViewById skips the root view itself, so rl is a descendant of
   * the root.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tv;

  private ItemVideoSelectionsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.rl = rl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; attaching, if asked, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ItemVideoSelectionsBinding((RelativeLayout) rootView, rl, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

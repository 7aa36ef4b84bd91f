/*
 * Wraps the view_video_detail_ad layout in typed fields: a FrameLayout named ad and two separate
 * ImageViews named close and shut. The inflate overloads build the tree and pass it to bind, which
 * checks the three ids in that order and casts the root to RelativeLayout. A missing id ends
 * binding with an exception naming it, and the root is reachable only through getRoot.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ViewVideoDetailAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView shut;

  private ViewVideoDetailAdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout ad,
      @NonNull ImageView close, @NonNull ImageView shut) {
    this.rootView = rootView;
    this.ad = ad;
    this.close = close;
    this.shut = shut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView on request, so a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_video_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailAdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the absent view;
      // checks stop at the first one missing.
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.shut;
      ImageView shut = ViewBindings.findChildViewById(rootView, id);
      if (shut == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all three lookups, so a root of the wrong class
      // surfaces here as ClassCastException rather than a missing-view error.
      return new ViewVideoDetailAdBinding((RelativeLayout) rootView, ad, close, shut);
    }
    // The id is converted to its full resource name so the exception text names, for instance,
    // id/shut instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds popup_view_resolution_ratio, a layout whose only bound view is its RelativeLayout root,
 * exposed both through getRoot() and through rl; bind therefore skips child lookups.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdalin.baselib.R;

public final class PopupViewResolutionRatioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  private PopupViewResolutionRatioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewResolutionRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewResolutionRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without the inflater attaching it; when
    // attachToParent is true the addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_view_resolution_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewResolutionRatioBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is reported by the parameter
    // name instead, and a root that is not a RelativeLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rl = (RelativeLayout) rootView;

    return new PopupViewResolutionRatioBinding((RelativeLayout) rootView, rl);
  }
}

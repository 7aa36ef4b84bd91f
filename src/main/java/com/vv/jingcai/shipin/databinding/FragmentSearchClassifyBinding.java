/*
 * Wraps R.layout.fragment_search_classify, whose ConstraintLayout root is the only view bound; no
 * child fields are exposed.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vv.jingcai.shipin.R;

public final class FragmentSearchClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSearchClassifyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not parent, goes to bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchClassifyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected directly here. A
    // root that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSearchClassifyBinding((ConstraintLayout) rootView);
  }
}

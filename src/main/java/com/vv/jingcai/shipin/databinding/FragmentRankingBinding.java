/*
 * Binds R.layout.fragment_ranking, a LinearLayout holding head_bg, a MinSpacingTabLayout and a
 * ViewPager2, to typed fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind. Both routes end in bind, which resolves the three
 * ids in order and throws for the first one missing.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evdalin.baselib.widget.MinSpacingTabLayout;
import com.vv.jingcai.shipin.R;

public final class FragmentRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headBg;

  /**
   * Typed as MinSpacingTabLayout, so the view under R.id.tab_layout must be that class, or the
   * generic lookup fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentRankingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headBg,
      @NonNull MinSpacingTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // view_pager2 is searched only once head_bg and tab_layout exist.
    missingId: {
      id = R.id.head_bg;
      RelativeLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MinSpacingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentRankingBinding((LinearLayout) rootView, headBg, tabLayout, viewPager2);
    }
    // Builds the message from the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

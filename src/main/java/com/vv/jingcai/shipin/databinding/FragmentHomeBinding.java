/*
 * Gives typed access to the home fragment's search field, hint text, history button,
 * TextBannerView, search container, MinSpacingTabLayout and ViewPager2. Both inflate overloads end
 * in bind. bind resolves the seven ids beneath the root in order, then either builds one immutable
 * binding or throws naming the first id that is absent. Callers keep the binding and read its
 * final fields, so no view is looked up again after bind.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evdalin.baselib.widget.MinSpacingTabLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.fragment_home. It has a RelativeLayout root and seven required children,
 * among them a TextBannerView, a MinSpacingTabLayout and a ViewPager2.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView historyBtn;

  @NonNull
  public final TextBannerView hotSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull TextView hint, @NonNull ImageView historyBtn, @NonNull TextBannerView hotSearch,
      @NonNull LinearLayout layoutSearch, @NonNull MinSpacingTabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.hint = hint;
    this.historyBtn = historyBtn;
    this.hotSearch = hotSearch;
    this.layoutSearch = layoutSearch;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent, so the root gets no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds the root's layout params from parent
    // without attaching it. The addView below requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run et_search, hint, history_btn, hot_search, layout_search, tab_layout, view_pager2.
    // Because id is set before each search, a break leaves it on the first view not found.
    missingId: {
      id = R.id.et_search;
      // Only descendants of rootView are searched, and the assignment's type fixes the expected
      // class. An et_search that is not an EditText throws ClassCastException here.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.history_btn;
      ImageView historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.hot_search;
      TextBannerView hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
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

      // All seven views were found. The root cast is the last check and throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, etSearch, hint, historyBtn,
          hotSearch, layoutSearch, tabLayout, viewPager2);
    }
    // The resource name, rather than the raw integer, makes the message point at the layout id to
    // correct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

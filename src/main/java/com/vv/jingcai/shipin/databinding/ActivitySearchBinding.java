/*
 * Binds the inflated activity_search tree, a LinearLayout root, to twelve required child views.
 * These are the search field, the history chips and text, a result list, a tab bar and pager, back
 * and delete icons, a relative layout panel, and the ad, close and shut views. inflate builds the
 * tree and passes it to bind. bind checks the ids in the fixed order of the fields and throws on
 * the first one it cannot find, so every field of a built instance is non-null.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_search: the search bar, the history and hot-word panel
 * (relative_layout), the result tabs with their pager, and the XXL1 ad slot (ad, close, shut).
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.ad, R.id.close and R.id.shut are also used by layout_include. bind here looks only under
   * this layout's root, so these fields are the views found in this tree.
   */
  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final ChipGroup historyChipGroup;

  @NonNull
  public final TextView historySearchText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View shut;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters follow the field order, and bind passes them in the same order, so adding a view
   * means changing both.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ad,
      @NonNull ImageView close,
      @NonNull ImageView deleteBtn,
      @NonNull SearchView etSearch,
      @NonNull ChipGroup historyChipGroup,
      @NonNull TextView historySearchText,
      @NonNull ImageView ivBack,
      @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView searchResult,
      @NonNull View shut,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ad = ad;
    this.close = close;
    this.deleteBtn = deleteBtn;
    this.etSearch = etSearch;
    this.historyChipGroup = historyChipGroup;
    this.historySearchText = historySearchText;
    this.ivBack = ivBack;
    this.relativeLayout = relativeLayout;
    this.searchResult = searchResult;
    this.shut = shut;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root that bind needs rather than
    // parent. attachToParent then adds it, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching, and breaking out leaves that id for the error
    // report. For example, if et_search is absent, ad, close and delete_btn have been found, id is
    // R.id.et_search, and the message names it.
    missingId: {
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

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_chip_group;
      ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyChipGroup == null) {
        break missingId;
      }

      id = R.id.history_search_text;
      TextView historySearchText = ViewBindings.findChildViewById(rootView, id);
      if (historySearchText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.shut;
      View shut = ViewBindings.findChildViewById(rootView, id);
      if (shut == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new ActivitySearchBinding((LinearLayout) rootView, ad, close, deleteBtn, etSearch,
          historyChipGroup, historySearchText, ivBack, relativeLayout, searchResult, shut, tabLayout,
          viewPager2);
    }
    // Converts the int id to its full resource name, of the form package:id/entry, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

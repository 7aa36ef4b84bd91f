/*
 * Binds the layout_include tree, a RelativeLayout root with seven required children. These are the
 * ad FrameLayout, the close and back ImageViews, the edit and title TextViews, a plain View shut
 * and the toolbar RelativeLayout. It is used two ways: inflate creates the tree and passes its
 * root to bind, while ActivityHistoryBinding and ActivitySettingBinding call bind directly on
 * their include_layout subtree. In both cases bind checks the ids in field order and throws on the
 * first missing one.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.layout_include: the title bar shared by the secondary screens, with its
 * banner-ad slot (ad, close, shut) below the bar.
 */
public final class LayoutIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View; only View methods are available on it without a cast.
   */
  @NonNull
  public final View shut;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutIncludeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout ad,
      @NonNull ImageView close, @NonNull TextView edit, @NonNull ImageView ivBack,
      @NonNull View shut, @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.close = close;
    this.edit = edit;
    this.ivBack = ivBack;
    this.shut = shut;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from a parent binding, rootView is the included subtree. The lookups then see only
   * views inside it, and the cast below needs that subtree's root to be a RelativeLayout.
   */
  @NonNull
  public static LayoutIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if close is missing, ad has already been found, id is R.id.close at the
      // break, and the message names close rather than the parent's include_layout.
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

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shut;
      View shut = ViewBindings.findChildViewById(rootView, id);
      if (shut == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIncludeBinding((RelativeLayout) rootView, ad, close, edit, ivBack, shut,
          toolbarLayout, tvTitle);
    }
    // The resource name of the failing id makes the message readable, for example ending in
    // id/tv_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the popup_view_download layout in typed fields so callers can reach its views without
 * their own id lookups. Both inflate overloads build the view tree and hand it to bind, which
 * looks up six child views by id and casts the root, so a layout lacking any required id fails
 * when the binding is created rather than on first use. The root must be a RelativeLayout and is
 * reachable both through getRoot and through the rl field, which hold the same object.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class PopupViewDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvAllCache;

  @NonNull
  public final TextView tvLookCache;

  @NonNull
  public final TextView tvTitle;

  private PopupViewDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rl, @NonNull TextView tvAllCache, @NonNull TextView tvLookCache,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvAllCache = tvAllCache;
    this.tvLookCache = tvLookCache;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching then happens only through addView, so attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.popup_view_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewDownloadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; checks stop at the first gap, so if iv_close and tv_title are both absent only
      // iv_close is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rl is the root itself, not a child lookup; a root of any other class throws
      // ClassCastException here, before the three TextView ids are even checked.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_all_cache;
      TextView tvAllCache = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCache == null) {
        break missingId;
      }

      id = R.id.tv_look_cache;
      TextView tvLookCache = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCache == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupViewDownloadBinding((RelativeLayout) rootView, ivClose, llBottom,
          recyclerView, rl, tvAllCache, tvLookCache, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/ll_bottom instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

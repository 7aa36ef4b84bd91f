/*
 * Wraps the popup_view_episode_video_detail layout in typed fields so callers can reach its views
 * without their own id lookups. Both inflate overloads build the view tree and pass it to bind,
 * which checks six child ids in a fixed order and casts the root, so a layout missing any of them
 * fails as soon as the binding is made. The root must be a RelativeLayout and is exposed both by
 * getRoot and by the rl field, which refer to the same object.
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

public final class PopupViewEpisodeVideoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llReverseOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup accepts whatever widget class carries view_line in the
   * layout.
   */
  @NonNull
  public final View viewLine;

  private PopupViewEpisodeVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llReverseOrder,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl, @NonNull TextView tvOrder,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llReverseOrder = llReverseOrder;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvOrder = tvOrder;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewEpisodeVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewEpisodeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done by addView afterwards and
    // only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_view_episode_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewEpisodeVideoDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Each id is assigned before its lookup so the break leaves id pointing at the failing view;
      // later ids are never checked once one is missing.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_reverse_order;
      LinearLayout llReverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (llReverseOrder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-RelativeLayout root throws
      // ClassCastException here, ahead of the tv_order, tv_title and view_line checks.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here, so the private rootView and the public rl hold one
      // and the same RelativeLayout.
      return new PopupViewEpisodeVideoDetailBinding((RelativeLayout) rootView, ivClose,
          llReverseOrder, recyclerView, rl, tvOrder, tvTitle, viewLine);
    }
    // The numeric id is turned into its full resource name so the exception names, say,
    // id/view_line rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

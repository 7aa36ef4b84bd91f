/*
 * Wraps the view_video_detail_menu layout, whose root must be a LinearLayout, in typed fields for
 * four RelativeLayout containers, one ImageView and three TextViews. Both inflate overloads build
 * the view tree and pass it to bind, which looks up the eight child ids in a fixed order and casts
 * the root only after all of them are found. Any missing id ends binding with an exception naming
 * the first one absent, so a layout change that drops or renames a view fails as soon as the
 * binding is created. The root is reachable only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ViewVideoDetailMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  /**
   * rlChangeSource and tvSwitchSource are bound to the separate ids rl_change_source and
   * tv_switch_source, so renaming one in the layout does not affect the other.
   */
  @NonNull
  public final RelativeLayout rlChangeSource;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSwitchSource;

  private ViewVideoDetailMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull RelativeLayout rlChangeSource, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlShare,
      @NonNull TextView tvCollect, @NonNull TextView tvDownload, @NonNull TextView tvSwitchSource) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.rlChangeSource = rlChangeSource;
    this.rlCollect = rlCollect;
    this.rlDownload = rlDownload;
    this.rlShare = rlShare;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvSwitchSource = tvSwitchSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by addView afterwards and
    // only when asked, so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_video_detail_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Each id is assigned before its lookup so a break leaves id naming the view that was not
      // found; the checks run in field order, so if iv_collect and tv_download are both absent
      // only iv_collect is reported.
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.rl_change_source;
      // Each RelativeLayout lookup is assigned to that type, so a view of another class carrying
      // one of these ids throws ClassCastException here rather than the missing-view exception.
      RelativeLayout rlChangeSource = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeSource == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_switch_source;
      TextView tvSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSource == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another class throws
      // ClassCastException here even when all eight children were found.
      return new ViewVideoDetailMenuBinding((LinearLayout) rootView, ivCollect, rlChangeSource,
          rlCollect, rlDownload, rlShare, tvCollect, tvDownload, tvSwitchSource);
    }
    // The numeric id is resolved to its full resource name so the exception text reads, for
    // instance, ending in id/rl_share rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the popup_view_record layout in typed fields so callers reach its views directly. Both
 * inflate overloads inflate the tree and pass it to bind, which looks up six child ids in order,
 * including a CardView, and casts the root to RelativeLayout. A missing id stops binding at once
 * with an exception naming it, and the root is stored twice, as rootView for getRoot and as the
 * public relativeLayout field.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class PopupViewRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to a CardView, so the view with img_layout must be that class or
   * a subclass or the assignment throws ClassCastException.
   */
  @NonNull
  public final CardView imgLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private PopupViewRecordBinding(@NonNull RelativeLayout rootView, @NonNull CardView imgLayout,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout relativeLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvPlay, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLayout = imgLayout;
    this.ivVideo = ivVideo;
    this.relativeLayout = relativeLayout;
    this.tvCancel = tvCancel;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView and only when
    // asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.popup_view_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the view that was
      // absent; only the first gap is reported.
      id = R.id.img_layout;
      CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // relativeLayout is the root cast directly, not a child; a root of another class fails here
      // with ClassCastException before the four TextView ids are checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupViewRecordBinding((RelativeLayout) rootView, imgLayout, ivVideo,
          relativeLayout, tvCancel, tvPlay, tvTime, tvTitle);
    }
    // The id is resolved to its package:type/name form so the message names the missing view, for
    // example ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ad video fragment's views: the XNativeView video_view, the
 * view_start_pause view, the pause icon, a ShapeableImageView, the title, the description and the
 * message container. Both inflate overloads end in bind. bind resolves the seven ids beneath the
 * root in a fixed order, then either builds one immutable binding or throws naming the first id
 * not found. Fields are set once in the private constructor and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mobads.sdk.api.XNativeView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.fragment_ad_video. The root is a RelativeLayout, and seven children are
 * required, including the XNativeView video_view and the plain View view_start_pause.
 */
public final class FragmentAdVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ic;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XNativeView videoView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and any view type with
   * this id satisfies bind.
   */
  @NonNull
  public final View viewStartPause;

  private FragmentAdVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ic, @NonNull ImageView icPause,
      @NonNull RelativeLayout rlMessage, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull XNativeView videoView, @NonNull View viewStartPause) {
    this.rootView = rootView;
    this.ic = ic;
    this.icPause = icPause;
    this.rlMessage = rlMessage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewStartPause = viewStartPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params for the root without attaching it.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run ic, ic_pause, rl_message, tv_desc, tv_title, video_view, view_start_pause. id is
    // updated before each search, so if tv_title and video_view are both missing, the message
    // names tv_title.
    missingId: {
      id = R.id.ic;
      // The result type comes from the assignment, so a view with this id that is not a
      // ShapeableImageView throws ClassCastException here rather than the missing-view error.
      ShapeableImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ic_pause;
      ImageView icPause = ViewBindings.findChildViewById(rootView, id);
      if (icPause == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      XNativeView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_start_pause;
      View viewStartPause = ViewBindings.findChildViewById(rootView, id);
      if (viewStartPause == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast fails if the layout's root
      // is not a RelativeLayout.
      return new FragmentAdVideoBinding((RelativeLayout) rootView, ic, icPause, rlMessage, tvDesc,
          tvTitle, videoView, viewStartPause);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the video detail screen's views: its root, ad container, list,
 * load-failure text and JinCaiVideoPlayer. Both inflate overloads end in bind. bind looks up each
 * required id beneath the root in a fixed order, then either builds one immutable binding or
 * throws naming the first id it could not find.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.widget.JinCaiVideoPlayer;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_video_detail. The root must be a RelativeLayout, and ad,
 * recycler_view, tv_source_load_failure and video_player must exist beneath it with these view
 * types.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot; the rl field refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ad;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvSourceLoadFailure;

  @NonNull
  public final JinCaiVideoPlayer videoPlayer;

  private ActivityVideoDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ad,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl,
      @NonNull TextView tvSourceLoadFailure, @NonNull JinCaiVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ad = ad;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvSourceLoadFailure = tvSourceLoadFailure;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Adding is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing. If both ad and video_player are absent, the error names ad, the first one checked.
    missingId: {
      id = R.id.ad;
      RelativeLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rl is the root itself, not a child lookup, so this cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_source_load_failure;
      TextView tvSourceLoadFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLoadFailure == null) {
        break missingId;
      }

      id = R.id.video_player;
      JinCaiVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding((RelativeLayout) rootView, ad, recyclerView, rl,
          tvSourceLoadFailure, videoPlayer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

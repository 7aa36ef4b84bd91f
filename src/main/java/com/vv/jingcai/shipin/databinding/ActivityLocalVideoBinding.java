/*
 * Gives typed access to the inflated activity_local_video tree, a FrameLayout root holding the
 * required player view. inflate produces the tree and passes it to bind, which looks for the
 * player by id among the root's descendants. bind throws if the player is absent, so a constructed
 * binding always has a non-null player.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.widget.JinCaiVideoPlayer;
import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_local_video: the full-window player of a downloaded file.
 */
public final class ActivityLocalVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JinCaiVideoPlayer player;

  private ActivityLocalVideoBinding(@NonNull FrameLayout rootView,
      @NonNull JinCaiVideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the FrameLayout root that bind
    // casts; when asked, attaching happens through addView.
    View root = inflater.inflate(R.layout.activity_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player;
      JinCaiVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ActivityLocalVideoBinding((FrameLayout) rootView, player);
    }
    // Reached only when the player lookup found nothing; the message names the id, ending in
    // id/player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

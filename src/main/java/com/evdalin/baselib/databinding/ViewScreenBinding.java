/*
 * Inflates or binds the view_screen layout and exposes its RelativeLayout root plus sixteen typed
 * views as final fields: image views, linear layouts, a SeekBar and text views. Both inflate
 * overloads end in bind, which looks up fifteen children by id in a fixed order and builds the
 * object only when every one is found. rlScreen is not looked up, because it is the root itself,
 * the same object getRoot returns. A missing child stops the search at once and becomes a
 * NullPointerException carrying that child's resource name.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class ViewScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgH;

  @NonNull
  public final ImageView bgV;

  @NonNull
  public final ImageView ivBackScreen;

  @NonNull
  public final LinearLayout llScreenDevice;

  @NonNull
  public final LinearLayout llScreenTop;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Same object as rootView. bind assigns it from the root by cast, so a change made through one
   * shows in the other.
   */
  @NonNull
  public final RelativeLayout rlScreen;

  @NonNull
  public final ImageView screenFull;

  @NonNull
  public final SeekBar screenSeekBar;

  @NonNull
  public final ImageView screenViewNext;

  @NonNull
  public final ImageView screenViewPlay;

  @NonNull
  public final TextView tvQuitScreen;

  @NonNull
  public final TextView tvScreenDevice;

  @NonNull
  public final TextView tvScreenEpisode;

  @NonNull
  public final TextView tvScreenIndex;

  @NonNull
  public final TextView tvScreenTitle;

  /**
   * Takes the views in the order bind found them; rootView and rlScreen receive the same instance.
   */
  private ViewScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgH,
      @NonNull ImageView bgV, @NonNull ImageView ivBackScreen,
      @NonNull LinearLayout llScreenDevice, @NonNull LinearLayout llScreenTop,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlScreen,
      @NonNull ImageView screenFull, @NonNull SeekBar screenSeekBar,
      @NonNull ImageView screenViewNext, @NonNull ImageView screenViewPlay,
      @NonNull TextView tvQuitScreen, @NonNull TextView tvScreenDevice,
      @NonNull TextView tvScreenEpisode, @NonNull TextView tvScreenIndex,
      @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.bgH = bgH;
    this.bgV = bgV;
    this.ivBackScreen = ivBackScreen;
    this.llScreenDevice = llScreenDevice;
    this.llScreenTop = llScreenTop;
    this.llTitle = llTitle;
    this.rlScreen = rlScreen;
    this.screenFull = screenFull;
    this.screenSeekBar = screenSeekBar;
    this.screenViewNext = screenViewNext;
    this.screenViewPlay = screenViewPlay;
    this.tvQuitScreen = tvQuitScreen;
    this.tvScreenDevice = tvScreenDevice;
    this.tvScreenEpisode = tvScreenEpisode;
    this.tvScreenIndex = tvScreenIndex;
    this.tvScreenTitle = tvScreenTitle;
  }

  /**
   * Returns the RelativeLayout that bind received, which is also rlScreen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params, then added to parent when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the error. If every lookup before tv_screen_index succeeds but
   * tv_screen_index is missing, id holds R.id.tv_screen_index when the block breaks and
   * tv_screen_title is never checked. The message then reads "Missing required view with ID: "
   * followed by the package:id/tv_screen_index form from getResourceName.
   */
  @NonNull
  public static ViewScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.bg_h;
      ImageView bgH = ViewBindings.findChildViewById(rootView, id);
      if (bgH == null) {
        break missingId;
      }

      id = R.id.bg_v;
      ImageView bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.iv_back_screen;
      ImageView ivBackScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackScreen == null) {
        break missingId;
      }

      id = R.id.ll_screen_device;
      LinearLayout llScreenDevice = ViewBindings.findChildViewById(rootView, id);
      if (llScreenDevice == null) {
        break missingId;
      }

      id = R.id.ll_screen_top;
      LinearLayout llScreenTop = ViewBindings.findChildViewById(rootView, id);
      if (llScreenTop == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id still holds R.id.ll_title here. A root of
      // another type throws ClassCastException instead of the missing-view error.
      RelativeLayout rlScreen = (RelativeLayout) rootView;

      id = R.id.screen_full;
      ImageView screenFull = ViewBindings.findChildViewById(rootView, id);
      if (screenFull == null) {
        break missingId;
      }

      id = R.id.screen_seek_bar;
      SeekBar screenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (screenSeekBar == null) {
        break missingId;
      }

      id = R.id.screen_view_next;
      ImageView screenViewNext = ViewBindings.findChildViewById(rootView, id);
      if (screenViewNext == null) {
        break missingId;
      }

      id = R.id.screen_view_play;
      ImageView screenViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (screenViewPlay == null) {
        break missingId;
      }

      id = R.id.tv_quit_screen;
      TextView tvQuitScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitScreen == null) {
        break missingId;
      }

      id = R.id.tv_screen_device;
      TextView tvScreenDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenDevice == null) {
        break missingId;
      }

      id = R.id.tv_screen_episode;
      TextView tvScreenEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenEpisode == null) {
        break missingId;
      }

      id = R.id.tv_screen_index;
      TextView tvScreenIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenIndex == null) {
        break missingId;
      }

      id = R.id.tv_screen_title;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. This is the same cast as for rlScreen, so
      // rootView and rlScreen end up as one object.
      return new ViewScreenBinding((RelativeLayout) rootView, bgH, bgV, ivBackScreen,
          llScreenDevice, llScreenTop, llTitle, rlScreen, screenFull, screenSeekBar,
          screenViewNext, screenViewPlay, tvQuitScreen, tvScreenDevice, tvScreenEpisode,
          tvScreenIndex, tvScreenTitle);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the
    // resource rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

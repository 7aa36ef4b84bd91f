/*
 * Binds the popup_view_more layout, collecting three row layouts, two seek bars, three text views
 * and the root. inflate builds the tree and delegates to bind, which looks up the eight child
 * views by id one after another and stops at the first that is missing, throwing a
 * NullPointerException that carries its resource name. rl is filled from the root itself, so it
 * and getRoot() are one view.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class PopupViewMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llVideoSource;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final SeekBar seekBarVoice;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvTile;

  private PopupViewMoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llVideoSource,
      @NonNull RelativeLayout rl, @NonNull SeekBar seekBarBrightness, @NonNull SeekBar seekBarVoice,
      @NonNull TextView tvAuto, @NonNull TextView tvDraw, @NonNull TextView tvTile) {
    this.rootView = rootView;
    this.llCollect = llCollect;
    this.llDownload = llDownload;
    this.llVideoSource = llVideoSource;
    this.rl = rl;
    this.seekBarBrightness = seekBarBrightness;
    this.seekBarVoice = seekBarVoice;
    this.tvAuto = tvAuto;
    this.tvDraw = tvDraw;
    this.tvTile = tvTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root parent-derived layout params;
    // attaching is left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup and never after a failure, so on a break it names
      // exactly the view that was not found.
      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_video_source;
      LinearLayout llVideoSource = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSource == null) {
        break missingId;
      }

      // rl is not searched for; it is the root cast to RelativeLayout, which throws
      // ClassCastException if the layout root is another type, before the later lookups run.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.seek_bar_brightness;
      SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.seek_bar_voice;
      SeekBar seekBarVoice = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVoice == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      TextView tvDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      // All eight lookups succeeded here; the root is passed twice, as rootView and as rl.
      return new PopupViewMoreBinding((RelativeLayout) rootView, llCollect, llDownload,
          llVideoSource, rl, seekBarBrightness, seekBarVoice, tvAuto, tvDraw, tvTile);
    }
    // Example: if ll_download is absent, ll_collect was found, id holds R.id.ll_download, and the
    // message names that entry; ll_video_source and the rest are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

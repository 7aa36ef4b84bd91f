/*
 * Binds an R.layout.item_collect view, a RelativeLayout root with a CheckBox, a CardView, an
 * ImageView and two TextViews, to typed fields. inflate builds the tree and passes its root to
 * bind, which can also be called on an existing root. bind resolves all five ids in order and
 * throws for the first one missing, so a returned binding never holds a null view.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemCollectBinding implements ViewBinding {
  /**
   * Root of the item; bind casts the given view to RelativeLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView imgLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView updateCount;

  private ItemCollectBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CardView imgLayout, @NonNull ImageView ivVideo, @NonNull TextView tvVideoName,
      @NonNull TextView updateCount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgLayout = imgLayout;
    this.ivVideo = ivVideo;
    this.tvVideoName = tvVideoName;
    this.updateCount = updateCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater generate layout params from
    // parent without adding the view. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run check_box, img_layout, iv_video, tv_video_name, then update_count. The first
    // null breaks out with id still holding that view's id, and later views are not searched.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.update_count;
      TextView updateCount = ViewBindings.findChildViewById(rootView, id);
      if (updateCount == null) {
        break missingId;
      }

      return new ItemCollectBinding((RelativeLayout) rootView, checkBox, imgLayout, ivVideo,
          tvVideoName, updateCount);
    }
    // Turns the stored id into its resource name, for example the name of R.id.iv_video when
    // check_box and img_layout exist but iv_video does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated description popup so callers reach its eight child views as typed fields
 * instead of looking them up by id. Both inflate methods inflate the layout without attaching it,
 * add the root to the parent only when asked, and then pass the root to bind. bind looks up each
 * view by id in a fixed order and builds the binding only when every view is found. Otherwise it
 * throws an exception that names the first id it could not find.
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

/**
 * Binding for R.layout.popup_view_desc: the description popup (title, director, cast, category, area, text); rl sits in the LinearLayout root.
 */
public final class PopupViewDescBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the LinearLayout type without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvPerformer;

  @NonNull
  public final TextView tvTitle;

  private PopupViewDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RelativeLayout rl, @NonNull TextView tvArea, @NonNull TextView tvCat, @NonNull TextView tvDesc, @NonNull TextView tvDirector, @NonNull TextView tvPerformer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rl = rl;
    this.tvArea = tvArea;
    this.tvCat = tvCat;
    this.tvDesc = tvDesc;
    this.tvDirector = tvDirector;
    this.tvPerformer = tvPerformer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply the root's layout params, and leaves
    // the decision to attach to the check below. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_view_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewDescBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break out of this labelled block
    // leaves the missing view's id in it for the message below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_cat;
      TextView tvCat = ViewBindings.findChildViewById(rootView, id);
      if (tvCat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_performer;
      TextView tvPerformer = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException for
      // any other view.
      return new PopupViewDescBinding((LinearLayout) rootView, ivClose, rl, tvArea, tvCat, tvDesc, tvDirector, tvPerformer, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing title view gives a message
    // ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

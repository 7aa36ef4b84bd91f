/*
 * Wraps the view_video_detail_blurb layout in typed fields: a LinearLayout container, a
 * RecyclerView for tags and two TextViews. Both inflate overloads build the tree and pass it to
 * bind, which looks up the four ids in a fixed order and casts the root to RelativeLayout only
 * once every lookup has succeeded. A missing id stops binding at once with an exception naming
 * that view, and the root is exposed only by getRoot.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ViewVideoDetailBlurbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Looked up under recycler_view_tags, an id distinct from the recycler_view used by the popup
   * bindings, so both can be checked independently.
   */
  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVideoName;

  private ViewVideoDetailBlurbBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerViewTags,
      @NonNull TextView tvDesc, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.recyclerViewTags = recyclerViewTags;
    this.tvDesc = tvDesc;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailBlurbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailBlurbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by addView and only on request, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_detail_blurb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailBlurbBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the missing view; if
      // ll_top is absent, the other three ids are not looked up.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_view_tags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a RelativeLayout throws
      // ClassCastException here even when all four children were found.
      return new ViewVideoDetailBlurbBinding((RelativeLayout) rootView, llTop, recyclerViewTags,
          tvDesc, tvVideoName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names,
    // for example, id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

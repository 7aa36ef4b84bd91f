/*
 * Binds the item_hot_search layout, a RelativeLayout root that holds a nested RelativeLayout
 * rankBg and the TextViews rankTv and tvFilmTitle. inflate builds the tree from the layout
 * resource and passes it to bind. bind resolves the three children once and keeps them in final
 * public fields for callers to read.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rankBg;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView tvFilmTitle;

  private ItemHotSearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rankBg,
      @NonNull TextView rankTv, @NonNull TextView tvFilmTitle) {
    this.rootView = rootView;
    this.rankBg = rankBg;
    this.rankTv = rankTv;
    this.tvFilmTitle = tvFilmTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater does not add the root itself, and the add
    // happens only through the attachToParent branch below.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.rank_bg;
      // Children are checked in the order rank_bg, rank_tv, tv_film_title. If both rank_tv and
      // tv_film_title are absent, only rank_tv is reported, because the block exits at the first
      // null.
      RelativeLayout rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ItemHotSearchBinding((RelativeLayout) rootView, rankBg, rankTv, tvFilmTitle);
    }
    // getResourceName turns the failed int ID back into its readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_ranking layout, whose RelativeLayout root holds an ImageView, a CardView, a
 * nested RelativeLayout and six TextViews. inflate builds the tree from the resource and passes it
 * to bind, or a caller passes an existing tree to bind directly. bind checks the nine children one
 * by one and either builds the binding with every field set or throws naming the first missing ID.
 * After that, callers read the public final fields instead of calling findViewById.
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

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final CardView movieImageLayout;

  @NonNull
  public final RelativeLayout rankBg;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelThree;

  @NonNull
  public final TextView tvLabelTwo;

  @NonNull
  public final TextView tvVideoAlias;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every field.
   */
  private ItemRankingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMoviePoster,
      @NonNull CardView movieImageLayout, @NonNull RelativeLayout rankBg, @NonNull TextView rankTv,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvLabelOne, @NonNull TextView tvLabelThree,
      @NonNull TextView tvLabelTwo, @NonNull TextView tvVideoAlias) {
    this.rootView = rootView;
    this.ivMoviePoster = ivMoviePoster;
    this.movieImageLayout = movieImageLayout;
    this.rankBg = rankBg;
    this.rankTv = rankTv;
    this.tvFilmTitle = tvFilmTitle;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelTwo = tvLabelTwo;
    this.tvVideoAlias = tvVideoAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; adding the root to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_movie_poster;
      // The nine IDs are checked in a fixed order, and tv_label_three is checked before
      // tv_label_two. If both are missing, the error therefore names tv_label_three.
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.movie_image_layout;
      CardView movieImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieImageLayout == null) {
        break missingId;
      }

      id = R.id.rank_bg;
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

      id = R.id.tv_label_one;
      TextView tvLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tv_label_three;
      TextView tvLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThree == null) {
        break missingId;
      }

      id = R.id.tv_label_two;
      TextView tvLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      id = R.id.tv_video_alias;
      TextView tvVideoAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAlias == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views; the root must also be a
      // RelativeLayout or the cast throws.
      return new ItemRankingBinding((RelativeLayout) rootView, ivMoviePoster, movieImageLayout,
          rankBg, rankTv, tvFilmTitle, tvLabelOne, tvLabelThree, tvLabelTwo, tvVideoAlias);
    }
    // The failing ID is turned back into its resource name, so the message reads like "Missing
    // required view with ID: " followed by the package:type/entry name ending in the ID, such as
    // id/tv_video_alias.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_search_video layout: a RelativeLayout root with two ImageViews, ivMoviePoster and
 * searchIcon, and five TextViews. inflate creates the tree from the layout resource and delegates
 * to bind. bind finds each child once and stores it in a final field. A missing child makes bind
 * throw rather than return an object with null fields.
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

import com.vv.jingcai.shipin.R;

public final class ItemSearchVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelThree;

  @NonNull
  public final TextView tvLabelTwo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemSearchVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMoviePoster, @NonNull ImageView searchIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvFilmTitle, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelThree, @NonNull TextView tvLabelTwo) {
    this.rootView = rootView;
    this.ivMoviePoster = ivMoviePoster;
    this.searchIcon = searchIcon;
    this.tvDescription = tvDescription;
    this.tvFilmTitle = tvFilmTitle;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelTwo = tvLabelTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params; the caller is responsible for placing
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching to it waits for the addView
    // branch below.
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_movie_poster;
      // findChildViewById is generic and infers its type from this assignment. If a view with this
      // ID is not an ImageView, the result is a ClassCastException here rather than a null.
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      // All seven children exist at this point, and the root itself is cast to RelativeLayout.
      return new ItemSearchVideoBinding((RelativeLayout) rootView, ivMoviePoster, searchIcon,
          tvDescription, tvFilmTitle, tvLabelOne, tvLabelThree, tvLabelTwo);
    }
    // The message names the first ID in the checked order that was not found; for example, if
    // tv_description and tv_label_two are both missing, it names tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

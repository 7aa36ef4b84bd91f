/*
 * Wraps the inflated recommend row so its only child, a RecyclerView, can be reached as a typed
 * field. inflate never attaches the view during inflation itself. It adds the root to the parent
 * only when asked, then calls bind, which looks up the list by id and throws if it is absent.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.view_video_detail_recommend: the guess-you-like grid row of the detail list.
 */
public final class ViewVideoDetailRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  private ViewVideoDetailRecommendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewRecommend) {
    this.rootView = rootView;
    this.recyclerViewRecommend = recyclerViewRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params. A
    // null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.view_video_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailRecommendBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, the labelled block is left with id still set, so the message names
    // the missing view.
    missingId: {
      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top element must be a LinearLayout.
      return new ViewVideoDetailRecommendBinding((LinearLayout) rootView, recyclerViewRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated episode row, exposing its RecyclerView and label as typed fields. inflate
 * inflates the view without attaching it, adds it to the parent on request, and then binds it.
 * bind finds the two views in order: the list first, then the label. It builds the binding only
 * when both exist; otherwise it throws with the name of the first missing id.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.view_video_detail_selections: the episode strip row of the detail list and its "all episodes" label.
 */
public final class ViewVideoDetailSelectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSelections;

  @NonNull
  public final TextView tvUpdateTitle;

  private ViewVideoDetailSelectionsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewSelections, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.recyclerViewSelections = recyclerViewSelections;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and the attach step that follows is explicit.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_video_detail_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailSelectionsBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, after a break it names the view that was
    // missing, not the last view that was found.
    int id;
    missingId: {
      id = R.id.recycler_view_selections;
      RecyclerView recyclerViewSelections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelections == null) {
        break missingId;
      }

      // This lookup is reached only once the list has been found, so a layout missing both views
      // reports only recycler_view_selections.
      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast is not checked.
      return new ViewVideoDetailSelectionsBinding((LinearLayout) rootView, recyclerViewSelections, tvUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

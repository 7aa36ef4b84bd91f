/*
 * Holds typed references to the about screen's views. bind looks up the image, the included title
 * bar and the version text under a root view, and fails on the first one missing. The two inflate
 * methods build activity_about_us and pass its root to bind. The root must be a LinearLayout,
 * since bind casts it.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_about_us: title bar, app icon and version label.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutIncludeBinding includeLayout;

  @NonNull
  public final TextView versions;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LayoutIncludeBinding includeLayout, @NonNull TextView versions) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.includeLayout = includeLayout;
    this.versions = versions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root.
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      // Searches the views under rootView; a view of another class under this id fails the typed
      // assignment with ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The included title bar gets its own binding, built from the view found as include_layout.
      LayoutIncludeBinding binding_includeLayout = LayoutIncludeBinding.bind(includeLayout);

      id = R.id.versions;
      TextView versions = ViewBindings.findChildViewById(rootView, id);
      if (versions == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, imageView, binding_includeLayout,
          versions);
    }
    // The message names the first missing view, for example com.vv.jingcai.shipin:id/versions when
    // only the version text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

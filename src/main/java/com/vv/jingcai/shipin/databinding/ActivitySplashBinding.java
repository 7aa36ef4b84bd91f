/*
 * Binds the inflated activity_splash tree: a RelativeLayout root holding a FrameLayout advertising
 * container, an ImageView app_icon and a TextView app_name. inflate builds the tree and passes the
 * root to bind. bind checks the three ids in field order and builds the binding only if all are
 * present.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_splash: the splash ad container over the app icon and name.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, a ViewGroup, so child views can be added to it.
   */
  @NonNull
  public final FrameLayout advertising;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout advertising, @NonNull ImageView appIcon, @NonNull TextView appName) {
    this.rootView = rootView;
    this.advertising = advertising;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout root, not parent; the
    // cast in bind depends on that.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each lookup; if advertising is absent, the error names
      // advertising and the later two are never searched.
      id = R.id.advertising;
      FrameLayout advertising = ViewBindings.findChildViewById(rootView, id);
      if (advertising == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, advertising, appIcon, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inflated activity_setting tree: a LinearLayout root with the include_layout title bar
 * and two Switch views. bind checks include_layout first and binds that subtree through
 * LayoutIncludeBinding. It then looks up setting and setting_push, throwing on the first view it
 * cannot find.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

/**
 * Binding for R.layout.activity_setting: title bar and the two setting switches.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the include_layout subtree; its own bind casts that subtree's root
   * to RelativeLayout and requires seven children of its own.
   */
  @NonNull
  public final LayoutIncludeBinding includeLayout;

  @NonNull
  public final Switch setting;

  @NonNull
  public final Switch settingPush;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutIncludeBinding
      includeLayout, @NonNull Switch setting, @NonNull Switch settingPush) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.setting = setting;
    this.settingPush = settingPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself, which bind casts.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its views, this call throws with that child's id
      // rather than include_layout, and the switch lookups below never run.
      LayoutIncludeBinding binding_includeLayout = LayoutIncludeBinding.bind(includeLayout);

      id = R.id.setting;
      Switch setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_push;
      Switch settingPush = ViewBindings.findChildViewById(rootView, id);
      if (settingPush == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_includeLayout, setting,
          settingPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

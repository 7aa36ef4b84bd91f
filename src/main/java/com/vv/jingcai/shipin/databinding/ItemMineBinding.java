/*
 * Binds the item_mine layout, a LinearLayout root that holds the ImageView ivMine and the TextView
 * tvMine. inflate creates the tree and hands it to bind. bind looks up both children once, throws
 * if either is missing, and otherwise returns an object whose fields point at them.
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

public final class ItemMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final TextView tvMine;

  private ItemMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMine,
      @NonNull TextView tvMine) {
    this.rootView = rootView;
    this.ivMine = ivMine;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_mine;
      // The lookup starts from the root's children, so an iv_mine ID placed on the root view
      // itself is not matched and this lookup returns null.
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      // Unlike most item layouts here, this root is cast to LinearLayout, so a layout whose root
      // is a different class fails with ClassCastException at this point.
      return new ItemMineBinding((LinearLayout) rootView, ivMine, tvMine);
    }
    // id is still set to the ID that failed: iv_mine if the first check failed, tv_mine if only
    // the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

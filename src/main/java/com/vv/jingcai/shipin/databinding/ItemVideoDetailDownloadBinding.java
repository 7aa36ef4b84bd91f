/*
 * Binds the item_video_detail_download layout: a RelativeLayout root with an ImageView icDownload,
 * a nested RelativeLayout rl, and the TextViews tv and tvZy. inflate creates the tree from the
 * resource and passes it to bind. bind resolves the four children in order and either returns a
 * binding with every field set or throws naming the first missing ID.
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

public final class ItemVideoDetailDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvZy;

  /**
   * Private, so that instances are created only by bind after all four views have been found.
   */
  private ItemVideoDetailDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icDownload, @NonNull RelativeLayout rl, @NonNull TextView tv,
      @NonNull TextView tvZy) {
    this.rootView = rootView;
    this.icDownload = icDownload;
    this.rl = rl;
    this.tv = tv;
    this.tvZy = tvZy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which returns a root that is not in
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the root is added to it only through
    // the addView branch below.
    View root = inflater.inflate(R.layout.item_video_detail_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailDownloadBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ic_download;
      // Lookups run in the order ic_download, rl, tv, tv_zy. Only the first missing one is
      // reported, so a layout lacking both rl and tv_zy fails on rl.
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_zy;
      TextView tvZy = ViewBindings.findChildViewById(rootView, id);
      if (tvZy == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must also be a RelativeLayout or the cast throws.
      return new ItemVideoDetailDownloadBinding((RelativeLayout) rootView, icDownload, rl, tv,
          tvZy);
    }
    // id holds the ID that failed, and getResourceName gives its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

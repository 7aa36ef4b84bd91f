/*
 * Binds the views of R.layout.fragment_mine, a LinearLayout root with seven required children, to
 * typed public fields. The inflate overloads inflate the layout without attaching it, may add it
 * to a parent, and then call bind. bind is also the entry point when the view already exists. It
 * searches the ids in declaration order and throws on the first one absent, so a constructed
 * binding always holds seven non-null views.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView appIconLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shut;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CardView appIconLayout, @NonNull TextView appVersion, @NonNull RelativeLayout bg,
      @NonNull ImageView close, @NonNull RecyclerView recyclerView, @NonNull ImageView shut) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appIconLayout = appIconLayout;
    this.appVersion = appVersion;
    this.bg = bg;
    this.close = close;
    this.recyclerView = recyclerView;
    this.shut = shut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent says, keeps the inflated root as the returned
    // view so bind can look up its children. Attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the view just searched,
    // which skips the constructor call at the end.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.app_icon_layout;
      CardView appIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (appIconLayout == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This id is R.id.recyclerView, spelled differently from the R.id.recycler_view used by the
      // home page and movie bindings.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shut;
      ImageView shut = ViewBindings.findChildViewById(rootView, id);
      if (shut == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, adContainer, appIconLayout,
          appVersion, bg, close, recyclerView, shut);
    }
    // Builds the message from the resource name, for example the full name of R.id.ad_container
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

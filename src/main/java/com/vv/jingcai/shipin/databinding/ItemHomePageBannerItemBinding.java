/*
 * Binds the item_home_page_banner_item layout, a RelativeLayout root holding a title TextView and
 * an ImageView. inflate builds the tree and passes its root to bind. bind finds banner_title and
 * then iv_banner, throwing a NullPointerException that names the first one absent.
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

public final class ItemHomePageBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final ImageView ivBanner;

    /**
     * Private, so instances only come from bind once both views are found.
     */
    private ItemHomePageBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bannerTitle,
            @NonNull ImageView ivBanner) {
        this.rootView = rootView;
        this.bannerTitle = bannerTitle;
        this.ivBanner = ivBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the row is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_page_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageBannerItemBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // If both children are missing, only banner_title is reported, because its lookup runs
        // first and breaks out before iv_banner is tried.
        missingId: {
            id = R.id.banner_title;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ItemHomePageBannerItemBinding((RelativeLayout) rootView, bannerTitle, ivBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

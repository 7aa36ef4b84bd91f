/*
 * Binds the item_home_page_banner layout, whose CardView root holds a Banner with id banner. bind
 * looks up only the banner, then reuses the root as bannerLayout, so bannerLayout and getRoot
 * return the same object.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.vv.jingcai.shipin.R;

public final class ItemHomePageBannerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView bannerLayout;

    private ItemHomePageBannerBinding(@NonNull CardView rootView, @NonNull Banner banner,
            @NonNull CardView bannerLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent stays false for the inflater so bind receives the card itself; the root
        // is added to parent afterwards only when requested.
        View root = inflater.inflate(R.layout.item_home_page_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageBannerBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // The root card is also bound as bannerLayout.
            CardView bannerLayout = (CardView) rootView;

            // bannerLayout needs no lookup: findChildViewById searches only the root's children
            // and their descendants, so it could not return the root. Both casts throw
            // ClassCastException if the root is not a CardView.
            return new ItemHomePageBannerBinding((CardView) rootView, banner, bannerLayout);
        }
        // Only a missing banner can reach here, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Keeps typed references to the views of the item_column layout, so callers reach a poster image,
 * a rank container with its text and five text fields without repeated id lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds the eight children in a
 * fixed order and passes them, with the root, to the private constructor. bind also works on a
 * root inflated elsewhere, provided it is a RelativeLayout containing every required id. After
 * construction the object only holds these final references.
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

public final class ItemColumnBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other
     * type fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMoviePoster;
    @NonNull
    public final RelativeLayout rankBg;
    @NonNull
    public final TextView rankTv;
    @NonNull
    public final TextView tvFilmTitle;
    @NonNull
    public final TextView tvRegion;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvVideoAlias;
    @NonNull
    public final TextView tvYear;

    /**
     * Private, so every instance comes from bind after all eight lookups returned non-null views;
     * it only stores them.
     */
    private ItemColumnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMoviePoster,
            @NonNull RelativeLayout rankBg, @NonNull TextView rankTv, @NonNull TextView tvFilmTitle,
            @NonNull TextView tvRegion, @NonNull TextView tvType, @NonNull TextView tvVideoAlias,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.ivMoviePoster = ivMoviePoster;
        this.rankBg = rankBg;
        this.rankTv = rankTv;
        this.tvFilmTitle = tvFilmTitle;
        this.tvRegion = tvRegion;
        this.tvType = tvType;
        this.tvVideoAlias = tvVideoAlias;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root, so
        // the root's XML layout_ attributes are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attachToParent is
        // handled by the addView below, which places the root as the parent's last child.
        View root = inflater.inflate(R.layout.item_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColumnBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // For example, if rank_tv is absent, iv_movie_poster and rank_bg are found first, id holds
        // R.id.rank_tv at the break, and the exception names that id.
        missingId: {
            id = R.id.iv_movie_poster;
            ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivMoviePoster == null) {
                break missingId;
            }

            id = R.id.rank_bg;
            RelativeLayout rankBg = ViewBindings.findChildViewById(rootView, id);
            if (rankBg == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            TextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            id = R.id.tv_film_title;
            TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilmTitle == null) {
                break missingId;
            }

            id = R.id.tv_region;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_video_alias;
            TextView tvVideoAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoAlias == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            return new ItemColumnBinding((RelativeLayout) rootView, ivMoviePoster, rankBg, rankTv, tvFilmTitle,
                    tvRegion, tvType, tvVideoAlias, tvYear);
        }
        // getResourceName returns the package:type/entry form of the id and throws
        // Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

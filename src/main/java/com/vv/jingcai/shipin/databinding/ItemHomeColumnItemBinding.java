/*
 * Binds the item_home_column_item layout: a CardView, an ImageView and two text views under a
 * RelativeLayout root. inflate creates the tree, optionally adds it to a parent and calls bind,
 * which finds the four children in a fixed order and constructs the object only when all are
 * present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemHomeColumnItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView imgLayout;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final TextView tvVideoName;
    @NonNull
    public final TextView updateCount;

    /**
     * Private; bind is the only caller, and it passes views already checked for null.
     */
    private ItemHomeColumnItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView imgLayout, @NonNull ImageView ivVideo,
            @NonNull TextView tvVideoName, @NonNull TextView updateCount) {
        this.rootView = rootView;
        this.imgLayout = imgLayout;
        this.ivVideo = ivVideo;
        this.tvVideoName = tvVideoName;
        this.updateCount = updateCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeColumnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the inflated root as the return value;
        // attachment, if requested, happens in the addView below.
        View root = inflater.inflate(R.layout.item_home_column_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeColumnItemBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // Example: with iv_video absent, img_layout is found, id becomes R.id.iv_video, the lookup
        // returns null, and the block is left before tv_video_name or update_count are tried.
        missingId: {
            id = R.id.img_layout;
            CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }

            id = R.id.iv_video;
            // Unlike the detail-item binding, this field is a plain ImageView, so any ImageView
            // subclass with this id is accepted.
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = R.id.update_count;
            TextView updateCount = ViewBindings.findChildViewById(rootView, id);
            if (updateCount == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, else ClassCastException.
            return new ItemHomeColumnItemBinding((RelativeLayout) rootView, imgLayout, ivVideo, tvVideoName, updateCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

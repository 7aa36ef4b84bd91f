/*
 * Binds the item_home_column_detail_item layout: a CardView, an AppCompatImageView and two text
 * views under a RelativeLayout root. The inflate overloads build the tree and pass its root to
 * bind, which finds the four children in order and builds the object only if all exist. Its shape
 * matches ItemHomeColumnItemBinding, except that the image field is typed AppCompatImageView
 * rather than ImageView.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemHomeColumnDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView imgLayout;
    @NonNull
    public final AppCompatImageView ivVideo;
    @NonNull
    public final TextView tvVideoName;
    @NonNull
    public final TextView updateCount;

    private ItemHomeColumnDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView imgLayout,
            @NonNull AppCompatImageView ivVideo, @NonNull TextView tvVideoName, @NonNull TextView updateCount) {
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
    public static ItemHomeColumnDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached row; the root's layout_ attributes are not applied because no
        // parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeColumnDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_column_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeColumnDetailItemBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // If update_count is missing, the three earlier lookups succeed and the exception reports
        // update_count; the card, image and name views found so far are discarded.
        missingId: {
            id = R.id.img_layout;
            CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }

            id = R.id.iv_video;
            // The result is cast to AppCompatImageView here, so if the view with this id is a
            // plain ImageView the call throws ClassCastException instead of reporting a missing
            // view.
            AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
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

            return new ItemHomeColumnDetailItemBinding((RelativeLayout) rootView, imgLayout, ivVideo, tvVideoName,
                    updateCount);
        }
        // Names the missing id in package:type/entry form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

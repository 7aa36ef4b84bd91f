/*
 * Gives typed access to the children of the item_eposode_download layout: a check box, a shapeable
 * image, a progress bar and five text views under a RelativeLayout root. inflate builds the tree,
 * optionally adds it to a parent, then calls bind. bind resolves the eight children by id in a
 * fixed order and constructs the object only when all of them exist. Calling bind directly
 * attaches a binding to a row inflated elsewhere. Each field is final and non-null, so a built
 * instance never needs null checks on its views.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vv.jingcai.shipin.R;

public final class ItemEposodeDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ShapeableImageView ivVideo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvCacheState;
    @NonNull
    public final TextView tvCurrentDownloadSize;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvVideoName;

    /**
     * Private, so the only path to an instance goes through bind's null checks.
     */
    private ItemEposodeDownloadBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ShapeableImageView ivVideo, @NonNull ProgressBar progressBar, @NonNull TextView tvCacheState,
            @NonNull TextView tvCurrentDownloadSize, @NonNull TextView tvIndex, @NonNull TextView tvProgress,
            @NonNull TextView tvVideoName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivVideo = ivVideo;
        this.progressBar = progressBar;
        this.tvCacheState = tvCacheState;
        this.tvCurrentDownloadSize = tvCurrentDownloadSize;
        this.tvIndex = tvIndex;
        this.tvProgress = tvProgress;
        this.tvVideoName = tvVideoName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEposodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the root's layout_ attributes
        // then have no container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEposodeDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the inflated root; when attachToParent is true the
        // root is added afterwards, so bind still receives the root rather than the parent.
        View root = inflater.inflate(R.layout.item_eposode_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEposodeDownloadBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // Order matters only for which id is reported: if both tv_index and tv_progress were
        // missing, the break happens at tv_index, the earlier lookup, and only that name appears
        // in the message.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_video;
            // The generic lookup is cast to ShapeableImageView at this assignment, so a view with
            // this id of another class throws ClassCastException rather than breaking out.
            ShapeableImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_cache_state;
            TextView tvCacheState = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheState == null) {
                break missingId;
            }

            id = R.id.tv_current_download_size;
            TextView tvCurrentDownloadSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDownloadSize == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            return new ItemEposodeDownloadBinding((RelativeLayout) rootView, checkBox, ivVideo, progressBar,
                    tvCacheState, tvCurrentDownloadSize, tvIndex, tvProgress, tvVideoName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

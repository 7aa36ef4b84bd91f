/*
 * Maps an inflated item_video_download row onto its RelativeLayout root and seven required
 * children: a CheckBox, a ShapeableImageView, a ProgressBar and four TextViews. The inflate
 * methods create the row and pass it to bind. bind checks the ids in a fixed order and either
 * returns a binding whose fields are all non-null or throws NullPointerException naming the first
 * missing id. A binding keeps the views it was built from, so one instance belongs to one row.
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

/**
 * Holds the seven required children of item_video_download (one downloaded video in the download
 * list) and its RelativeLayout root.
 */
public final class ItemVideoDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields are final and public: callers read and change the views through them but cannot swap
     * in another view.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ShapeableImageView ivVideo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvCacheCount;
    @NonNull
    public final TextView tvDownState;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvVideoName;

    /**
     * Private; the only way in is bind, which passes the views in the same order as these
     * parameters.
     */
    private ItemVideoDownloadBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ShapeableImageView ivVideo, @NonNull ProgressBar progressBar, @NonNull TextView tvCacheCount,
            @NonNull TextView tvDownState, @NonNull TextView tvProgress, @NonNull TextView tvVideoName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivVideo = ivVideo;
        this.progressBar = progressBar;
        this.tvCacheCount = tvCacheCount;
        this.tvDownState = tvDownState;
        this.tvProgress = tvProgress;
        this.tvVideoName = tvVideoName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A RecyclerView attaches its own rows. When inflating a row for one, pass that list as parent
     * for its layout parameters and false for attachToParent.
     */
    @NonNull
    public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the row root that bind casts.
        View root = inflater.inflate(R.layout.item_video_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoDownloadBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ShapeableImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            // This id is camelCase, unlike the others, and must match the layout's android:id
            // exactly.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_cache_count;
            TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheCount == null) {
                break missingId;
            }

            id = R.id.tv_down_state;
            TextView tvDownState = ViewBindings.findChildViewById(rootView, id);
            if (tvDownState == null) {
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

            // All seven lookups succeeded; the root must be a RelativeLayout or the cast throws
            // ClassCastException.
            return new ItemVideoDownloadBinding((RelativeLayout) rootView, checkBox, ivVideo, progressBar,
                    tvCacheCount, tvDownState, tvProgress, tvVideoName);
        }
        // For example, a row lacking tv_progress passes the first five lookups and fails with a
        // message ending in id/tv_progress; tv_video_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

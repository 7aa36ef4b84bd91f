/*
 * Binds the video_progress_dialog layout: the inflate overloads build its tree and pass the root
 * to bind, which finds five required descendants by id and stores them, with the RelativeLayout
 * root, in final fields. A missing id stops bind at the first miss and throws with that id's
 * resource name, so a returned binding always has every reference set.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class VideoProgressDialogBinding implements ViewBinding {
    /**
     * getRoot returns this typed as RelativeLayout; the cast that ensures this type is made in
     * bind, after the lookups.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView durationImageTip;

    @NonNull
    public final ProgressBar durationProgressbar;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvDuration;

    /**
     * Private and called only from bind once all five lookups succeed, so none of the fields can
     * hold null.
     */
    private VideoProgressDialogBinding(@NonNull RelativeLayout rootView,
                                       @NonNull LinearLayout content, @NonNull ImageView durationImageTip,
                                       @NonNull ProgressBar durationProgressbar, @NonNull TextView tvCurrent,
                                       @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.content = content;
        this.durationImageTip = durationImageTip;
        this.durationProgressbar = durationProgressbar;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params, and attachToRoot false keeps the
        // returned view as the inflated root. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.video_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go content, duration_image_tip, duration_progressbar, tv_current, tv_duration,
        // and id is set before each one. So if tv_current and tv_duration are both absent, the
        // message names tv_current.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.duration_image_tip;
            ImageView durationImageTip = ViewBindings.findChildViewById(rootView, id);
            if (durationImageTip == null) {
                break missingId;
            }

            id = R.id.duration_progressbar;
            ProgressBar durationProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (durationProgressbar == null) {
                break missingId;
            }

            id = R.id.tv_current;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root that is not a RelativeLayout fails
            // only here, with ClassCastException.
            return new VideoProgressDialogBinding((RelativeLayout) rootView, content,
                    durationImageTip, durationProgressbar, tvCurrent, tvDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

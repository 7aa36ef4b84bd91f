/*
 * Binds the item_history layout: a check box, a CardView, an image and three text views under a
 * RelativeLayout root. inflate creates the tree and defers to bind, which finds the six children
 * by id in order and constructs the object once every one is present. A missing child ends with a
 * NullPointerException naming its id. The result only exposes the views and stores nothing else.
 */
package com.vv.jingcai.shipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv.jingcai.shipin.R;

public final class ItemHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CardView imgLayout;
    @NonNull
    public final ImageView ivHistory;
    @NonNull
    public final TextView tvEpisodes;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvTime;

    private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
            @NonNull CardView imgLayout, @NonNull ImageView ivHistory, @NonNull TextView tvEpisodes,
            @NonNull TextView tvHistory, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imgLayout = imgLayout;
        this.ivHistory = ivHistory;
        this.tvEpisodes = tvEpisodes;
        this.tvHistory = tvHistory;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller gets an unattached
        // row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the manual addView below does it only when asked, so bind
        // always receives the inflated root.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id, which is then reported.
        int id;
        // For example, a layout lacking tv_episodes passes the first three lookups, breaks with id
        // equal to R.id.tv_episodes, and never tries tv_history or tv_time.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.img_layout;
            CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }

            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.tv_episodes;
            TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodes == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout; otherwise ClassCastException is
            // thrown after all lookups have already succeeded.
            return new ItemHistoryBinding((RelativeLayout) rootView, checkBox, imgLayout, ivHistory, tvEpisodes,
                    tvHistory, tvTime);
        }
        // Reached only through a break, so id always holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

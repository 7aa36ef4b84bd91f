/*
 * Binds the popup_view_seed layout: the inflate overloads build its tree and hand the root to
 * bind, which finds recycler_view, tv_title and view_line by id and keeps them, with the
 * RelativeLayout root, in final fields. bind either returns a binding with all references set or
 * throws naming the first id it could not find.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class PopupViewSeedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Refers to the same object as rootView, cast in bind, not a separate child.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this, after its null checks, so callers never see a null field.
     */
    private PopupViewSeedBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rl,
                                 @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupViewSeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupViewSeedBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root layout params that match the
        // parent, yet still returns the root itself. addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_view_seed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupViewSeedBinding bind(@NonNull View rootView) {
        int id;
        // If recycler_view is found and tv_title is not, id still equals R.id.tv_title at the
        // break, so the message names tv_title.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs between the recycler_view and tv_title lookups. Once recycler_view is
            // found, a root that is not a RelativeLayout throws ClassCastException here, before
            // tv_title or view_line is checked.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new PopupViewSeedBinding((RelativeLayout) rootView, recyclerView, rl, tvTitle,
                    viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

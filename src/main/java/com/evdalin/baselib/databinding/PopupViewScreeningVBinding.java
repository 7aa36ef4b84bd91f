/*
 * Wraps the popup_view_screening_v layout: the inflate overloads build its view tree and pass the
 * root to bind, which finds five required descendants by id and stores them, with the
 * RelativeLayout root, in final fields. bind stops at the first lookup that returns null and
 * throws with that id's name. A caller therefore gets either a binding with every field set or an
 * exception, never a partly filled binding.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class PopupViewScreeningVBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same object as rootView, cast in bind, not a child found by id.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvNoDevice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private and called only from bind once every lookup has succeeded, so no field of a built
     * binding is null.
     */
    private PopupViewScreeningVBinding(@NonNull RelativeLayout rootView,
                                       @NonNull LinearLayout llLoading, @NonNull RecyclerView recyclerView,
                                       @NonNull RelativeLayout rl, @NonNull TextView tvNoDevice,
                                       @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.llLoading = llLoading;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.tvNoDevice = tvNoDevice;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupViewScreeningVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupViewScreeningVBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root, while
        // attachToRoot false keeps the inflated root as the returned view. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_view_screening_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupViewScreeningVBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that came back
        // null. For example, if ll_loading is found but recycler_view is not, the message names
        // recycler_view.
        missingId: {
            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs before tv_no_device is looked up, so a root that is not a
            // RelativeLayout fails here with ClassCastException, even if later ids are also
            // missing.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.tv_no_device;
            TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDevice == null) {
                break missingId;
            }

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

            return new PopupViewScreeningVBinding((RelativeLayout) rootView, llLoading, recyclerView,
                    rl, tvNoDevice, tvTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the video_layout_standard layout to an object holding typed references to 36 of its
 * descendant views plus its RelativeLayout root. Both inflate overloads turn the layout into a
 * view tree and pass its root to bind, which can also be called on a tree inflated elsewhere. bind
 * looks the views up one id at a time, in the alphabetical order of their id names, and then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Callers then reach views through the final public fields, so a binding stays
 * tied to the one tree it was built from.
 */
package com.evdalin.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdalin.baselib.R;

public final class VideoLayoutStandardBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, whose return type narrows the
     * View that the ViewBinding interface declares to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backError;

    @NonNull
    public final ImageView backTiny;

    @NonNull
    public final ProgressBar bottomProgressbar;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final ImageView lockScreen;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlPlayFailure;

    @NonNull
    public final RelativeLayout rlPlayerLoading;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final ImageView smallClose;

    @NonNull
    public final ImageView start;

    @NonNull
    public final RelativeLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView tvEpisode;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvLoadingTitle;

    @NonNull
    public final TextView tvResolutionRatio;

    @NonNull
    public final TextView tvSeed;

    @NonNull
    public final TextView tvSeedLocal;

    @NonNull
    public final ImageView viewFloatingWindow;

    @NonNull
    public final ImageView viewMore;

    @NonNull
    public final ImageView viewNext;

    @NonNull
    public final ImageView viewScreening;

    /**
     * Reached only from bind after every lookup returned non-null, so each public field of a built
     * binding stays non-null for its lifetime. The constructor itself checks nothing and only
     * stores the references.
     */
    private VideoLayoutStandardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
                                       @NonNull ImageView backError, @NonNull ImageView backTiny,
                                       @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
                                       @NonNull ImageView fullscreen, @NonNull ImageView ivBg,
                                       @NonNull ImageView ivPlay, @NonNull LinearLayout layoutBottom,
                                       @NonNull LinearLayout layoutTop, @NonNull LinearLayout llBottom,
                                       @NonNull LinearLayout llTitle, @NonNull LinearLayout loading,
                                       @NonNull ImageView lockScreen, @NonNull SeekBar progress,
                                       @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBottom,
                                       @NonNull RelativeLayout rlPlayFailure,
                                       @NonNull RelativeLayout rlPlayerLoading, @NonNull RelativeLayout rlVideo,
                                       @NonNull ImageView smallClose, @NonNull ImageView start,
                                       @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
                                       @NonNull TextView title, @NonNull TextView total,
                                       @NonNull TextView tvEpisode, @NonNull TextView tvIndex,
                                       @NonNull TextView tvLoadingTitle, @NonNull TextView tvResolutionRatio,
                                       @NonNull TextView tvSeed, @NonNull TextView tvSeedLocal,
                                       @NonNull ImageView viewFloatingWindow, @NonNull ImageView viewMore,
                                       @NonNull ImageView viewNext, @NonNull ImageView viewScreening) {
        this.rootView = rootView;
        this.back = back;
        this.backError = backError;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.ivBg = ivBg;
        this.ivPlay = ivPlay;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.llBottom = llBottom;
        this.llTitle = llTitle;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.progress = progress;
        this.rlBg = rlBg;
        this.rlBottom = rlBottom;
        this.rlPlayFailure = rlPlayFailure;
        this.rlPlayerLoading = rlPlayerLoading;
        this.rlVideo = rlVideo;
        this.smallClose = smallClose;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.title = title;
        this.total = total;
        this.tvEpisode = tvEpisode;
        this.tvIndex = tvIndex;
        this.tvLoadingTitle = tvLoadingTitle;
        this.tvResolutionRatio = tvResolutionRatio;
        this.tvSeed = tvSeed;
        this.tvSeedLocal = tvSeedLocal;
        this.viewFloatingWindow = viewFloatingWindow;
        this.viewMore = viewMore;
        this.viewNext = viewNext;
        this.viewScreening = viewScreening;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the
        // layout_ attributes on the layout's root are dropped. The root then gets whatever params
        // the container it is later added to assigns.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params that match its type.
        // attachToRoot stays false so the call returns the inflated root rather than parent, which
        // bind needs. Attaching, when asked for, happens next, and a null parent with
        // attachToParent true fails there with NullPointerException.
        View root = inflater.inflate(R.layout.video_layout_standard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutStandardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives the break. Each step assigns it
        // before its lookup, so after a break it holds exactly the id that came back null.
        int id;
        // Lookups run in the alphabetical order of the id names, from back to view_screening, and
        // stop at the first miss. If both rl_video and tv_seed are absent, the exception names
        // only rl_video; tv_seed is reported on a later call once rl_video exists.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, so a root carrying one of these ids does not satisfy the
            // lookup. If rootView is not a ViewGroup at all, every lookup returns null and bind
            // throws naming back.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_error;
            ImageView backError = ViewBindings.findChildViewById(rootView, id);
            if (backError == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            // The generic lookup result is cast to the declared type at this assignment. A view
            // found under bottom_progressbar that is not a ProgressBar throws ClassCastException
            // instead of the missing-view exception.
            ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.progress;
            // SeekBar extends ProgressBar, so a SeekBar placed under bottom_progressbar passes the
            // earlier cast, but a plain ProgressBar placed under progress fails this one.
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // From here, each RelativeLayout is a descendant found by its own id, so none of them
            // is the root.
            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_play_failure;
            RelativeLayout rlPlayFailure = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayFailure == null) {
                break missingId;
            }

            id = R.id.rl_player_loading;
            RelativeLayout rlPlayerLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlPlayerLoading == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.small_close;
            ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
            if (smallClose == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.tv_episode;
            TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisode == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_loading_title;
            TextView tvLoadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTitle == null) {
                break missingId;
            }

            id = R.id.tv_resolution_ratio;
            TextView tvResolutionRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvResolutionRatio == null) {
                break missingId;
            }

            // Each lookup walks the subtrees below rootView again from the start, so one bind call
            // makes 36 separate searches. Keeping the returned binding avoids repeating them.
            id = R.id.tv_seed;
            TextView tvSeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSeed == null) {
                break missingId;
            }

            id = R.id.tv_seed_local;
            TextView tvSeedLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvSeedLocal == null) {
                break missingId;
            }

            id = R.id.view_floating_window;
            ImageView viewFloatingWindow = ViewBindings.findChildViewById(rootView, id);
            if (viewFloatingWindow == null) {
                break missingId;
            }

            id = R.id.view_more;
            ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            id = R.id.view_next;
            ImageView viewNext = ViewBindings.findChildViewById(rootView, id);
            if (viewNext == null) {
                break missingId;
            }

            id = R.id.view_screening;
            ImageView viewScreening = ViewBindings.findChildViewById(rootView, id);
            if (viewScreening == null) {
                break missingId;
            }

            // The root is cast only here, after all 36 lookups. A tree with every id present but a
            // root that is not a RelativeLayout throws ClassCastException at this point, and a
            // missing id is reported before the root type is ever checked.
            return new VideoLayoutStandardBinding((RelativeLayout) rootView, back, backError,
                    backTiny, bottomProgressbar, current, fullscreen, ivBg, ivPlay, layoutBottom,
                    layoutTop, llBottom, llTitle, loading, lockScreen, progress, rlBg, rlBottom,
                    rlPlayFailure, rlPlayerLoading, rlVideo, smallClose, start, surfaceContainer,
                    thumb, title, total, tvEpisode, tvIndex, tvLoadingTitle, tvResolutionRatio,
                    tvSeed, tvSeedLocal, viewFloatingWindow, viewMore, viewNext, viewScreening);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing tv_seed
        // gives a message ending in id/tv_seed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null, so callers have no partial binding to test
        // for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

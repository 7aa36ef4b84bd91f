package com.zy.multistatepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.zy.multistatepage.state.SuccessState;

/**
 * Stand-in for MultiStatePage's container: it wraps a content view and shows either that content
 * (for a {@link SuccessState}) or the view of another state on top of the hidden content.
 */
public class MultiStateContainer extends FrameLayout {
    private final View originTargetView;
    private View stateView;
    private MultiState currentState;

    public MultiStateContainer(Context context, View originTargetView) {
        super(context);
        this.originTargetView = originTargetView;
    }

    /** Puts the content view inside the container; called once after the container is placed. */
    public void initialization() {
        if (originTargetView.getParent() == null) {
            addView(originTargetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public MultiState getCurrentState() {
        return currentState;
    }

    public <T extends MultiState> void show(T state) {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        currentState = state;
        if (state instanceof SuccessState) {
            originTargetView.setVisibility(View.VISIBLE);
            View view = state.onCreateMultiStateView(getContext(), LayoutInflater.from(getContext()), this);
            state.onMultiStateViewCreate(view);
            return;
        }
        originTargetView.setVisibility(View.INVISIBLE);
        stateView = state.onCreateMultiStateView(getContext(), LayoutInflater.from(getContext()), this);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        state.onMultiStateViewCreate(stateView);
    }
}

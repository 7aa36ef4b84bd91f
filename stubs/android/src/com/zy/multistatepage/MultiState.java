package com.zy.multistatepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for MultiStatePage's page state: a state builds its view once and is told when it is
 * shown inside a {@link MultiStateContainer}.
 */
public abstract class MultiState {
    public abstract View onCreateMultiStateView(Context context, LayoutInflater inflater, MultiStateContainer container);

    public abstract void onMultiStateViewCreate(View view);

    public boolean enableReload() {
        return false;
    }
}

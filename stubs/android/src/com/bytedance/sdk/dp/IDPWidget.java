package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** Stand-in for the Pangle content SDK: a widget, shown through its fragment. */
public interface IDPWidget {
    Fragment getFragment();
}

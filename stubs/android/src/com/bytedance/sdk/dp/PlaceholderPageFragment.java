package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/** Stand-in for the Pangle content SDK: the page of a widget, a plain placeholder with its word. */
public class PlaceholderPageFragment extends Fragment {
    static PlaceholderPageFragment newInstance(String word) {
        PlaceholderPageFragment fragment = new PlaceholderPageFragment();
        Bundle args = new Bundle();
        args.putString("word", word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText(requireArguments().getString("word"));
        page.setTextSize(28);
        page.setTextColor(0xFFFFFFFF);
        page.setBackgroundColor(0xFF263238);
        page.setGravity(Gravity.CENTER);
        return page;
    }
}

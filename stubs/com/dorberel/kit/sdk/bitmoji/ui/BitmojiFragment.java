// Stand-in for the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk.bitmoji), which is not published.
// The sticker picker. Stickers come from the signed-in user's Bitmoji account; as no user can sign in
// here (see SnapLogin) the picker is an empty panel and never reports a selection.
package com.dorberel.kit.sdk.bitmoji.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class BitmojiFragment extends Fragment {
    private static final String ARG_SHOW_SEARCH_BAR = "showSearchBar";
    private static final String ARG_SHOW_SEARCH_PILLS = "showSearchPills";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public static class Builder {
        private boolean showSearchBar = true;
        private boolean showSearchPills = true;

        public Builder withShowSearchBar(boolean show) {
            showSearchBar = show;
            return this;
        }

        public Builder withShowSearchPills(boolean show) {
            showSearchPills = show;
            return this;
        }

        public BitmojiFragment build() {
            BitmojiFragment fragment = new BitmojiFragment();
            Bundle args = new Bundle();
            args.putBoolean(ARG_SHOW_SEARCH_BAR, showSearchBar);
            args.putBoolean(ARG_SHOW_SEARCH_PILLS, showSearchPills);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.ScreenShare;

public class ShareDelayedRunnable implements Runnable {
    public final ShareClickListener clickListener;

    @Override
    public void run() {
        // Runs after the share delay; nothing is shared once the fragment has left its activity.
        if (!clickListener.fragment.isAdded()) {
            return;
        }
        ScreenShare.share(clickListener.layout, clickListener.fragment.requireActivity());
        clickListener.fragment.rootView.findViewById(R.id.app_logo_layout).setVisibility(clickListener.logoVisibility);
    }

    public ShareDelayedRunnable(ShareClickListener shareclicklistener) {
        this.clickListener = shareclicklistener;
    }
}

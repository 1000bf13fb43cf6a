package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.utils.ScreenShare;

public class ShareDelayedRunnable implements Runnable {
    public final ShareClickListener clickListener;

    @Override
    public void run() {
        // Runs after the share delay. requireActivity() throws if the fragment has detached by
        // then.
        ScreenShare.share(clickListener.layout, clickListener.fragment.requireActivity());
    }

    public ShareDelayedRunnable(ShareClickListener shareclicklistener) {
        this.clickListener = shareclicklistener;
    }
}

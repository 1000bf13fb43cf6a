/*
 * Stand-in for FabulousFilter (com.allattentionhere.fabulousfilter.AAH_FabulousFragment), written
 * for this build: a bottom sheet that a subclass fills in setupDialog (setMainContentView with its
 * content, setViewMain for the part that slides, setPeekHeight for how much shows at first). It
 * opens from its FAB (which hides while the sheet is open) and closeFilter dismisses it.
 */
package com.allattentionhere.fabulousfilter;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AAH_FabulousFragment extends BottomSheetDialogFragment {

    private View parentFab;
    private View mainContentView;
    private View viewMain;
    private int animationDuration = 500;
    private Interpolator interpolator;
    private int peekHeight = 400;

    public void setParentFab(View fab) {
        parentFab = fab;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Height in dp shown when the sheet opens. */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setViewMain(View viewMain) {
        this.viewMain = viewMain;
    }

    public void setMainContentView(View contentView) {
        mainContentView = contentView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (mainContentView == null) {
            return;
        }
        dialog.setContentView(mainContentView);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.setPeekHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, peekHeight,
                    getResources().getDisplayMetrics()));
        }
        if (viewMain != null) {
            viewMain.setAlpha(0f);
            android.view.ViewPropertyAnimator a = viewMain.animate().alpha(1f).setDuration(animationDuration);
            if (interpolator != null) {
                a.setInterpolator(interpolator);
            }
            a.start();
        }
        if (parentFab != null) {
            parentFab.setVisibility(View.INVISIBLE);
        }
    }

    /** Closes the sheet; the result is what the subclass passes back. */
    public void closeFilter(Object result) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (parentFab != null) {
            parentFab.setVisibility(View.VISIBLE);
        }
        super.onDestroyView();
    }
}

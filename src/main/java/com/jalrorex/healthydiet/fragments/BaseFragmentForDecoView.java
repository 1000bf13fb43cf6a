package com.jalrorex.healthydiet.fragments;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hookedonplay.decoviewlib.DecoView;
import com.jalrorex.healthydiet.R;

/**
 * Base of the plan fragments that draw their progress arc on a DecoView: track colours, the arc
 * view of the fragment's layout (null when the layout has none) and the two steps a subclass fills.
 */
public abstract class BaseFragmentForDecoView extends Fragment {
    protected final int COLOR_BACK = Color.parseColor("#FFE2E2E2");
    protected final int COLOR_YELLOW = Color.parseColor("#FFFFC107");
    private boolean mDemoFinished;

    protected DecoView getDecoView() {
        View view = getView();
        return view == null ? null : (DecoView) view.findViewById(R.id.arc_view);
    }

    protected float getDimension(float base) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, base, getResources().getDisplayMetrics());
    }

    protected void setDemoFinished(boolean finished) {
        mDemoFinished = finished;
    }

    protected abstract void createTracks();

    protected abstract void setupEvents();
}

/*
 * Repeatedly steps a YPWaveView: it adds view.d to view.c, calls view.a(), messages view.s, then
 * reposts itself while view.H is true.
 */
package wave;

import android.os.Message;

import com.yangp.ypwaveview.YPWaveView;

public class WaveRunnable implements Runnable {
    public final YPWaveView view;

    public WaveRunnable(YPWaveView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.c += view.d;
        view.a();
        Message.obtain(view.s).sendToTarget();
        // When H is false, no repost happens and the loop ends.
        if (view.H)
            view.p.postDelayed(this, view.g);
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Base of the app's main screens. The app component injects it when it is created, so its
 * fragments that are Injectable get their members from it, and the waiting dialog and snackbar
 * helpers are ready for the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    @Inject
    public DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Inject
    public SnackBarHandler mSnackBarHandler;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }
}

/*
 * Records the user's gender during setup. Two buttons in the inflated layout each write a fixed
 * gender string to a field and to the easyprefs key "gender". Each then sets the enabled flag on
 * the UserGoalRecord returned by ClassUtil.getInstance() before casting the host to SetUpActivity
 * to advance.
 */
package app.diet;

import com.pixplicity.easyprefs.library.Prefs;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.setup.SetUpActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import util.ClassUtil;

/**
 * Gender step of setup. Each button stores the choice, sets the shared UserGoalRecord flag, and
 * calls the activity's showNextStep().
 */
public class GenderFragment extends Fragment {

    /**
     * The last tapped choice, "male" or "female", or null before any tap. Only the preference key
     * "gender" keeps it beyond this instance.
     */
    public String gender = null;

    public GenderFragment() {
        new AtomicReference<>();
        new MutableLiveData<>();
        new ArrayList<>();
        new WeakReference<>(this);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout parameters are not resolved
        // against container.
        View rootView = inflater.inflate(
                R.layout.male_female_fragment, null);
        // Changes the status bar of the whole activity window, not just this fragment's view.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        rootView.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "male";
                // The easyprefs library must have been built before this static put is called.
                Prefs.putString("gender", "male");
                UserGoalRecord record = ClassUtil.getInstance();

                // gender was set to "male" just above, so this branch always takes the first path
                // and enabled ends false.
                if (gender.equals("male")) {
                    record.enabled = false;
                } else {

                    record.enabled = true;
                }
                ((SetUpActivity) getActivity()).showNextStep();
            }
        });

        rootView.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "female";
                Prefs.putString("gender", "female");
                UserGoalRecord record = ClassUtil.getInstance();

                // Here gender is "female", so the else branch runs. enabled ends true only for the
                // female choice.
                if (gender.equals("male")) {
                    record.enabled = false;
                } else {

                    record.enabled = true;
                }
                ((SetUpActivity) getActivity()).showNextStep();
            }
        });

        return rootView;
    }

}

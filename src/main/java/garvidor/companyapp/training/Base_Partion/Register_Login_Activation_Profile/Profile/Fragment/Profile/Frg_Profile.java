/*
 * A fragment with no arguments, built by newInstance, whose onCreateView inflates the
 * fragment_profile layout and returns it unattached.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import garvidor.companyapp.training.R;

/**
 * The profile page of Act_Main.
 */
public class Frg_Profile extends Fragment {

    public static Frg_Profile newInstance() {
        return new Frg_Profile();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}

package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's profile.
 */
public class Act_Profile_with_fragment_no_discuss extends AppCompatActivity {
}

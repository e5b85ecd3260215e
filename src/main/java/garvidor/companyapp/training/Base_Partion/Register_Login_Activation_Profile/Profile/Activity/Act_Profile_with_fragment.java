package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's profile, with discussions.
 */
public class Act_Profile_with_fragment extends AppCompatActivity {
}

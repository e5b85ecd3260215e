package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's settings.
 */
public class Act_Setting extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The discussions.
 */
public class Act_Discuss extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Shared;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shared trainings.
 */
public class Act_Shared_Train extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's trainings.
 */
public class Act_MyTrains extends AppCompatActivity {
}

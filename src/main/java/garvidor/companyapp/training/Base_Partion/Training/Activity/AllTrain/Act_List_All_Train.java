package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All trainings.
 */
public class Act_List_All_Train extends AppCompatActivity {
}

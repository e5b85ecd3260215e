package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A training (extras "product_uuid", "type_load").
 */
public class Act_Training_Single extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to use the app.
 */
public class Act_Learning_App extends AppCompatActivity {
}

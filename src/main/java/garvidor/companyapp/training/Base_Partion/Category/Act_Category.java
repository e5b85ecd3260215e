package garvidor.companyapp.training.Base_Partion.Category;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The training categories.
 */
public class Act_Category extends AppCompatActivity {
}

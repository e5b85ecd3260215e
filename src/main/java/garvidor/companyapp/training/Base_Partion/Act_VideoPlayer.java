package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A video player (extras "file_name", "type").
 */
public class Act_VideoPlayer extends AppCompatActivity {
}

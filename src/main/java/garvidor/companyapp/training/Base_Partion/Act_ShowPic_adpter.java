package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An image viewer (extras "img_count", "img_position", "img_url").
 */
public class Act_ShowPic_adpter extends AppCompatActivity {
}

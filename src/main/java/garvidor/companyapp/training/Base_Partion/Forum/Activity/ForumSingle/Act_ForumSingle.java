package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A forum thread (extra "message_uuid").
 */
public class Act_ForumSingle extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The forum (extra "category_uuid", optional).
 */
public class Act_Forum extends AppCompatActivity {
}

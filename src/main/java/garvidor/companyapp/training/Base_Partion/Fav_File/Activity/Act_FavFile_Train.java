package garvidor.companyapp.training.Base_Partion.Fav_File.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bookmarked files.
 */
public class Act_FavFile_Train extends AppCompatActivity {
}

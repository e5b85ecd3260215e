package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's favourites.
 */
public class Act_User_Favorite extends AppCompatActivity {
}

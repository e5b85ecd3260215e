package garvidor.companyapp.training.Base_Partion.FavProduct;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The favourite products.
 */
public class Act_FavProduct extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Shop;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All shop products.
 */
public class Act_List_All_Shop extends AppCompatActivity {
}

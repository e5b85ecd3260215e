package garvidor.companyapp.training.Base_Partion.Special;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The special offers.
 */
public class Special_offerAct extends AppCompatActivity {
}

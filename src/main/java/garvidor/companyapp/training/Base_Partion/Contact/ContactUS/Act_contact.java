package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contact us.
 */
public class Act_contact extends AppCompatActivity {
}

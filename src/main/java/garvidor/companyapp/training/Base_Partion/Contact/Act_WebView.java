package garvidor.companyapp.training.Base_Partion.Contact;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page named by extra "link" (e.g. "rules").
 */
public class Act_WebView extends AppCompatActivity {
}

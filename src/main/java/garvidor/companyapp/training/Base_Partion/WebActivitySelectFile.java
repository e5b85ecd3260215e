package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page (extras "url_chat", "close_swap").
 */
public class WebActivitySelectFile extends AppCompatActivity {
}

package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Search (extra "text_search", optional).
 */
public class Act_Search extends AppCompatActivity {
}

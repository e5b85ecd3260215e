package webinar.category;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The webinar categories.
 */
public class WebinarCategoryActivity extends AppCompatActivity {
}

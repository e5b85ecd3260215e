package webinar.list;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The webinars (extras "product_uuid", "category_uuid").
 */
public class WebinarActivity extends AppCompatActivity {
}

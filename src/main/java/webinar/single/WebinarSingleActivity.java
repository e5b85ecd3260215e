package webinar.single;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A webinar (extra "product_uuid").
 */
public class WebinarSingleActivity extends AppCompatActivity {
}

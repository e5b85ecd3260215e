package garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The favourite blog posts.
 */
public class Act_FavBlog extends AppCompatActivity {
}

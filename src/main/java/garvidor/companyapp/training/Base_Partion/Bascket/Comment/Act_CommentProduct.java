package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comments on a shop product (extra "product_uuid").
 */
public class Act_CommentProduct extends AppCompatActivity {
}

/*
 * Supplies title, image and tap action for blog posts to Adapter_Tile, using the small
 * placeholder.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.R;

/**
 * The home blog posts. A tap opens the post, like LinkIntentProvider's "blog_single" link.
 */
public class Adapter_Blog_Main extends Adapter_Tile<Obj_blog> {

    public Adapter_Blog_Main(Context contInst, String type) {
        // Uses the small placeholder, unlike the trainings and categories strips, which use the
        // large one.
        super(contInst, type, R.drawable.ic_placholder);
    }

    @Override
    protected String getTitle(Obj_blog item) {
        return item.getTitle();
    }

    @Override
    protected String getImage(Obj_blog item) {
        return item.getImage();
    }

    @Override
    protected void open(Obj_blog item) {
        Intent i = new Intent(contInst, Act_BlogSingle.class);
        // Uses the same "product_uuid" key as the other tiles, even though the value is a blog
        // uuid.
        i.putExtra("product_uuid", item.getUuid());
        contInst.startActivity(i);
    }
}

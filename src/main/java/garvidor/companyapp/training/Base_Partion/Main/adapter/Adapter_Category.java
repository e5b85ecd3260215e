/*
 * Supplies title, image and tap action for categories to Adapter_Tile, using the large
 * placeholder.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.R;

/**
 * The home categories. A tap opens the category, like LinkIntentProvider's "category" link.
 */
public class Adapter_Category extends Adapter_Tile<Obj_Category> {

    public Adapter_Category(Context contInst, String type) {
        // Category tiles use the large placeholder, the same one as the trainings strip.
        super(contInst, type, R.drawable.ic_placholder_large);
    }

    @Override
    protected String getTitle(Obj_Category item) {
        return item.getTitle();
    }

    @Override
    protected String getImage(Obj_Category item) {
        return item.getImage();
    }

    @Override
    protected void open(Obj_Category item) {
        Intent i = new Intent(contInst, Act_Category_Single.class);
        // The category uuid is sent under the shared "product_uuid" key, which Act_Category_Single
        // reads.
        i.putExtra("product_uuid", item.getUuid());
        contInst.startActivity(i);
    }
}

/*
 * Supplies title, image and tap action for training items to the Adapter_Tile base class, using
 * the large placeholder. The choice of target screen is fixed when the adapter is constructed.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.R;

/**
 * The home trainings strip. A tap opens the training, on the percent screen when percentActive is
 * set: the same choice as LinkIntentProvider's "training" link.
 */
public class Adapter_All_Train extends Adapter_Tile<Obj_Data> {

    /**
     * Fixed for the adapter's lifetime; to change the target screen, a new adapter must be built.
     */
    private boolean percentActive;

    public Adapter_All_Train(Context contInst, String type, boolean percentActive) {
        super(contInst, type, R.drawable.ic_placholder_large);
        this.percentActive = percentActive;
    }

    @Override
    protected String getTitle(Obj_Data item) {
        return item.getTitle();
    }

    @Override
    protected String getImage(Obj_Data item) {
        return item.getImage();
    }

    @Override
    protected void open(Obj_Data item) {
        // For example, with percentActive true a tap opens Act_Training_Single_Percent, and with
        // false it opens Act_Training_Single; both receive the same extra.
        Intent i = new Intent(contInst, percentActive ? Act_Training_Single_Percent.class : Act_Training_Single.class);
        // The receiving screens read the training's uuid under the key "product_uuid".
        i.putExtra("product_uuid", item.getUuid());
        contInst.startActivity(i);
    }
}

package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Tile;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.R;

/**
 * Lists trainings with their image and title, a row each; a tap opens the training. The type
 * ("train") does not change the rows. setData keeps the list reference and does not notify.
 */
public class Adapter_TrainsProduct_All extends Adapter_Tile<Obj_Data> {

    public Adapter_TrainsProduct_All(Context contInst, String type) {
        super(contInst, type, R.drawable.ic_placholder, R.layout.item_trains_product_all);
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
        Intent intent = new Intent(contInst, Act_Training_Single.class);
        intent.putExtra("product_uuid", item.getUuid());
        contInst.startActivity(intent);
    }
}

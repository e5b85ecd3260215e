package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.R;

/**
 * The home free files; a tap opens the free files list. The home screen passes mode 0, the only
 * mode there is.
 */
public class Adapter_Free_Files extends Adapter_Tile<Obj_File_Free> {

    public Adapter_Free_Files(Context contInst, int mode) {
        super(contInst, "", R.drawable.ic_placholder);
    }

    @Override
    protected String getTitle(Obj_File_Free item) {
        return item.getTitle();
    }

    @Override
    protected String getImage(Obj_File_Free item) {
        return item.getImage();
    }

    @Override
    protected void open(Obj_File_Free item) {
        contInst.startActivity(new Intent(contInst, Act_FreeFileList.class));
    }
}

package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Slider;

import java.util.List;

/**
 * Gson body of a slider, banner, ad or special-offer list.
 */
public class Ser_Sliders {

    @SerializedName("data")
    @Expose
    private List<Obj_Slider> data;

    public List<Obj_Slider> getData() {
        return data;
    }
}

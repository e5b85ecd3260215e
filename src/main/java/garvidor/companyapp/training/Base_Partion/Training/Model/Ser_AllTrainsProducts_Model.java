package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Meta;
import garvidor.companyapp.training.BaseModel.Obj_Data;

import java.util.List;

/**
 * Gson body of the paged training list.
 */
public class Ser_AllTrainsProducts_Model {

    @SerializedName("data")
    @Expose
    private List<Obj_Data> data;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Obj_Data> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }
}

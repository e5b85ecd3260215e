package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a paged product list, such as the users' results.
 */
public class Ser_Products {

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

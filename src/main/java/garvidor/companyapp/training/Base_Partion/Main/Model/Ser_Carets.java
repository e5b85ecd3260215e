/*
 * Wraps a response's "data" array of hashtags; the list stays null if that key is absent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the hashtag list.
 */
public class Ser_Carets {

    @SerializedName("data")
    @Expose
    private List<Obj_Carets> data;

    public List<Obj_Carets> getData() {
        return data;
    }
}

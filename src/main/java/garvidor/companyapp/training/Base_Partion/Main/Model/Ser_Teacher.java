/*
 * Wraps a response's "data" array of teachers; the list stays null if that key is absent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the teacher list.
 */
public class Ser_Teacher {

    @SerializedName("data")
    @Expose
    private List<Obj_Teacher> data;

    public List<Obj_Teacher> getData() {
        return data;
    }
}

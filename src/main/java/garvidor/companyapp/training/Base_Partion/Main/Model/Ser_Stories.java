/*
 * Wraps a response's "data" array of stories; since Obj_Story is Parcelable, the list can be
 * passed on to another screen.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the story list.
 */
public class Ser_Stories {

    @SerializedName("data")
    @Expose
    private List<Obj_Story> data;

    public List<Obj_Story> getData() {
        return data;
    }
}

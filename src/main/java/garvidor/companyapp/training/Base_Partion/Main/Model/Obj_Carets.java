/*
 * Holds one hashtag that Gson reads from the "title" key; Ser_Carets carries a list of these to
 * Adapter_Carets for display.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a hashtag.
 */
public class Obj_Carets {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}

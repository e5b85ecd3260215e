/*
 * Holds one free file's title and image path as Gson reads them; Ser_Trainings_Free carries a list
 * of these to Adapter_Free_Files.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a free file.
 */
public class Obj_File_Free {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

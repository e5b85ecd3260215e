package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a training category.
 */
public class Obj_Category {

    @SerializedName("image")
    @Expose
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}

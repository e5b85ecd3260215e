package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a blog post.
 */
public class Obj_blog {

    @SerializedName("image")
    @Expose
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}

/*
 * Holds a category's uuid, title and image as Gson reads them; only the image can change after
 * parsing, through setImage.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a training category.
 */
public class Obj_Category {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Replaces the value in place, so every holder of this object sees the new image.
     */
    public void setImage(String image) {
        this.image = image;
    }
}

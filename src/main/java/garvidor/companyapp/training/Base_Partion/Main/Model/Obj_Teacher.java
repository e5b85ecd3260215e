/*
 * Holds one teacher as Gson reads it, including a product count. Ser_Teacher carries a list of
 * these.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a teacher.
 */
public class Obj_Teacher {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("full_name")
    @Expose
    private String full_name;
    /**
     * An int, so when the "product_count" key is absent the value reads as 0.
     */
    @SerializedName("product_count")
    @Expose
    private int product_count;

    public String getUuid() {
        return uuid;
    }

    public String getImage() {
        return image;
    }

    /**
     * The only setter, so the image path can be replaced after parsing while uuid, name and count
     * stay as they were read.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getFullName() {
        return full_name;
    }

    public int getProductCount() {
        return product_count;
    }
}

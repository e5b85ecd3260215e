/*
 * Holds four strings that Gson reads from the keys title, subtitle, image and link. They are
 * exposed through getters only, with no setters, so a parsed item does not change.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an educational channel: a titled image that opens a link.
 */
public class Obj_EducationalChannel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null when the key is absent, like the other fields.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Holds one channel as Gson reads it from a JSON object, with each key mapped onto its field by
 * @SerializedName. The class has only getters, so its values come only from deserialization.
 * Ser_Channel carries a page of these objects alongside its meta block.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a channel with its count of new posts.
 */
public class Obj_Channel {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * When the "count" key is absent, this primitive stays at 0 rather than null.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("last_update_message")
    @Expose
    private String last_update_message;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public String getLast_update_message() {
        return last_update_message;
    }
}

/*
 * Carries one tappable image item as Gson reads it: a cover, a nested File with a numeric type and
 * a path, and three action strings kept as sent.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a slider, banner, ad or special-offer item.
 */
public class Obj_Slider {

    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("file")
    @Expose
    private File file;
    /**
     * The three action fields are plain strings, and nothing in this class parses or checks them.
     */
    @SerializedName("action_type")
    @Expose
    private String action_type;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("action_uuid")
    @Expose
    private String action_uuid;

    public String getCover() {
        return cover;
    }

    /**
     * Lets code replace the parsed cover after reading.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public File getFile() {
        return file;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    /**
     * Unlike Obj_Data.File, this File has a type and no cover.
     */
    public static class File {

        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("path")
        @Expose
        private String path;

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }
    }
}

/*
 * Holds one story as Gson reads it, and also moves it between screens through a Parcel.
 * writeToParcel and the protected Parcel constructor write and read the same three fields in the
 * same order. CREATOR lets Android rebuild single stories and arrays of them, so a list can travel
 * in an Intent as a parcelable ArrayList.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a story, parcelable so that a list of stories can go to the story screen.
 */
public class Obj_Story implements Parcelable {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("img_path")
    @Expose
    private String img_path;
    /**
     * Read from "is_watch" as a plain int; this class gives it no particular meaning.
     */
    @SerializedName("is_watch")
    @Expose
    private int is_watch;

    /**
     * Needed alongside the Parcel constructor so that code, and Gson, can build an empty story.
     */
    public Obj_Story() {
    }

    /**
     * Reads uuid, img_path, then is_watch, the same order writeToParcel uses. If one order changes
     * without the other, the values land in the wrong fields.
     */
    protected Obj_Story(Parcel in) {
        uuid = in.readString();
        img_path = in.readString();
        is_watch = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel stories; without it, a parcelable
     * list of stories cannot be restored.
     */
    public static final Creator<Obj_Story> CREATOR = new Creator<Obj_Story>() {
        @Override
        public Obj_Story createFromParcel(Parcel in) {
            return new Obj_Story(in);
        }

        @Override
        public Obj_Story[] newArray(int size) {
            return new Obj_Story[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(img_path);
        dest.writeInt(is_watch);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImgPath() {
        return img_path;
    }

    public void setImgPath(String img_path) {
        this.img_path = img_path;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }
}

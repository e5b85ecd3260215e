/*
 * Gson model of the channel list response, mapping the JSON keys "status" and "data" to fields.
 * @Expose matters only when Gson is built to exclude fields without it. data is null when the key
 * is absent, which the fragment checks before use.
 */
package garvidor.companyapp.training.Base_Partion.EducationalChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_EducationalChannel {
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("data")
    @Expose
    private List<Obj_EducationalChannel> data;

    public List<Obj_EducationalChannel> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<Obj_EducationalChannel> data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

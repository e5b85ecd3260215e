/*
 * Wraps a page of channels from "data" together with the sibling "meta" object. Either field stays
 * null when its key is missing from the response.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Meta;

import java.util.List;

/**
 * Gson body of the paged channel list.
 */
public class Ser_Channel {

    @SerializedName("data")
    @Expose
    private List<Obj_Channel> data;
    /**
     * Read from the "meta" key next to the list; its type is defined in BaseModel.
     */
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Obj_Channel> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }
}

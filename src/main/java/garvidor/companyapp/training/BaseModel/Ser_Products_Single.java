/*
 * Reads a product's file page, where "data" is an object holding the list and its Meta, rather
 * than the list itself as in Ser_Products.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the paged file list of one product.
 */
public class Ser_Products_Single {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the answer has no "data" object, so callers check it before calling getList.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("list")
        @Expose
        private List<Obj_Data> list;
        @SerializedName("meta")
        @Expose
        private Meta meta;

        public List<Obj_Data> getList() {
            return list;
        }

        public Meta getMeta() {
            return meta;
        }
    }
}

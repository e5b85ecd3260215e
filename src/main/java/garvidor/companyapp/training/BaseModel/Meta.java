package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson paging info of a list response: how many items a full page holds.
 */
public class Meta {

    @SerializedName("per_page")
    @Expose
    private int per_page;

    public int getPerPage() {
        return per_page;
    }
}

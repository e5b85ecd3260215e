/*
 * Holds the stored "sortConfig" document, which has the same settings and dashboard_buttons keys
 * as Ser_First_Page plus the list of section switches. Gson fills it by key, and only getters are
 * exposed.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the stored "sortConfig" document: home section switches, settings and dashboard buttons.
 */
public class Ser_SortConfigs {

    /**
     * One Obj_SortConfigs per home section, each with its type, status and sort values; the list
     * is null if the key is missing.
     */
    @SerializedName("sort_config")
    @Expose
    private List<Obj_SortConfigs> sort_config;
    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;
    @SerializedName("dashboard_buttons")
    @Expose
    private List<Obj_Dashboard> dashboard_buttons;

    public List<Obj_SortConfigs> getSort_config() {
        return sort_config;
    }

    public Obj_Settings getSettings() {
        return settings;
    }

    public List<Obj_Dashboard> getDashboard_buttons() {
        return dashboard_buttons;
    }
}

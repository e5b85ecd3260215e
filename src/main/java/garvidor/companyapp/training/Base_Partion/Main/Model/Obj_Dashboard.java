/*
 * Gson model for one dashboard button entry from the server, exposing each JSON key through
 * getters and setters. isForceLogin and is_btn_title_primary turn integer flags into booleans and
 * are true only for the value 1. badge is local state, set by callers through setBadge.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Dashboard {

    /**
     * The initializers act as defaults. Gson builds the object through its implicit no-argument
     * constructor, so keys absent from the JSON leave strings at "", force_login at 0, status at 1
     * and sort at 0.
     */
    @SerializedName("btn_title")
    @Expose
    private String btn_title = "";
    @SerializedName("btn_subtitle")
    @Expose
    private String btn_subtitle = "";
    @SerializedName("btn_icon")
    @Expose
    private String btn_icon = "";
    @SerializedName("btn_image")
    @Expose
    private String btn_image = "";
    @SerializedName("btn_click_action")
    @Expose
    private String btn_click_action = "";
    @SerializedName("btn_value")
    @Expose
    private String btn_value = "";
    @SerializedName("btn_force_login")
    @Expose
    private int btn_force_login = 0;
    @SerializedName("btn_status")
    @Expose
    private int btn_status = 1;
    @SerializedName("btn_sort")
    @Expose
    private int btn_sort = 0;
    /**
     * btn_uuid and btn_title_primary have no initializer, so a missing key leaves them at null and
     * 0.
     */
    @SerializedName("btn_uuid")
    @Expose
    private String btn_uuid;
    @SerializedName("btn_title_primary")
    @Expose
    private int btn_title_primary;

    private boolean badge = false;

    public String getBtn_click_action() {
        return btn_click_action;
    }

    public int getBtn_force_login() {
        return btn_force_login;
    }

    public String getBtn_icon() {
        return btn_icon;
    }

    public String getBtn_image() {
        return btn_image;
    }

    public int getBtn_sort() {
        return btn_sort;
    }

    public int getBtn_status() {
        return btn_status;
    }

    public String getBtn_subtitle() {
        return btn_subtitle;
    }

    public String getBtn_title() {
        return btn_title;
    }

    public String getBtn_uuid() {
        return btn_uuid;
    }

    public String getBtn_value() {
        return btn_value;
    }

    /**
     * Any value other than 1, such as the default 0 or 2, reads as false.
     */
    public boolean is_btn_title_primary() {
        return btn_title_primary == 1;
    }

    public void setBtn_title(String btn_title) {
        this.btn_title = btn_title;
    }

    public void setBtn_value(String btn_value) {
        this.btn_value = btn_value;
    }

    public void setBtn_click_action(String btn_click_action) {
        this.btn_click_action = btn_click_action;
    }

    public void setBtn_sort(int btn_sort) {
        this.btn_sort = btn_sort;
    }

    public void setBtn_status(int btn_status) {
        this.btn_status = btn_status;
    }

    public void setBtn_subtitle(String btn_subtitle) {
        this.btn_subtitle = btn_subtitle;
    }

    public void setBtn_force_login(int btn_force_login) {
        this.btn_force_login = btn_force_login;
    }

    public void setBtn_icon(String btn_icon) {
        this.btn_icon = btn_icon;
    }

    public void setBtn_image(String btn_image) {
        this.btn_image = btn_image;
    }

    public void setBtn_uuid(String btn_uuid) {
        this.btn_uuid = btn_uuid;
    }

    /**
     * Same rule as above: only a stored 1 means login is required.
     */
    public boolean isForceLogin() {
        return btn_force_login == 1;
    }

    public boolean isBadge() {
        return badge;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }
}

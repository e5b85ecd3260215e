/*
 * Gson model of the app settings response. It holds a flat set of version, text and URL strings,
 * plus a nested general object carrying feature flags, update data, watermark styling and wallet
 * limits. Several keys exist both at the top level and inside general as separate fields: privacy,
 * about_us, new_app_url, file_url and server_url. Nothing here copies one into the other. The
 * class only stores values; callers read them through getters and interpret the numeric flags
 * themselves.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Settings {

    /**
     * Fields have no initializers, so keys missing from the JSON leave strings null and, in
     * Obj_general, ints at 0.
     */
    @SerializedName("version_app")
    @Expose
    private String version_app;
    @SerializedName("version_text")
    @Expose
    private String version_text;
    @SerializedName("file_url")
    @Expose
    private String file_url;
    @SerializedName("new_app_url")
    @Expose
    private String new_app_url;
    @SerializedName("server_url")
    @Expose
    private String server_url;
    @SerializedName("about_us")
    @Expose
    private String about_us;
    @SerializedName("privacy")
    @Expose
    private String privacy;
    /**
     * Null when the response carries no "general" object, so reading its flags needs a prior null
     * check.
     */
    @SerializedName("general")
    @Expose
    private Obj_general general;

    /**
     * Each setter overwrites one field with no validation, so the matching getter returns exactly
     * what was set.
     */
    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setNew_app_url(String new_app_url) {
        this.new_app_url = new_app_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Getters return the stored values as they are, including null for keys the server omitted.
     */
    public String getVersion_app() {
        return version_app;
    }

    public String getVersion_text() {
        return version_text;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getNew_app_url() {
        return new_app_url;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getAbout_us() {
        return about_us;
    }

    public String getPrivacy() {
        return privacy;
    }

    public Obj_general getGeneral() {
        return general;
    }

    public void setGeneral(Obj_general general) {
        this.general = general;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing Obj_Settings instance,
     * as in settings.new Obj_general().
     */
    public class Obj_general {

        /**
         * show_theme_config, privacy_status and the other int flags arrive as raw numbers; this
         * class attaches no meaning to particular values.
         */
        @SerializedName("show_theme_config")
        @Expose
        private int show_theme_config;
        @SerializedName("privacy")
        @Expose
        private String privacy;
        @SerializedName("privacy_status")
        @Expose
        private int privacy_status;
        /**
         * btn_reg_link has a getter but no setter, so only deserialization fills it.
         */
        @SerializedName("btn_reg_link")
        @Expose
        private String btn_reg_link;
        @SerializedName("about_us")
        @Expose
        private String about_us;
        @SerializedName("config_sd_storage")
        @Expose
        private String config_sd_storage;
        @SerializedName("new_app_url")
        @Expose
        private String new_app_url;
        @SerializedName("rules_url")
        @Expose
        private String rules_url;
        @SerializedName("raychat_link")
        @Expose
        private String raychat_link;

        /**
         * Android-specific version string and release notes, kept apart from the top-level
         * version_app and version_text.
         */
        @SerializedName("version_android")
        @Expose
        private String version_android;
        @SerializedName("version_text_android")
        @Expose
        private String version_text_android;
        @SerializedName("file_url")
        @Expose
        private String file_url;
        @SerializedName("server_url")
        @Expose
        private String server_url;

        @SerializedName("base_url_dictionary")
        @Expose
        private String base_url_dictionary;
        /**
         * optional_version_android and update_status_android are stored as received; no comparison
         * with the running version happens in this class.
         */
        @SerializedName("optional_version_android")
        @Expose
        private String optional_version_android;
        @SerializedName("update_status_android")
        @Expose
        private int update_status_android;
        @SerializedName("update_msg")
        @Expose
        private String update_msg;
        /**
         * limited_device is kept as a plain string with no parsing here.
         */
        @SerializedName("limited_device")
        @Expose
        private String limited_device;
        /**
         * The watermark color is a string, and position and size are ints. All three pass through
         * unchanged, with no parsing or range check.
         */
        @SerializedName("watermark_color")
        @Expose
        private String watermark_color;
        @SerializedName("watermark_position")
        @Expose
        private int watermark_position;
        @SerializedName("watermark_size")
        @Expose
        private int watermark_size;

        @SerializedName("chargeWalletReagentCode")
        @Expose
        private String chargeWalletReagentCode;

        /**
         * The wallet minimum and maximum are strings, so a caller needing numbers must parse them
         * and handle a null or non-numeric value.
         */
        @SerializedName("walletChargeMinimum")
        @Expose
        private String walletChargeMinimum;

        @SerializedName("walletChargeMaximum")
        @Expose
        private String walletChargeMaximum;

        /**
         * Raw int with no boolean helper, unlike the force-login check on Obj_Dashboard.
         */
        @SerializedName("statusForceLogin")
        @Expose
        private int statusForceLogin;
        @SerializedName("status_dont_show_buy_bag")
        @Expose
        private int status_dont_show_buy_bag;

        /**
         * Despite the is prefix, returns the raw int, so callers compare it to a value themselves.
         */
        public int isStatus_dont_show_buy_bag() {
            return status_dont_show_buy_bag;
        }

        public void setStatus_dont_show_buy_bag(int status_dont_show_buy_bag) {
            this.status_dont_show_buy_bag = status_dont_show_buy_bag;
        }

        /**
         * The storage configuration is a free-form string; nothing here interprets it.
         */
        public String getConfig_sd_storage() {
            return config_sd_storage;
        }

        public void setConfig_sd_storage(String config_sd_storage) {
            this.config_sd_storage = config_sd_storage;
        }

        public String getRaychat_link() {
            return raychat_link;
        }

        public void setRaychat_link(String raychat_link) {
            this.raychat_link = raychat_link;
        }

        public String getWatermark_color() {
            return watermark_color;
        }

        public void setWatermark_color(String watermark_color) {
            this.watermark_color = watermark_color;
        }

        public int getWatermark_position() {
            return watermark_position;
        }

        public void setWatermark_position(int watermark_position) {
            this.watermark_position = watermark_position;
        }

        public int getWatermark_size() {
            return watermark_size;
        }

        public void setWatermark_size(int watermark_size) {
            this.watermark_size = watermark_size;
        }

        public String getChargeWalletReagentCode() {
            return chargeWalletReagentCode;
        }

        public void setChargeWalletReagentCode(String chargeWalletReagentCode) {
            this.chargeWalletReagentCode = chargeWalletReagentCode;
        }

        public String getWalletChargeMinimum() {
            return walletChargeMinimum;
        }

        public void setWalletChargeMinimum(String walletChargeMinimum) {
            this.walletChargeMinimum = walletChargeMinimum;
        }

        public String getWalletChargeMaximum() {
            return walletChargeMaximum;
        }

        public void setWalletChargeMaximum(String walletChargeMaximum) {
            this.walletChargeMaximum = walletChargeMaximum;
        }

        public void setShow_theme_config(int show_theme_config) {
            this.show_theme_config = show_theme_config;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setNew_app_url(String new_app_url) {
            this.new_app_url = new_app_url;
        }

        public void setRules_url(String rules_url) {
            this.rules_url = rules_url;
        }

        public void setOptional_version_android(String optional_version_android) {
            this.optional_version_android = optional_version_android;
        }

        public void setUpdate_status_android(int update_status_android) {
            this.update_status_android = update_status_android;
        }

        public int getShow_theme_config() {
            return show_theme_config;
        }

        public String getPrivacy() {
            return privacy;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public String getBtn_reg_link() {
            return btn_reg_link;
        }

        public String getAbout_us() {
            return about_us;
        }

        public String getNew_app_url() {
            return new_app_url;
        }

        public String getRules_url() {
            return rules_url;
        }

        public String getVersion_android() {
            return version_android;
        }

        public String getVersion_text_android() {
            return version_text_android;
        }

        public void setVersion_android(String version_android) {
            this.version_android = version_android;
        }

        public void setVersion_text_android(String version_text_android) {
            this.version_text_android = version_text_android;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getServer_url() {
            return server_url;
        }

        public String getBaseUrlDictionary() {
            return base_url_dictionary;
        }

        public void setBaseUrlDictionary(String base_url_dictionary) {
            this.base_url_dictionary = base_url_dictionary;
        }

        public String getOptional_version_android() {
            return optional_version_android;
        }

        public int getUpdate_status_android() {
            return update_status_android;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }

        public String getLimited_device() {
            return limited_device;
        }

        public void setLimited_device(String limited_device) {
            this.limited_device = limited_device;
        }

        public int getStatusForceLogin() {
            return statusForceLogin;
        }

        public void setStatusForceLogin(int statusForceLogin) {
            this.statusForceLogin = statusForceLogin;
        }
    }
}

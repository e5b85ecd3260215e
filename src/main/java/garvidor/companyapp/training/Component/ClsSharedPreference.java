/*
 * Wraps one private SharedPreferences file. Each getter reads its key with a fixed default, and
 * each setter writes it with apply. The getString and putString helpers serve the string keys,
 * while boolean and int keys go to the preferences directly. A missing key gives the getter's
 * default: an empty string for most strings, "0" for the wallet, and false or 0 for flags and
 * counters.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session. Each getter reads the key its setter writes.
 */
public class ClsSharedPreference {

    /**
     * Every instance opens this same file, so a value written through one instance is read by any
     * other.
     */
    private static final String PREF_NAME = "garvidor_training";

    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        // apply returns before the disk write, but getters on any instance in the process see the
        // new value at once.
        preferences.edit().putString(key, value).apply();
    }

    // <editor-fold defaultstate="collapsed" desc="session">
    public String get_uuid() {
        return getString("uuid", "");
    }

    public String get_api_token() {
        return getString("api_token", "");
    }

    /** A stored api token is a session. */
    public boolean isLoggedIn() {
        // Because the default is empty, having no stored token counts as logged out.
        return get_api_token().length() > 0;
    }

    /** Ends the local session: the user's identity, profile and counters go. */
    public void logoutUser() {
        // Only these seven keys are removed, in one edit. Server settings, percent_active,
        // story_watch and seen_permission survive logout.
        preferences.edit()
                .remove("uuid").remove("api_token")
                .remove("name").remove("family").remove("photo_profile")
                .remove("wallet").remove("message_count")
                .apply();
    }

    public String getName() {
        return getString("name", "");
    }

    public String getFamily() {
        return getString("family", "");
    }

    public String getPhotoProfile() {
        return getString("photo_profile", "");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="server settings">
    public String get_file_url() {
        return getString("file_url", "");
    }

    public void set_file_url(String value) {
        putString("file_url", value);
    }

    public String get_Rey_Chat_Url() {
        return getString("rey_chat_url", "");
    }

    /**
     * This writes the same key that get_Rey_Chat_Url reads.
     */
    public void set_Ray_Chat_Url(String value) {
        putString("rey_chat_url", value);
    }

    public String getVERSION_TEXT() {
        return getString("version_text", "");
    }

    public void setVERSION_TEXT(String value) {
        putString("version_text", value);
    }

    public String getApiUrl() {
        return getString("api_url", "");
    }

    public void setApiUrl(String value) {
        putString("api_url", value);
    }

    public String getBaseUrlDictionary() {
        return getString("base_url_dictionary", "");
    }

    public void setBaseUrlDictionary(String value) {
        putString("base_url_dictionary", value);
    }

    /** Never null: the drawer measures it. */
    public String getRuleUrl() {
        return getString("rule_url", "");
    }

    public void setRuleUrl(String value) {
        // Null is stored as an empty string, which keeps getRuleUrl from returning null even when
        // the server sends no rules URL.
        putString("rule_url", value == null ? "" : value);
    }

    /** Whether trainings track how much of each file was watched. */
    public boolean get_Percent_Active() {
        // The default is false, so tracking stays off until Splash stores the server's config.
        return preferences.getBoolean("percent_active", false);
    }

    public void set_Percent_Active(boolean value) {
        preferences.edit().putBoolean("percent_active", value).apply();
    }

    public String getConfigSdStorage() {
        return getString("config_sd_storage", "");
    }

    public void setConfigSdStorage(String value) {
        putString("config_sd_storage", value);
    }

    public void setWalletmin(String value) {
        putString("wallet_min", value);
    }

    public void setWalletMax(String value) {
        putString("wallet_max", value);
    }

    public void set_wm_color(String value) {
        putString("wm_color", value);
    }

    public void set_wm_size(int value) {
        preferences.edit().putInt("wm_size", value).apply();
    }

    public void set_wm_position(int value) {
        preferences.edit().putInt("wm_position", value).apply();
    }

    public void setReload(boolean value) {
        preferences.edit().putBoolean("reload", value).apply();
    }

    public void setShowThemeConfig(int value) {
        preferences.edit().putInt("show_theme_config", value).apply();
    }

    public void setStatusDontShowBuyBag(boolean value) {
        preferences.edit().putBoolean("status_dont_show_buy_bag", value).apply();
    }

    public void setSdAccess(boolean value) {
        preferences.edit().putBoolean("sd_access", value).apply();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="user state">
    public String getwallet() {
        // The default is "0" rather than empty, so a missing wallet still reads as a number;
        // logoutUser removes the key, which brings this default back.
        return getString("wallet", "0");
    }

    public void setWallet(String value) {
        putString("wallet", value);
    }

    public int getMessageCount() {
        return preferences.getInt("message_count", 0);
    }

    public void setMessageCount(int value) {
        preferences.edit().putInt("message_count", value).apply();
    }

    public boolean get_story_watch() {
        return preferences.getBoolean("story_watch", false);
    }

    public void set_Story_watch(boolean value) {
        // Act_Story sets this to true after it marks a story as watched.
        preferences.edit().putBoolean("story_watch", value).apply();
    }

    public boolean getSeenPermission() {
        return preferences.getBoolean("seen_permission", false);
    }

    public void setSeenPermission(boolean value) {
        preferences.edit().putBoolean("seen_permission", value).apply();
    }

    public void setLinkVoiceComment(String value) {
        putString("link_voice_comment", value);
    }
    // </editor-fold>
}

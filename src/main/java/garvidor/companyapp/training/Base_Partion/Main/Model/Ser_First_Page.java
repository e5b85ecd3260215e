/*
 * Holds the home screen response in a single object: settings, three unread-style counters, a time
 * value, the wallet as text and the dashboard buttons. Gson fills every field by key, and there
 * are only getters, so callers just read the parsed values. A key that is absent leaves an object
 * field null and a numeric field 0.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of the home screen data: settings, counters, wallet and dashboard buttons.
 */
public class Ser_First_Page {

    @SerializedName("settings")
    @Expose
    private Obj_Settings settings;
    @SerializedName("channel_count")
    @Expose
    private int channel_count;
    @SerializedName("forum_count")
    @Expose
    private int forum_count;
    @SerializedName("message_count")
    @Expose
    private int message_count;
    /**
     * Kept as long, so time values beyond the int range parse without overflow.
     */
    @SerializedName("current_time")
    @Expose
    private long current_time;
    /**
     * Kept as a String, so the wallet value is handed on exactly as the server wrote it, with no
     * number parsing.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    @SerializedName("dashboard_buttons")
    @Expose
    private List<Obj_Dashboard> dashboard_buttons;

    public Obj_Settings getSettings() {
        return settings;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public int getForum_count() {
        return forum_count;
    }

    public int getMessage_count() {
        return message_count;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public String getWallet() {
        return wallet;
    }

    public List<Obj_Dashboard> getDashboard_buttons() {
        return dashboard_buttons;
    }
}

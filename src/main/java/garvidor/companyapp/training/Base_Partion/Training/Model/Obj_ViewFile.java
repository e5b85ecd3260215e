/*
 * A plain holder for one view_file row, filled and read field by field through its getters and
 * setters with no checks or conversion.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * A row of the local view_file table: how much of a file a user has watched, and whether it was sent.
 */
public class Obj_ViewFile {

    private String id_file;
    private String id_user;
    /**
     * This is the only numeric field; count_complete and percent_watch are strings, so whoever
     * reads them must parse them.
     */
    private int count_view;
    private String source;
    private String time;
    private String type_file;
    private String count_complete;
    private String percent_watch;
    /**
     * It is kept as a single string, and the holder neither splits nor checks it.
     */
    private String arrayWatchTime;
    /**
     * This is a String, not a boolean, so the values that mean sent or not sent are set by the
     * code that writes the row.
     */
    private String isSend;

    public String getId_file() {
        return id_file;
    }

    public void setId_file(String id_file) {
        this.id_file = id_file;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public int getCount_view() {
        return count_view;
    }

    public void setCount_view(int count_view) {
        this.count_view = count_view;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType_file() {
        return type_file;
    }

    public void setType_file(String type_file) {
        this.type_file = type_file;
    }

    public String getCount_complete() {
        return count_complete;
    }

    public void setCount_complete(String count_complete) {
        this.count_complete = count_complete;
    }

    public String getPercent_watch() {
        return percent_watch;
    }

    public void setPercent_watch(String percent_watch) {
        this.percent_watch = percent_watch;
    }

    public String getArrayWatchTime() {
        return arrayWatchTime;
    }

    public void setArrayWatchTime(String arrayWatchTime) {
        this.arrayWatchTime = arrayWatchTime;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}

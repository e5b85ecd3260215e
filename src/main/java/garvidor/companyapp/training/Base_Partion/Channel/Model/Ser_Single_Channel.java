package garvidor.companyapp.training.Base_Partion.Channel.Model;

/**
 * A channel stored in the local database with the time of its last seen post.
 */
public class Ser_Single_Channel {

    private String uuid;
    private String last_update_message;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLast_update_message() {
        return last_update_message;
    }

    public void setLast_update_message(String last_update_message) {
        this.last_update_message = last_update_message;
    }
}

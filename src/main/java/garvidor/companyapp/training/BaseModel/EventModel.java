package garvidor.companyapp.training.BaseModel;

/**
 * EventBus event: tells its subscribers what to do, with an optional value.
 */
public class EventModel {

    private TYPE_MODEL type;
    private Object value;

    public EventModel(TYPE_MODEL type, Object value) {
        this.type = type;
        this.value = value;
    }

    public TYPE_MODEL getType() {
        return type;
    }

    public enum TYPE_MODEL {
        finish_Act_ShopProductSingle
    }
}

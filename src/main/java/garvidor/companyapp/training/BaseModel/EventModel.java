package garvidor.companyapp.training.BaseModel;

/**
 * EventBus event: tells its subscribers what to do. The value callers pass is not used.
 */
public class EventModel {

    private TYPE_MODEL type;

    public EventModel(TYPE_MODEL type, Object value) {
        this.type = type;
    }

    public TYPE_MODEL getType() {
        return type;
    }

    public enum TYPE_MODEL {
        finish_Act_ShopProductSingle
    }
}

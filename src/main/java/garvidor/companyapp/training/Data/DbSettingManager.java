package garvidor.companyapp.training.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps whole settings documents, each a Gson model stored as JSON under its key.
 */
public class DbSettingManager {

    private static DbSettingManager instance;

    private final Context application;
    private final SharedPreferences store;
    private final Gson gson = new Gson();

    private DbSettingManager(Context application) {
        this.application = application;
        store = application.getSharedPreferences("setting_models", Context.MODE_PRIVATE);
    }

    /** One instance per application. */
    public static synchronized DbSettingManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application)
            instance = new DbSettingManager(application);
        return instance;
    }

    /** The model stored under key, or null when none is. */
    public <T> T getModel(String key, Class<T> type) {
        return gson.fromJson(store.getString(key, null), type);
    }

    public void saveModel(String key, Object model) {
        store.edit().putString(key, gson.toJson(model)).apply();
    }
}

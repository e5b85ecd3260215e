/*
 * Requests the settings and the configs together with Observable.zip, which waits for both answers
 * and stores them only when both return HTTP 200. The requests run on the io scheduler and the
 * result is handled on the main thread, where success and error both lead to openMain. openMain
 * starts Act_Main with the link extras and finishes the splash. GetConfigs later reads the stored
 * configs back. The disposable ties the request to the activity's life.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Settings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher. It fetches the settings document and the configs and stores them for the home
 * screen, then opens the main screen; after a failed request it stores nothing and opens it all
 * the same.
 */
public class Splash extends AppCompatActivity {

    /**
     * These are the keys under which DbSettingManager keeps the settings document and the config
     * list; store and GetConfigs must use the same config key.
     */
    private static final String KEY_SORT_CONFIG = "sortConfig";
    private static final String KEY_CONFIGS = "configs";
    /** The config type that switches on watch-progress tracking. */
    private static final int CONFIG_PERCENT_ACTIVE = 12;

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RetrofitApiInterface api = ((Global) getApplication()).getGitHubComponent().retrofitApiInterface();
        disposable.add(Observable.zip(api.getSettings(11), api.getConfigs(11), (settings, configs) -> {
                    // A non-200 answer from either call stores nothing and yields false, which the
                    // subscriber treats like success by opening the main screen anyway.
                    boolean ok = settings.code() == 200 && configs.code() == 200;
                    if (ok)
                        store(settings.body(), configs.body());
                    return ok;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> openMain(), error -> {
                    error.printStackTrace();
                    openMain();
                }));
    }

    /** Opens the main screen with the link this start was given, if any. */
    private void openMain() {
        Intent intent = new Intent(this, Act_Main.class);
        // A missing extra reads as null and is passed on as null, so Act_Main sees the same
        // absence.
        intent.putExtra("type_link", getIntent().getStringExtra("type_link"));
        intent.putExtra("value_link", getIntent().getStringExtra("value_link"));
        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // This cancels a request still in flight when the splash closes early, so its callback
        // never opens the main screen from a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }

    private void store(Ser_SortConfigs settings, List<Obj_Configs> configs) {
        DbSettingManager settingManager = DbSettingManager.getInstance(this);
        settingManager.saveModel(KEY_SORT_CONFIG, settings);
        settingManager.saveModel(KEY_CONFIGS, configs);

        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        Obj_Settings.Obj_general general = settings.getSettings().getGeneral();
        sharedPreference.setApiUrl(general.getServer_url());
        sharedPreference.setBaseUrlDictionary(general.getBaseUrlDictionary());
        sharedPreference.setRuleUrl(general.getRules_url());
        // The result is used as an index into configs, and a negative result is taken to mean
        // there is no such config. For example, a type-12 config at index 3 with status 1 turns
        // tracking on, while status 0 or no entry turns it off.
        int percentActive = Global.getPositionTypeConfig(configs, CONFIG_PERCENT_ACTIVE);
        sharedPreference.set_Percent_Active(percentActive >= 0 && configs.get(percentActive).getStatus() == 1);
    }

    /** The configs the last start stored, in the server's order; empty when none are. */
    public static List<Obj_Configs> GetConfigs(Context context) {
        Obj_Configs[] configs = DbSettingManager.getInstance(context).getModel(KEY_CONFIGS, Obj_Configs[].class);
        // The array is copied into a fresh ArrayList, so callers may add or remove entries; a null
        // read becomes an empty list.
        return configs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(configs));
    }
}

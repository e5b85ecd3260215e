/*
 * Launches Splash against the local backend and checks what it stores: the "sortConfig" model in
 * DbSettingManager, the list from Splash.GetConfigs, and URLs and a flag in ClsSharedPreference.
 * The IO scheduler is replaced with trampoline, so the requests run synchronously inside onCreate,
 * and one idle of the main looper handles their results. A 500 answer or an unreachable server
 * must leave all three stores empty.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.TestSupport;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private StandInBackend backend;
    /**
     * The application context Splash writes to, so the stores read here are the ones it filled.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The requests run inside onCreate, so each test knows when they are done.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the trampoline override so it does not carry over into other tests in the same
        // JVM.
        RxJavaPlugins.reset();
        backend.stop();
    }

    private void launch() {
        Robolectric.buildActivity(Splash.class).setup();
        // Runs the work posted to the main thread, where the answers are handled and stored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesTheSettingsAndTheConfigsInServerOrder() {
        launch();

        Ser_SortConfigs settings = DbSettingManager.getInstance(context).getModel("sortConfig", Ser_SortConfigs.class);
        assertEquals(16, settings.getSort_config().size());
        assertEquals("11", settings.getSettings().getGeneral().getVersion_android());
        assertEquals(3, settings.getDashboard_buttons().size());

        List<Obj_Configs> configs = Splash.GetConfigs(context);
        // The configs keep the server's order, so index 9 holds type 10 and index 11 holds type
        // 12.
        assertEquals(34, configs.size());
        assertEquals(10, configs.get(9).getType());
        assertEquals(12, configs.get(11).getType());

        ClsSharedPreference preference = new ClsSharedPreference(context);
        // Each stored URL is the backend's base URL plus a fixed suffix.
        assertEquals(backend.baseUrl() + "api/", preference.getApiUrl());
        assertEquals(backend.baseUrl() + "dictionary/", preference.getBaseUrlDictionary());
        assertEquals(backend.baseUrl() + "rules", preference.getRuleUrl());
        assertTrue(preference.get_Percent_Active());
    }

    @Test
    public void storesNothingWhenTheServerFails() {
        // Only the next settings request fails with 500.
        backend.failNext("settings", 500);
        launch();
        assertStoredNothing();

        // With the backend stopped the connection itself fails, so the second launch covers a
        // network error rather than an error status.
        backend.stop();
        launch();
        assertStoredNothing();
    }

    private void assertStoredNothing() {
        assertNull(DbSettingManager.getInstance(context).getModel("sortConfig", Ser_SortConfigs.class));
        assertTrue(Splash.GetConfigs(context).isEmpty());
        ClsSharedPreference preference = new ClsSharedPreference(context);
        // The getters return "" and false when nothing was stored.
        assertEquals("", preference.getApiUrl());
        assertEquals("", preference.getRuleUrl());
        assertFalse(preference.get_Percent_Active());
    }
}

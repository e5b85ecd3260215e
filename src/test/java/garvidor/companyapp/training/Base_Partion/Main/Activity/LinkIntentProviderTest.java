package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;
import stubs.modules.ModuleStandInActivity;

@RunWith(RobolectricTestRunner.class)
public class LinkIntentProviderTest {

    private StandInBackend backend;
    private AppCompatActivity activity;
    private ClsSharedPreference sharedPreference;
    /**
     * Built per test around the activity and the same ClsSharedPreference that the tests log in
     * through.
     */
    private LinkIntentProvider provider;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.runSplash();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sharedPreference = new ClsSharedPreference(activity);
        provider = new LinkIntentProvider(activity, sharedPreference);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent next() {
        // Pops the next started intent; null means nothing started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anOpenTypeOpensItsScreenWithItsExtra() {
        // The value travels as the product_uuid extra.
        provider.link_intent("blog_single", "b-1", false);
        Intent opened = next();
        assertEquals(Act_BlogSingle.class.getName(), opened.getComponent().getClassName());
        assertEquals("b-1", opened.getStringExtra("product_uuid"));
    }

    @Test
    public void aLoginGatedTypeAsksAGuestToLogInAndOpensForAUser() {
        // The flag is read from preferences at call time, so it is false here and true after
        // TestSupport.login.
        provider.link_intent("my_train", "", sharedPreference.isLoggedIn());
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Custom);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());

        TestSupport.login(activity);
        provider.link_intent("my_train", "", sharedPreference.isLoggedIn());
        assertEquals(Act_MyTrains.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void trainingOpensTheScreenConfigsEntry11Chooses() {
        // The stand-in's entry 11 is type 12 with status 1: watch progress is on.
        provider.link_intent("training", "tr-1", false);
        Intent opened = next();
        assertEquals(Act_Training_Single_Percent.class.getName(), opened.getComponent().getClassName());
        assertEquals("tr-1", opened.getStringExtra("product_uuid"));

        List<Obj_Configs> configs = Splash.GetConfigs(activity);
        // Index 11 is replaced by position, not found by type; status 0 turns watch progress off
        // and training opens the plain single screen.
        configs.set(11, new Gson().fromJson("{\"type\":12,\"status\":0}", Obj_Configs.class));
        DbSettingManager.getInstance(activity).saveModel("configs", configs);
        provider.link_intent("training", "tr-1", false);
        assertEquals(Act_Training_Single.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void whatsappWithoutTheAppToastsAndAnUnknownTypeOpensNothing() {
        // Robolectric's package manager has no WhatsApp installed, so the provider shows a toast
        // instead of starting anything.
        provider.link_intent("whatsapp", "989120000000", true);
        assertEquals(activity.getString(R.string.whats_app_app_not_installed_in_your_phone), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // An unknown type does nothing: no intent, no dialog, and the toast count stays at the
        // WhatsApp one.
        provider.link_intent("no_such_type", "x", true);
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void quizAndDictionaryOpenTheirModulesWithTheStoredValues() throws Exception {
        // Splash stores these after the configs.
        idleUntil(() -> !sharedPreference.getBaseUrlDictionary().isEmpty());
        // Login supplies the token and user id that the quiz module receives.
        TestSupport.login(activity);
        provider.link_intent("quiz_single", "7", true);
        Intent quiz = next();
        assertEquals(ModuleStandInActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz module gets the api base, the user's token and uuid, and the value as quiz_id.
        assertEquals(backend.baseUrl() + "api/", quiz.getStringExtra("api_url"));
        assertEquals("token-1", quiz.getStringExtra("api_token"));
        assertEquals("u-1", quiz.getStringExtra("uuid"));
        assertEquals("7", quiz.getStringExtra("quiz_id"));

        provider.link_intent("quiz_list", "", true);
        // An empty value gives an empty quiz_id for the list type.
        assertEquals("", next().getStringExtra("quiz_id"));

        // Dictionary is called with false and still opens, so it does not ask a guest to log in.
        provider.link_intent("dictionary", "", false);
        Intent dictionary = next();
        assertEquals(ModuleStandInActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "dictionary/", dictionary.getStringExtra("base_url"));
        assertEquals("YOUR_DICTIONARY_APP_ID", dictionary.getStringExtra("app_id"));
        // number arrives as an int extra, 20 here.
        assertEquals(20, dictionary.getIntExtra("number", 0));
    }
}

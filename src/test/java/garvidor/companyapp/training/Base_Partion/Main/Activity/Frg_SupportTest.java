package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Data.DbSettingManager;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_SupportTest {

    private StandInBackend backend;
    /**
     * Bare host for the fragment; the tests read started activities and dialogs from it.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The configs as a start leaves them: Splash against the stand-in.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestSupport.runSplash();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Adds a new Frg_Support to the content view with commitNow, so its view exists when this
     * returns; a second call leaves two fragments in the manager.
     */
    private View show() {
        Frg_Support fragment = Frg_Support.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private String nextStarted() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so consecutive calls
        // see consecutive starts; when nothing started it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void contactAndLearningOpenTheirScreens() {
        View page = show();
        // With the configs Splash stored, both optional entries show.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSupportLearning).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSupportChat).getVisibility());
        page.findViewById(R.id.llSupportContact).performClick();
        assertEquals(Act_contact.class.getName(), nextStarted());
        page.findViewById(R.id.llSupportLearning).performClick();
        assertEquals(Act_Learning_App.class.getName(), nextStarted());
    }

    @Test
    public void chatLoggedOutAsksToLogInAndOkOpensLogin() {
        // No login has happened, so chat shows the login prompt instead of starting anything.
        show().findViewById(R.id.llSupportChat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dialog_Custom);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // OK on the prompt both opens Act_Login and dismisses the dialog.
        dialog.findViewById(R.id.tvDialogOk).performClick();
        assertEquals(Act_Login.class.getName(), nextStarted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chatLoggedInOpensTheChatPageOfTheUser() {
        // After login the chat URL is the stored chat base plus the user's id: base + "chat" with
        // user u-1 gives base + "chat/u-1".
        TestSupport.login(activity);
        new ClsSharedPreference(activity).set_Ray_Chat_Url(backend.baseUrl() + "chat");
        show().findViewById(R.id.llSupportChat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivitySelectFile.class.getName(), chat.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "chat/u-1", chat.getStringExtra("url_chat"));
        // A logged-in user gets no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void configsWithStatus0HideTheLearningOrChatEntry() {
        // Replaces the stored configs wholesale with two entries; type 16 at status 0 hides
        // learning while chat stays.
        storeConfigs("[{\"type\":16,\"status\":0},{\"type\":17,\"status\":1}]");
        View page = show();
        assertEquals(View.GONE, page.findViewById(R.id.llSupportLearning).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSupportChat).getVisibility());

        // Swapping the statuses hides chat instead; show() adds a new fragment, which reads the
        // new configs.
        storeConfigs("[{\"type\":16,\"status\":1},{\"type\":17,\"status\":0}]");
        page = show();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSupportLearning).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llSupportChat).getVisibility());
    }

    /** SupportClickListener's indices reach the handlers the page wires to its entries and dialog. */
    @Test
    public void supportClickListenerRunsThePagesHandlers() {
        View page = show();
        // get(0) is the fragment show() just added, the only one in this test.
        Frg_Support fragment = (Frg_Support) activity.getSupportFragmentManager().getFragments().get(0);
        new SupportClickListener(fragment, 0).onClick(page);
        assertEquals(Act_contact.class.getName(), nextStarted());
        new SupportClickListener(fragment, 1).onClick(page);
        assertEquals(Act_Learning_App.class.getName(), nextStarted());

        // As a guest, index 2 (chat) shows the login prompt; index 4 then dismisses it and starts
        // nothing.
        new SupportClickListener(fragment, 2).onClick(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        new SupportClickListener(fragment, 4).onClick(page);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Index 3 is the prompt's OK handler, which opens Act_Login.
        new SupportClickListener(fragment, 2).onClick(page);
        new SupportClickListener(fragment, 3).onClick(page);
        assertEquals(Act_Login.class.getName(), nextStarted());
    }

    private void storeConfigs(String json) {
        // Parses json into Obj_Configs and saves the list under "configs", replacing what Splash
        // stored there.
        DbSettingManager.getInstance(activity).saveModel("configs", Arrays.asList(new Gson().fromJson(json, Obj_Configs[].class)));
    }
}

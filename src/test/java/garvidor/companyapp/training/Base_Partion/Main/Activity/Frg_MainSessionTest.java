/*
 * Robolectric tests of what the main screen does with the session when it starts. For a logged-in
 * user it sends the push token; when the backend reports the user blocked or the device removed,
 * it clears local data and logs out. setUp makes RxJava's io work run on the calling thread and
 * clears Global.refreshedToken. tearDown restores the RxJava plugins and stops the backend. Local
 * rows are written through DbAdapter before start and read back after, and logout is checked
 * through ClsSharedPreference and the Splash intent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainSessionTest {

    private StandInBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the app writes, so login state is visible to the test.
     */
    private final ClsSharedPreference preference = new ClsSharedPreference(context);

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Requests run where they are made, so a request the app sends has arrived once its call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Static, so it is cleared here; otherwise a token from an earlier test would let
        // idleUntil pass at once.
        Global.refreshedToken = null;
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline handler does not affect other test
        // classes.
        RxJavaPlugins.reset();
        backend.stop();
    }

    /**
     * Rows of two of the local tables the block steps clear. (The story table is cleared too, but
     * the stories answer, which a block does not stop, fills it again.)
     */
    private void storeLocalData() {
        // Rows are written before the app opens, so any that are missing later were removed by the
        // app.
        DbAdapter db = new DbAdapter(context);
        db.open();
        db.INSERT_CHANNEL("ch-1", "2026-01-12 10:00:00");
        Obj_ViewFile viewed = new Obj_ViewFile();
        viewed.setId_file("f-1");
        viewed.setId_user("u-1");
        // isSend 0 marks the row unsent, the state SELECT_ViewFile_BySend("0") reads back.
        viewed.setIsSend("0");
        db.INSERT_ViewFile(viewed);
        db.close();
    }

    private void assertLocalDataCleared() {
        DbAdapter db = new DbAdapter(context);
        db.open();
        assertTrue(db.SELECT_List_CHANNEL().isEmpty());
        assertTrue(db.SELECT_ViewFile_BySend("0").isEmpty());
        db.close();
    }

    private void assertLoggedOutToSplash(Act_Main main) {
        assertFalse(preference.isLoggedIn());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }

    @Test
    public void aUsersPushTokenReachesTheBackendAndAGuestSendsNone() throws Exception {
        TestSupport.startApp();
        // For the guest, the test waits until the token is obtained and then checks that none was
        // posted.
        idleUntil(() -> Global.refreshedToken != null);
        assertEquals(0, backend.requests("push_token"));

        // Cleared so the second wait cannot pass on the guest run's token.
        Global.refreshedToken = null;
        TestSupport.login(context);
        TestSupport.startApp();
        idleUntil(() -> Global.refreshedToken != null);
        assertNotNull(backend.pushToken("u-1"));
        // The backend holds exactly the token the app obtained for u-1.
        assertEquals(Global.refreshedToken, backend.pushToken("u-1"));
    }

    @Test
    public void aBlockedUserLosesTheLocalDataAndIsLoggedOutFromTheDialog() throws Exception {
        // u-2 with token-2 is the session this test expects the backend to report as blocked.
        TestSupport.login(context, "u-2", "token-2");
        storeLocalData();
        Act_Main main = TestSupport.openMain().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Custom);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a",
                ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        // The block dialog hides cancel, so OK is the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDialogCancel).getVisibility());
        // Local data is already cleared while the dialog still shows, before OK is clicked.
        assertLocalDataCleared();

        dialog.findViewById(R.id.tvDialogOk).performClick();
        // Logout follows the OK click, so the test waits until the preference reports logged out.
        idleUntil(() -> !preference.isLoggedIn());
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertLoggedOutToSplash(main);
    }

    @Test
    public void aRemovedDeviceLosesTheLocalDataAndIsLoggedOut() throws Exception {
        // Set before the app starts, so the app reports this device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "removed-device-1");
        TestSupport.login(context);
        storeLocalData();
        Act_Main main = TestSupport.openMain().get();
        // No dialog in this case: the app logs out by itself and shows a toast.
        idleUntil(() -> !preference.isLoggedIn());

        assertTrue(ShadowToast.showedToast("\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a"));
        assertLocalDataCleared();
        assertLoggedOutToSplash(main);
    }
}

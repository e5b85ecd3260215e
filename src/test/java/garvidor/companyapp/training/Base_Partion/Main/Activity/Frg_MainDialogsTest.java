/*
 * Checks the dialogs Act_Main shows: the stop-player dialog, the notification permission prompt
 * with its denied follow-up, and the storage permission dialog that appears only once. runPlayer
 * makes PlayerService appear running by listing it in the shadow ActivityManager and creating it.
 * Dialog_Custom buttons act on click directly, while AlertDialog buttons need the main looper
 * idled. The storage test changes the static Build.VERSION.SDK_INT and restores it in finally, so
 * later tests in the same JVM see the real value.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.PermissionDialog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Frg_MainDialogsTest {

    private StandInBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts PlayerService and lists it among the running services, as the system does. */
    private ServiceController<PlayerService> runPlayer(Act_Main main) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, PlayerService.class);
        // setServices replaces the whole list, so PlayerService is the only running service
        // reported.
        shadowOf(main.getSystemService(ActivityManager.class)).setServices(List.of(running));
        // create() runs only onCreate; the stop intent is delivered to the service later, by the
        // test itself.
        return Robolectric.buildService(PlayerService.class).create();
    }

    private static Dialog_Custom showStopDialog(Act_Main main) {
        // showdialog_stop is called directly rather than through a menu, and the newest dialog
        // must be the Dialog_Custom it shows.
        main.showdialog_stop();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dialog_Custom && dialog.isShowing());
        return (Dialog_Custom) dialog;
    }

    @Test
    public void theStopPlayerDialogStopsTheRunningPlayer() throws Exception {
        Act_Main main = TestSupport.startApp();
        ServiceController<PlayerService> player = runPlayer(main);

        Dialog_Custom dialog = showStopDialog(main);
        dialog.findViewById(R.id.tvDialogOk).performClick();
        assertFalse(dialog.isShowing());
        // Confirming sends a service intent with the stop action to PlayerService and dismisses
        // the dialog.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), stop.getComponent().getClassName());
        assertEquals("garvidor.company.training.component.action.stopservicep", stop.getAction());

        // Delivering that intent with start id 1 makes the service stop itself.
        player.withIntent(stop).startCommand(0, 1);
        assertTrue(shadowOf(player.get()).isStoppedBySelf());
    }

    @Test
    public void theStopPlayerDialogSendsNothingWithoutARunningPlayerOrOnCancel() throws Exception {
        Act_Main main = TestSupport.startApp();
        // Without a listed PlayerService, confirming sends no intent.
        showStopDialog(main).findViewById(R.id.tvDialogOk).performClick();
        assertNull(shadowOf(app).getNextStartedService());

        runPlayer(main);
        Dialog_Custom dialog = showStopDialog(main);
        // Cancel dismisses the dialog and sends nothing, even while the player is running.
        dialog.findViewById(R.id.tvDialogCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void deniedNotificationsLeadFromTheDeniedDialogToTheAppSettings() throws Exception {
        Act_Main main = TestSupport.startApp();
        // Starting the app shows the notification permission AlertDialog first.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        // An AlertDialog button runs its listener through the main looper.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // A permission the app does not declare is refused without asking the user.
        String[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).contains(Manifest.permission.POST_NOTIFICATIONS));

        // Reporting the request as denied makes the activity show a second AlertDialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(denied != ask && denied.isShowing());
        // Its positive button opens the app-details settings screen for this package, as a
        // "package:" URI.
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }

    /**
     * Where storage permissions still apply (before Android 11: SDK_INT is set so for this test),
     * the storage dialog shows once; its button marks it seen and asks for the permissions.
     */
    @Test
    public void theStorageDialogShowsOnceWhereStoragePermissionsApply() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Q is Android 10, a level where storage permissions still apply, so the PermissionDialog
        // appears at startup.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            Act_Main main = TestSupport.startApp();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());

            dialog.findViewById(R.id.tvPermissionOk).performClick();
            assertFalse(dialog.isShowing());
            // Confirming stores the seen flag in preferences and requests storage permissions that
            // include WRITE_EXTERNAL_STORAGE.
            assertTrue(new ClsSharedPreference(app).getSeenPermission());
            assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

            // Clearing the recorded dialogs ensures the next getLatestDialog reflects only the
            // second start.
            ShadowDialog.reset();
            TestSupport.startApp();
            // The seen flag persists, so the second start shows no PermissionDialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        } finally {
            // The SDK level is restored even if an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

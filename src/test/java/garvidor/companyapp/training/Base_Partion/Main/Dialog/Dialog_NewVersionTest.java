/*
 * Runs Dialog_NewVersion, the update prompt, as an activity started with link_app, version_app and
 * an optional type extra. Its get button downloads the apk from link_app through
 * TestSupport.download and starts an install of it. The browser button opens the link. In the
 * cafebazaar build only a Bazaar button shows; it opens Bazaar's page when that app is installed
 * and shows a toast otherwise. Probe records finishAffinity so the tests can tell a plain finish
 * from closing the app on a forced update.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.StandInBackend;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Dialog_NewVersionTest {

    private StandInBackend backend;
    private Application app;
    private String link;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // granted, so onCreate asks for nothing and the only started activities are the dialog's own
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES);
        link = backend.baseUrl() + "files/trainingapp.apk";
        TestSupport.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        Global.cafebazaar = "";
        backend.stop();
    }

    /** Records finishAffinity, which Robolectric otherwise treats as a plain finish. */
    public static class Probe extends Dialog_NewVersion {
        /**
         * Set before super runs, so it stays true after the activity goes away.
         */
        boolean affinityFinished;

        @Override
        public void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }

    /**
     * version_app is fixed at "12" here; the type extra is added only when kind is not null, and
     * "force" makes the update forced.
     */
    private <T extends Dialog_NewVersion> T launch(Class<T> type, String link, String kind) {
        Intent intent = new Intent(app, type).putExtra("link_app", link).putExtra("version_app", "12");
        if (kind != null)
            intent.putExtra("type", kind);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void showsTheVersionTextAndGetDownloadsAndInstallsTheApk() throws Exception {
        // tvUpdate shows the version text stored in preferences, not anything from the intent.
        new ClsSharedPreference(app).setVERSION_TEXT("Version 12 brings faster downloads");
        Dialog_NewVersion dialog = launch(Dialog_NewVersion.class, link, null);
        assertEquals("Version 12 brings faster downloads", ((TextView) dialog.findViewById(R.id.tvUpdate)).getText().toString());

        Intent install = TestSupport.download(dialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The install uri's authority differs from the one the pdf reader dialog uses.
        assertEquals("com.example.trainingapp.provider", install.getData().getAuthority());
        // Once the looper drains, nothing starts beyond the install.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dialog).getNextStartedActivity());
        // The file lands as trainingapp.apk in the provider directory and must match the served
        // bytes.
        File apk = new File(Global.getProviderFindFile(app).getPathEnviroment(app), "trainingapp.apk");
        try (InputStream served = new URL(link).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aFailedDownloadStartsNothingAndSaysSo() throws Exception {
        // missing.apk is not served, so download returns null, the server error toast shows and
        // the dialog stays open.
        Dialog_NewVersion dialog = launch(Dialog_NewVersion.class, backend.baseUrl() + "files/missing.apk", null);
        assertNull(TestSupport.download(dialog));
        assertEquals(app.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void theBrowserButtonOpensTheLinkAddingHttpWhenItHasNoScheme() {
        Dialog_NewVersion dialog = launch(Dialog_NewVersion.class, link, null);
        dialog.findViewById(R.id.tvGetApp_explorer).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        String bare = link.substring("http://".length());
        Dialog_NewVersion other = launch(Dialog_NewVersion.class, bare, null);
        other.findViewById(R.id.tvGetApp_explorer).performClick();
        assertEquals(link, shadowOf(other).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCafeBazaarBuildInstallsThroughBazaarOnlyWhenBazaarIsInstalled() {
        Global.cafebazaar = "product";
        Dialog_NewVersion dialog = launch(Dialog_NewVersion.class, link, null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvGetApp_cafebazaar).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvGetApp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvGetApp_explorer).getVisibility());

        // Bazaar is not installed yet, so the tap starts nothing and shows one toast.
        dialog.findViewById(R.id.tvGetApp_cafebazaar).performClick();
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());

        // Installing a package named com.farsitel.bazaar in Robolectric's package manager is
        // enough for the dialog to find Bazaar.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(app.getPackageManager()).installPackage(bazaar);
        dialog.findViewById(R.id.tvGetApp_cafebazaar).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent targets Bazaar's package and the bazaar details page of the app's own
        // package.
        assertEquals("bazaar://details?id=com.example.trainingapp", opened.getDataString());
        assertEquals("com.farsitel.bazaar", opened.getPackage());
    }

    @Test
    public void cancelFinishesTheDialogAndBackOnAForcedUpdateClosesTheApp() {
        // Cancel on an optional update finishes only this activity.
        Probe optional = launch(Probe.class, link, null);
        optional.findViewById(R.id.tvNotdl).performClick();
        assertTrue(optional.isFinishing());
        assertFalse(optional.affinityFinished);

        Probe forced = launch(Probe.class, link, "force");
        // Back on a forced update calls finishAffinity, closing the app's task.
        forced.onBackPressed();
        assertTrue(forced.affinityFinished);
    }
}

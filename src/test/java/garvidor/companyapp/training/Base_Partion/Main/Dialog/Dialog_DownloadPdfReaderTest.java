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
import android.os.Looper;
import android.view.View;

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
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Dialog_DownloadPdfReaderTest {

    private StandInBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the dialog's permission checks pass without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES);
        TestSupport.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        // Global.cafebazaar is static and one test sets it, so it goes back to empty before the
        // next test.
        Global.cafebazaar = "";
        backend.stop();
    }

    private Dialog_DownloadPdfReader launch() {
        return Robolectric.buildActivity(Dialog_DownloadPdfReader.class).setup().get();
    }

    @Test
    public void getDownloadsThePdfReaderInstallsItAndCloses() throws Exception {
        Dialog_DownloadPdfReader dialog = launch();
        Intent install = TestSupport.download(dialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.example.pdfapp.provider", install.getData().getAuthority());
        // Draining the main looper runs whatever was posted after the install start; nothing else
        // starts and the dialog is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
        // The apk is saved as pdfReader.apk in the directory Global's provider helper returns.
        File apk = new File(Global.getProviderFindFile(app).getPathEnviroment(app), "pdfReader.apk");
        try (InputStream served = new URL(Global.BASE_GARVIDOR_PDF).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aFailedDownloadStartsNothingAndSaysSo() throws Exception {
        Global.BASE_GARVIDOR_PDF = backend.baseUrl() + "files/missing.apk";
        Dialog_DownloadPdfReader dialog = launch();
        // A null intent means no install started; the server error toast shows and the dialog
        // stays open.
        assertNull(TestSupport.download(dialog));
        assertEquals(app.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void theBrowserButtonOpensThePdfReaderLinkAndCloses() {
        Dialog_DownloadPdfReader dialog = launch();
        // The browser button hands the download URL itself to ACTION_VIEW and closes.
        dialog.findViewById(R.id.tvGetApp_explorer).performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Global.BASE_GARVIDOR_PDF, opened.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelClosesWithoutStartingAnything() {
        Dialog_DownloadPdfReader dialog = launch();
        dialog.findViewById(R.id.tvNotdl).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void theCafeBazaarBuildOffersOnlyTheBrowser() {
        // With cafebazaar set, get is hidden and only the browser button stays visible.
        Global.cafebazaar = "product";
        Dialog_DownloadPdfReader dialog = launch();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvGetApp).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvGetApp_explorer).getVisibility());
    }
}

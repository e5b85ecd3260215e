package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Frg_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.Global;

/**
 * What the tests share: the backend stand-in on a free port with the app pointed at it, a stored
 * session for the stand-in's user, and waiting for answers on the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StandInBackend startBackend() throws IOException {
        StandInBackend backend = StandInBackend.start(0);
        Global.BASE_URL = backend.baseUrl();
        Global.BASE_GARVIDOR_PDF = backend.baseUrl() + "files/pdfReader.apk";
        return backend;
    }

    /** The session a login would leave: the stand-in's user u-1. */
    public static void login(Context context) {
        login(context, "u-1", "token-1");
    }

    public static void login(Context context, String uuid, String token) {
        context.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).edit()
                .putString("uuid", uuid).putString("api_token", token).commit();
    }

    /**
     * Runs Splash with the given extras (key, value, ...) until it starts its next activity, which
     * it does only after storing the settings and configs (or, after a failed request, storing
     * nothing). Takes that intent, Act_Main's, off the started activities and returns it.
     */
    public static Intent runSplash(String... extras) throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        for (int i = 0; i < extras.length; i += 2)
            launch.putExtra(extras[i], extras[i + 1]);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Splash with the given extras (key, value, ...), then the Act_Main it opens, set up. */
    public static ActivityController<Act_Main> openMain(String... extras) throws InterruptedException {
        return Robolectric.buildActivity(Act_Main.class, runSplash(extras)).setup();
    }

    /**
     * Starts the app as a launch does: Splash with the given extras (key, value, ...), then the
     * Act_Main it opens. Waits for the home answer, which comes only when there is a network.
     */
    public static Act_Main startApp(String... extras) throws InterruptedException {
        Act_Main main = openMain(extras).get();
        idleUntil(() -> !Global.NetworkConnection(main) || main.getSharedPreferences("garvidor_training", Context.MODE_PRIVATE).contains("wallet_min"));
        return main;
    }

    /** Act_Main's home page: the Frg_Main its pager holds as "f0". */
    public static Frg_Main home(Act_Main main) {
        return (Frg_Main) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** Taps "get" on a download dialog, waits for the download to end and returns the first install intent. */
    public static Intent download(Activity dialog) throws InterruptedException {
        dialog.findViewById(R.id.tvGetApp).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(dialog).getNextStartedActivity();
    }

    /** FileProvider caches its roots statically, and each test has its own files directory. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a second: time enough for a local answer, if one were coming, to arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Ends the drawer's slide as the next frames would draw it; Robolectric draws no frames. */
    public static void settleDrawer(DrawerLayout drawer) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
